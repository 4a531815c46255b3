/*
 * Binds the dialog_glod_view layout, whose ConstraintLayout root holds a content row, two images,
 * two Lottie animation views and a text view. inflate creates the tree, optionally attaches it,
 * and then calls bind. bind resolves six child ids in order and uses the root itself for
 * guideCllt. The first missing id stops binding and is reported in a NullPointerException.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rallelix.handwriteime.R;

public final class DialogGlodViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLlt;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView dialogBgIv;

  @NonNull
  public final LottieAnimationView getVideoTv;

  @NonNull
  public final TextView glodTv;

  @NonNull
  public final ConstraintLayout guideCllt;

  @NonNull
  public final LottieAnimationView topImgIv;

  private DialogGlodViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLlt, @NonNull ImageView deleteIv, @NonNull ImageView dialogBgIv,
      @NonNull LottieAnimationView getVideoTv, @NonNull TextView glodTv,
      @NonNull ConstraintLayout guideCllt, @NonNull LottieAnimationView topImgIv) {
    this.rootView = rootView;
    this.contentLlt = contentLlt;
    this.deleteIv = deleteIv;
    this.dialogBgIv = dialogBgIv;
    this.getVideoTv = getVideoTv;
    this.glodTv = glodTv;
    this.guideCllt = guideCllt;
    this.topImgIv = topImgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below so that bind gets this
    // layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_glod_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlodViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Each lookup sets id first, so when a break leaves this block, id names the view that was not
    // found. Later lookups are skipped.
    missingId: {
      id = R.id.content_llt;
      LinearLayout contentLlt = rootView.findViewById(id);
      if (contentLlt == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.dialog_bg_iv;
      ImageView dialogBgIv = rootView.findViewById(id);
      if (dialogBgIv == null) {
        break missingId;
      }

      id = R.id.get_video_tv;
      // This id must belong to a LottieAnimationView, not a TextView. Any other type throws
      // ClassCastException on assignment.
      LottieAnimationView getVideoTv = rootView.findViewById(id);
      if (getVideoTv == null) {
        break missingId;
      }

      id = R.id.glod_tv;
      TextView glodTv = rootView.findViewById(id);
      if (glodTv == null) {
        break missingId;
      }

      // guideCllt is the root itself, so no lookup can fail here and id is not changed. It holds
      // the same object as rootView, and a non-ConstraintLayout root throws ClassCastException at
      // this cast, before top_img_iv is checked.
      ConstraintLayout guideCllt = (ConstraintLayout) rootView;

      // The last lookup; top_img_iv must also be a LottieAnimationView.
      id = R.id.top_img_iv;
      LottieAnimationView topImgIv = rootView.findViewById(id);
      if (topImgIv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The argument order must match the constructor,
      // where the two ImageViews and the two LottieAnimationViews could be swapped without a
      // compile error.
      return new DialogGlodViewBinding((ConstraintLayout) rootView, contentLlt, deleteIv,
          dialogBgIv, getVideoTv, glodTv, guideCllt, topImgIv);
    }
    // A missing delete icon gives a message ending in id/delete_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
