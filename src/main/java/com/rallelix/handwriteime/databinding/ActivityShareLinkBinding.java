/*
 * Binds the activity_share_link layout, a LinearLayout root holding a back icon, a progress bar,
 * reload and title texts, a status-bar-aware top bar and a web view, to final fields so callers
 * reach them without repeated lookups. inflate builds the view tree, adds it to a parent when
 * asked, and then hands it to bind. bind looks up each required id under the root and either
 * returns a fully filled holder or throws.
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
import com.rallelix.handwriteime.view.CompatStatusBarConstraintLayout;
import com.rallelix.handwriteime.view.LollipopFixedWebView;

public final class ActivityShareLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CompatStatusBarConstraintLayout topBarLayout;

  @NonNull
  public final LollipopFixedWebView wb;

  private ActivityShareLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ProgressBar pb, @NonNull TextView reloadTv, @NonNull TextView titleTv,
      @NonNull CompatStatusBarConstraintLayout topBarLayout,
      @NonNull LollipopFixedWebView wb) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.pb = pb;
    this.reloadTv = reloadTv;
    this.titleTv = titleTv;
    this.topBarLayout = topBarLayout;
    this.wb = wb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached here, so the inflater
    // returns the root itself. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLinkBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was missing.
    // So only the first missing id is reported, even when several are absent. The return inside is
    // reached only when all six views are found.
    missingId: {
      id = R.id.back_iv;
      // findViewById checks the root and its descendants. If the view with this id is not an
      // ImageView, the assignment throws ClassCastException rather than yielding null.
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = rootView.findViewById(id);
      if (reloadTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      CompatStatusBarConstraintLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.wb;
      LollipopFixedWebView wb = rootView.findViewById(id);
      if (wb == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new ActivityShareLinkBinding((LinearLayout) rootView, backIv, pb, reloadTv, titleTv,
          topBarLayout, wb);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing progress bar
    // gives a message ending in id/pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
