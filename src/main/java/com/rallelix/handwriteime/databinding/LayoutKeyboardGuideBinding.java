/*
 * Gives typed access to the guide layout resource layout_keyboard_guide. bind treats the
 * ConstraintLayout root itself as guideCllt, then looks up a TextView and a LottieAnimationView by
 * id, throwing with the missing id's resource name if either is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.rallelix.handwriteime.R;

public final class LayoutKeyboardGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind assigns the root here instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout guideCllt;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final LottieAnimationView lottieView;

  private LayoutKeyboardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideCllt, @NonNull TextView guideTv,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.guideCllt = guideCllt;
    this.guideTv = guideTv;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keyboard_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardGuideBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked.
    ConstraintLayout guideCllt = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.guide_tv;
      TextView guideTv = (TextView) rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      return new LayoutKeyboardGuideBinding((ConstraintLayout) rootView, guideCllt, guideTv,
          lottieView);
    }
    // Runs only after a break; id then names the lookup that failed, and guide_tv is reported
    // before lottie_view when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
