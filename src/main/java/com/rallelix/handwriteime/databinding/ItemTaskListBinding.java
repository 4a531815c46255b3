/*
 * Gives typed access to the item_task_list layout: four text views and a LinearLayout inside a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * five children in order and either builds the binding or throws with the name of the first
 * missing id.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goTv;

  @NonNull
  public final TextView itemGlodTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemNumTv;

  /**
   * Found by id, so the layout element with the name_llt id must be a LinearLayout or a subclass,
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout nameLlt;

  private ItemTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goTv,
      @NonNull TextView itemGlodTv, @NonNull TextView itemNameTv, @NonNull TextView itemNumTv,
      @NonNull LinearLayout nameLlt) {
    this.rootView = rootView;
    this.goTv = goTv;
    this.itemGlodTv = itemGlodTv;
    this.itemNameTv = itemNameTv;
    this.itemNumTv = itemNumTv;
    this.nameLlt = nameLlt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      // The order is go_tv, item_glod_tv, item_name_tv, item_num_tv, name_llt; with item_num_tv
      // and go_tv both missing, go_tv is reported.
      id = R.id.go_tv;
      TextView goTv = rootView.findViewById(id);
      if (goTv == null) {
        break missingId;
      }

      id = R.id.item_glod_tv;
      TextView itemGlodTv = rootView.findViewById(id);
      if (itemGlodTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      TextView itemNumTv = rootView.findViewById(id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.name_llt;
      LinearLayout nameLlt = rootView.findViewById(id);
      if (nameLlt == null) {
        break missingId;
      }

      // The root is cast only once all five children are present.
      return new ItemTaskListBinding((ConstraintLayout) rootView, goTv, itemGlodTv, itemNameTv,
          itemNumTv, nameLlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
