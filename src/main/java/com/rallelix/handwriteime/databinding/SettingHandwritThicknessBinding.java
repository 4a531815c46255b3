/*
 * Wraps the handwriting thickness settings layout: a ConstraintLayout root with four text views, a
 * close image, a RangeSeekBar, the xieFl frame and the xieIv image. inflate builds the tree, and
 * bind finds all eight children by id and stores them in public final fields for callers to wire
 * up. The first missing id ends bind with a NullPointerException.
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

public final class SettingHandwritThicknessBinding implements ViewBinding {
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

  /**
   * Typed as the RangeSeekBar from the view.rangeseekbar package. The layout entry with this id
   * must be that class, or the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final FrameLayout xieFl;

  @NonNull
  public final ImageView xieIv;

  private SettingHandwritThicknessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigTv, @NonNull ImageView closeIv, @NonNull TextView desTv,
      @NonNull TextView middleTv, @NonNull RangeSeekBar rangeSeekBar, @NonNull TextView smallTv,
      @NonNull FrameLayout xieFl, @NonNull ImageView xieIv) {
    this.rootView = rootView;
    this.bigTv = bigTv;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.middleTv = middleTv;
    this.rangeSeekBar = rangeSeekBar;
    this.smallTv = smallTv;
    this.xieFl = xieFl;
    this.xieIv = xieIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingHandwritThicknessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHandwritThicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root, and a parent, if given,
    // only shapes layout params. A true attachToParent then adds the root by hand and needs that
    // parent.
    View root = inflater.inflate(R.layout.setting_handwrit_thickness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHandwritThicknessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order and the block exits on the first null. So if xie_fl and
    // xie_iv were both absent, only xie_fl would be reported.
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

      id = R.id.xie_iv;
      ImageView xieIv = rootView.findViewById(id);
      if (xieIv == null) {
        break missingId;
      }

      // Casting here means a root other than ConstraintLayout fails with ClassCastException only
      // after all eight lookups pass.
      return new SettingHandwritThicknessBinding((ConstraintLayout) rootView, bigTv, closeIv, desTv,
          middleTv, rangeSeekBar, smallTv, xieFl, xieIv);
    }
    // Only reached through a break; id still holds the failed lookup, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
