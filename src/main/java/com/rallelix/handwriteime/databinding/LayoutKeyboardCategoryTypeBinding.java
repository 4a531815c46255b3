/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView, exposing both with their concrete
 * types. inflate creates and optionally attaches the tree, while bind serves when a root already
 * exists; either way one lookup runs and its result is kept in final fields.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

/**
 * A {@link ViewBinding} implementation for {@code R.layout.layout_keyboard_category_type}.
 */
public final class LayoutKeyboardCategoryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, so getRoot and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout categoryTypeLlt;

  @NonNull
  public final RecyclerView rvCategoryType;

  private LayoutKeyboardCategoryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryTypeLlt, @NonNull RecyclerView rvCategoryType) {
    this.rootView = rootView;
    this.categoryTypeLlt = categoryTypeLlt;
    this.rvCategoryType = rvCategoryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardCategoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root comes
    // back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keyboard_category_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardCategoryTypeBinding bind(@NonNull View rootView) {
    // Cast first and without a check: a root that is not a LinearLayout throws ClassCastException
    // before the list lookup.
    LinearLayout categoryTypeLlt = (LinearLayout) rootView;

    RecyclerView rvCategoryType = (RecyclerView) rootView.findViewById(R.id.rv_category_type);
    if (rvCategoryType == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rv_category_type);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutKeyboardCategoryTypeBinding((LinearLayout) rootView, categoryTypeLlt,
        rvCategoryType);
  }
}
