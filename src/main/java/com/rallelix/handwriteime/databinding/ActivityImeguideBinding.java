/*
 * Exposes the activity_imeguide layout's five named children, two frame containers, two image
 * views and an animation view, all under a ConstraintLayout root. inflate creates the tree and
 * bind checks that each child exists before any field is set, so every public field is non-null on
 * a returned binding.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rallelix.handwriteime.R;

public final class ActivityImeguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkImeFl;

  @NonNull
  public final ImageView checkImeIv;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout switchImeFl;

  @NonNull
  public final ImageView switchImeIv;

  private ActivityImeguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkImeFl, @NonNull ImageView checkImeIv,
      @NonNull LottieAnimationView lottieView, @NonNull FrameLayout switchImeFl,
      @NonNull ImageView switchImeIv) {
    this.rootView = rootView;
    this.checkImeFl = checkImeFl;
    this.checkImeIv = checkImeIv;
    this.lottieView = lottieView;
    this.switchImeFl = switchImeFl;
    this.switchImeIv = switchImeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it; with
   * false the parent only supplies layout params.
   */
  @NonNull
  public static ActivityImeguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imeguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeguideBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so that a failed lookup can be reported by its
    // resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; for example, if
      // check_ime_iv is absent, the three later views are never searched for.
      id = R.id.check_ime_fl;
      FrameLayout checkImeFl = (FrameLayout) rootView.findViewById(id);
      if (checkImeFl == null) {
        break missingId;
      }

      id = R.id.check_ime_iv;
      ImageView checkImeIv = (ImageView) rootView.findViewById(id);
      if (checkImeIv == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.switch_ime_fl;
      FrameLayout switchImeFl = (FrameLayout) rootView.findViewById(id);
      if (switchImeFl == null) {
        break missingId;
      }

      id = R.id.switch_ime_iv;
      ImageView switchImeIv = (ImageView) rootView.findViewById(id);
      if (switchImeIv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityImeguideBinding((ConstraintLayout) rootView, checkImeFl, checkImeIv,
          lottieView, switchImeFl, switchImeIv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
