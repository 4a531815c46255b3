/*
 * Holds the views of the activity_web layout: a back icon, a progress bar, reload and title texts
 * and a LollipopFixedWebView, all under a LinearLayout root. The two inflate overloads create the
 * view tree, optionally add it to a parent, and pass it to bind. bind resolves every id in turn,
 * and the first absent one aborts the whole binding with an exception that names it.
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
import com.rallelix.handwriteime.view.LollipopFixedWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdBack;

  @NonNull
  public final ProgressBar pbAd;

  @NonNull
  public final TextView tvAdReload;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final LollipopFixedWebView wbAd;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdBack,
      @NonNull ProgressBar pbAd, @NonNull TextView tvAdReload, @NonNull TextView tvAdTitle,
      @NonNull LollipopFixedWebView wbAd) {
    this.rootView = rootView;
    this.ivAdBack = ivAdBack;
    this.pbAd = pbAd;
    this.tvAdReload = tvAdReload;
    this.tvAdTitle = tvAdTitle;
    this.wbAd = wbAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is done by hand below,
    // so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // The lookups run in constructor-parameter order, and a break skips straight to the throw with
    // id left on the failing view. For example, if tv_ad_reload is missing, tv_ad_title and wb_ad
    // are never looked up.
    missingId: {
      id = R.id.iv_ad_back;
      ImageView ivAdBack = rootView.findViewById(id);
      if (ivAdBack == null) {
        break missingId;
      }

      id = R.id.pb_ad;
      ProgressBar pbAd = rootView.findViewById(id);
      if (pbAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_reload;
      TextView tvAdReload = rootView.findViewById(id);
      if (tvAdReload == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.wb_ad;
      // The view with this id must be a LollipopFixedWebView or a subclass of it. A plain WebView
      // under this id throws ClassCastException here.
      LollipopFixedWebView wbAd = rootView.findViewById(id);
      if (wbAd == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout for this cast
      // to pass.
      return new ActivityWebBinding((LinearLayout) rootView, ivAdBack, pbAd, tvAdReload, tvAdTitle,
          wbAd);
    }
    // The int id is turned back into its resource name so the message names the view. A missing
    // title gives a message ending in id/tv_ad_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
