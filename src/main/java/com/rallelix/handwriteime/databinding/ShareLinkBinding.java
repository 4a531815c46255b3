/*
 * Binds the share_link layout to typed fields for a close icon, a description and two share
 * targets, each found by id under a ConstraintLayout root. Callers either inflate the layout
 * through the inflate overloads or pass an existing view to bind; both paths end in bind, which
 * fails with a NullPointerException naming the first absent id rather than returning a partial
 * binding.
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

public final class ShareLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView weixinCircleTv;

  @NonNull
  public final TextView weixinTv;

  private ShareLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView desTv, @NonNull TextView weixinCircleTv, @NonNull TextView weixinTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.weixinCircleTv = weixinCircleTv;
    this.weixinTv = weixinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLinkBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, close_iv first, so the reported id is the earliest missing one
    // even if several are absent.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.weixin_circle_tv;
      TextView weixinCircleTv = rootView.findViewById(id);
      if (weixinCircleTv == null) {
        break missingId;
      }

      id = R.id.weixin_tv;
      TextView weixinTv = rootView.findViewById(id);
      if (weixinTv == null) {
        break missingId;
      }

      // Unchecked cast: the layout root must be a ConstraintLayout.
      return new ShareLinkBinding((ConstraintLayout) rootView, closeIv, desTv, weixinCircleTv,
          weixinTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
