/*
 * Binds the activity_permission_apply layout, a LinearLayout root with one required child,
 * place_view, which is the only lookup bind performs.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ActivityPermissionApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View placeView;

  private ActivityPermissionApplyBinding(@NonNull LinearLayout rootView,
      @NonNull View placeView) {
    this.rootView = rootView;
    this.placeView = placeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater but attaching later lets its layout params size the root;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityPermissionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing place_view leaves the block early, and the exception below names it by resource.
      id = R.id.place_view;
      View placeView = rootView.findViewById(id);
      if (placeView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityPermissionApplyBinding((LinearLayout) rootView, placeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
