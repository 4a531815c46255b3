/*
 * Binds the dialog_cp_loading layout, a RelativeLayout root holding one Lottie animation view, to
 * a final field. inflate creates the tree and optionally adds it to a parent before calling bind.
 * bind finds the animation view by id and throws with that id's name if it is absent.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rallelix.handwriteime.R;

public final class DialogCpLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView cpLoading;

  private DialogCpLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView cpLoading) {
    this.rootView = rootView;
    this.cpLoading = cpLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as this layout's
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpLoadingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // With one lookup, the only way out through break is a missing cp_loading, so id always names
    // that view when the throw runs.
    missingId: {
      id = R.id.cp_loading;
      // A view with this id that is not a LottieAnimationView makes the assignment throw
      // ClassCastException instead of taking the missing-id path.
      LottieAnimationView cpLoading = rootView.findViewById(id);
      if (cpLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new DialogCpLoadingBinding((RelativeLayout) rootView, cpLoading);
    }
    // The message ends in id/cp_loading, in the package:type/entry form given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
