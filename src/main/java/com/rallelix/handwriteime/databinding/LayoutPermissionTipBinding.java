/*
 * Wraps the permission tip dialog layout, whose root is a ConstraintLayout holding four text
 * views. inflate creates the tree and hands its root to bind. bind looks up the four text views by
 * id and either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class LayoutPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancleTv;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final TextView dialogOpenTv;

  @NonNull
  public final TextView dialogTitleTv;

  private LayoutPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancleTv, @NonNull TextView dialogContentTv,
      @NonNull TextView dialogOpenTv, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogCancleTv = dialogCancleTv;
    this.dialogContentTv = dialogContentTv;
    this.dialogOpenTv = dialogOpenTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. A non-null parent only supplies layout
    // params, and attaching is done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order. If only dialog_open_tv is absent, the first two lookups pass, id
    // becomes dialog_open_tv, and the block is left before dialog_title_tv is tried.
    missingId: {
      id = R.id.dialog_cancle_tv;
      TextView dialogCancleTv = rootView.findViewById(id);
      if (dialogCancleTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = rootView.findViewById(id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_open_tv;
      TextView dialogOpenTv = rootView.findViewById(id);
      if (dialogOpenTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast. A root of another type throws
      // ClassCastException here, after all four views were found.
      return new LayoutPermissionTipBinding((ConstraintLayout) rootView, dialogCancleTv,
          dialogContentTv, dialogOpenTv, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
