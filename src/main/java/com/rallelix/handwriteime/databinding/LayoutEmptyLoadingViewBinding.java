/*
 * Gives typed access to a layout whose LinearLayout root holds an image, a text and a progress
 * bar. inflate builds the tree and always finishes in bind, or a caller hands an already inflated
 * root straight to bind; bind finds the three children once and keeps them in final fields, so
 * each instance stays tied to one view tree.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

/**
 * A {@link ViewBinding} implementation for {@code R.layout.layout_empty_loading_view}.
 */
public final class LayoutEmptyLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private LayoutEmptyLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, while parent still
    // supplies matching layout params; addView does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and breaks out of this block past the return, so only the
    // first missing view is named: with empty_tv and loading_progress both absent, the message
    // cites empty_tv.
    missingId: {
      ImageView emptyIv = (ImageView) rootView.findViewById(R.id.empty_iv);
      if (emptyIv == null) {
        id = R.id.empty_iv;
        break missingId;
      }

      TextView emptyTv = (TextView) rootView.findViewById(R.id.empty_tv);
      if (emptyTv == null) {
        id = R.id.empty_tv;
        break missingId;
      }

      ProgressBar loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        id = R.id.loading_progress;
        break missingId;
      }

      return new LayoutEmptyLoadingViewBinding((LinearLayout) rootView, emptyIv, emptyTv,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
