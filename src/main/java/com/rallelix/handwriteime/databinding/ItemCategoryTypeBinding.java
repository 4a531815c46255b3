/*
 * Gives callers typed access to the item_category_type layout: its root, an icon image and a name
 * text. Both inflate overloads build the view tree and pass its root to bind, which resolves the
 * two children and either returns the binding or throws, naming the first missing id.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ItemCategoryTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCategoryTypeCllt;

  @NonNull
  public final ImageView typeIconIv;

  @NonNull
  public final TextView typeNameTv;

  private ItemCategoryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCategoryTypeCllt, @NonNull ImageView typeIconIv,
      @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.itemCategoryTypeCllt = itemCategoryTypeCllt;
    this.typeIconIv = typeIconIv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_type, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as itemCategoryTypeCllt; no id lookup is made for it, so it cannot
      // trigger the missing-id error, only a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout itemCategoryTypeCllt = (ConstraintLayout) rootView;

      // type_icon_iv is checked before type_name_tv, so when both are absent the error names
      // type_icon_iv.
      id = R.id.type_icon_iv;
      ImageView typeIconIv = rootView.findViewById(id);
      if (typeIconIv == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      TextView typeNameTv = rootView.findViewById(id);
      if (typeNameTv == null) {
        break missingId;
      }

      return new ItemCategoryTypeBinding((ConstraintLayout) rootView, itemCategoryTypeCllt,
          typeIconIv, typeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
