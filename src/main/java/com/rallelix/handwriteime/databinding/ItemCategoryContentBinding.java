/*
 * Binds the item_category_content layout, giving callers its root, an image view and a progress
 * bar through final fields. Instances come from inflate, which always leads into bind, or from
 * bind called directly on a view the caller already inflated.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ItemCategoryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCategoryContentCllt;

  @NonNull
  public final ImageView itemCategoryContentIv;

  @NonNull
  public final ProgressBar progressBar;

  private ItemCategoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCategoryContentCllt, @NonNull ImageView itemCategoryContentIv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemCategoryContentCllt = itemCategoryContentCllt;
    this.itemCategoryContentIv = itemCategoryContentIv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind receives the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.item_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not looked up: the root itself is taken as itemCategoryContentCllt, so this field and
      // getRoot return the same object. The cast throws ClassCastException if the root is some
      // other view type.
      ConstraintLayout itemCategoryContentCllt = (ConstraintLayout) rootView;

      // Only these two children are required; a null from either jumps to the error path with id
      // still set to the one that failed.
      id = R.id.item_category_content_iv;
      ImageView itemCategoryContentIv = rootView.findViewById(id);
      if (itemCategoryContentIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemCategoryContentBinding((ConstraintLayout) rootView, itemCategoryContentCllt,
          itemCategoryContentIv, progressBar);
    }
    // For example, if progress_bar is absent, id still equals R.id.progress_bar here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
