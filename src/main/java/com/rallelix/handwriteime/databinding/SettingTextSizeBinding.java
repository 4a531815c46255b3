/*
 * Holds typed references to the views of the setting_text_size layout: a close icon, description
 * text, three size labels, a RangeSeekBar and a framed text sample. The inflate methods build the
 * view tree and hand it to bind, which resolves every child by id and only then calls the private
 * constructor, so a finished binding never has a null field. getRoot returns the layout's top
 * view, which bind requires to be a ConstraintLayout.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;
import com.rallelix.handwriteime.view.rangeseekbar.RangeSeekBar;

public final class SettingTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView middleTv;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final FrameLayout xieFl;

  @NonNull
  public final TextView xieTv;

  private SettingTextSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigTv,
      @NonNull ImageView closeIv, @NonNull TextView desTv, @NonNull TextView middleTv,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull TextView smallTv, @NonNull FrameLayout xieFl,
      @NonNull TextView xieTv) {
    this.rootView = rootView;
    this.bigTv = bigTv;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.middleTv = middleTv;
    this.rangeSeekBar = rangeSeekBar;
    this.smallTv = smallTv;
    this.xieFl = xieFl;
    this.xieTv = xieTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // manually; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.setting_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTextSizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found; later ids are never checked.
    missingId: {
      id = R.id.big_tv;
      TextView bigTv = rootView.findViewById(id);
      if (bigTv == null) {
        break missingId;
      }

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

      id = R.id.middle_tv;
      TextView middleTv = rootView.findViewById(id);
      if (middleTv == null) {
        break missingId;
      }

      id = R.id.range_seek_bar;
      RangeSeekBar rangeSeekBar = rootView.findViewById(id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.small_tv;
      TextView smallTv = rootView.findViewById(id);
      if (smallTv == null) {
        break missingId;
      }

      id = R.id.xie_fl;
      FrameLayout xieFl = rootView.findViewById(id);
      if (xieFl == null) {
        break missingId;
      }

      id = R.id.xie_tv;
      TextView xieTv = rootView.findViewById(id);
      if (xieTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all children were found.
      return new SettingTextSizeBinding((ConstraintLayout) rootView, bigTv, closeIv, desTv,
          middleTv, rangeSeekBar, smallTv, xieFl, xieTv);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
