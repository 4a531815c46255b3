/*
 * Gives typed access to a layout whose LinearLayout root contains a RecyclerView. inflate builds
 * the tree and passes it to bind, which casts the root and looks up the list once, returning an
 * instance whose fields stay fixed for the life of that tree.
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
 * A {@link ViewBinding} implementation for {@code R.layout.layout_keyboard_category_content}.
 */
public final class LayoutKeyboardCategoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final LinearLayout categoryContentLlt;

  @NonNull
  public final RecyclerView rvCategoryContent;

  private LayoutKeyboardCategoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContentLlt, @NonNull RecyclerView rvCategoryContent) {
    this.rootView = rootView;
    this.categoryContentLlt = categoryContentLlt;
    this.rvCategoryContent = rvCategoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent, when given, only
    // shapes its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.layout_keyboard_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardCategoryContentBinding bind(@NonNull View rootView) {
    LinearLayout categoryContentLlt = (LinearLayout) rootView;

    // bind sets neither adapter nor layout manager on this list; any setup beyond what the layout
    // file declares is left to the caller.
    RecyclerView rvCategoryContent = (RecyclerView) rootView.findViewById(R.id.rv_category_content);
    if (rvCategoryContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rv_category_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutKeyboardCategoryContentBinding((LinearLayout) rootView, categoryContentLlt,
        rvCategoryContent);
  }
}
