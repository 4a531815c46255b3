/*
 * Wraps the title bar layout whose root is an FStatusBarFrameLayout. inflate builds it, and bind
 * finds the back image and title text by id, throwing a NullPointerException with the resource
 * name of the first one missing.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.renlenor.fcore.ui.view.FStatusBarFrameLayout;

import com.rallelix.handwriteime.R;

public final class LayoutTitleStyleOneBinding implements ViewBinding {
  @NonNull
  private final FStatusBarFrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleTv;

  private LayoutTitleStyleOneBinding(@NonNull FStatusBarFrameLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FStatusBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps bind working on the layout root, and a given parent only supplies layout
    // params. A true attachToParent adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleStyleOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search. If back_iv is missing, the block exits holding that id and
    // title_tv is never tried.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast, not searched for. A different root type throws ClassCastException after
      // both lookups pass.
      return new LayoutTitleStyleOneBinding((FStatusBarFrameLayout) rootView, backIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
