/*
 * Wraps the sound and vibration settings layout: a ConstraintLayout root with a close image, a
 * description text, the soundLl row, two RangeSeekBars and two more text views. inflate builds the
 * tree, and bind looks each of the seven children up by id. It returns a binding with every field
 * set or throws a NullPointerException for the first absent one.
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

import com.rallelix.handwriteime.R;
import com.rallelix.handwriteime.view.rangeseekbar.RangeSeekBar;

public final class SettingSoundVibratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final LinearLayout soundLl;

  /**
   * soundSb and vibratorSb share the RangeSeekBar type from view.rangeseekbar. The views behind
   * sound_sb and vibrator_sb must be that class, or bind fails with ClassCastException on
   * assignment.
   */
  @NonNull
  public final RangeSeekBar soundSb;

  @NonNull
  public final TextView soundTv;

  @NonNull
  public final RangeSeekBar vibratorSb;

  @NonNull
  public final TextView vibratorTv;

  private SettingSoundVibratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView desTv, @NonNull LinearLayout soundLl,
      @NonNull RangeSeekBar soundSb, @NonNull TextView soundTv, @NonNull RangeSeekBar vibratorSb,
      @NonNull TextView vibratorTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.soundLl = soundLl;
    this.soundSb = soundSb;
    this.soundTv = soundTv;
    this.vibratorSb = vibratorSb;
    this.vibratorTv = vibratorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSoundVibratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSoundVibratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind on the layout root, and a given parent only supplies layout
    // params. A true attachToParent adds the root afterwards and requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.setting_sound_vibrator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSoundVibratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // close_iv and des_tv share names with the thickness settings layout, but findViewById
    // searches only this root and its descendants. If sound_sb is missing, the first three lookups
    // succeed and id holds sound_sb at exit.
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

      id = R.id.sound_ll;
      LinearLayout soundLl = rootView.findViewById(id);
      if (soundLl == null) {
        break missingId;
      }

      id = R.id.sound_sb;
      RangeSeekBar soundSb = rootView.findViewById(id);
      if (soundSb == null) {
        break missingId;
      }

      id = R.id.sound_tv;
      TextView soundTv = rootView.findViewById(id);
      if (soundTv == null) {
        break missingId;
      }

      id = R.id.vibrator_sb;
      RangeSeekBar vibratorSb = rootView.findViewById(id);
      if (vibratorSb == null) {
        break missingId;
      }

      id = R.id.vibrator_tv;
      TextView vibratorTv = rootView.findViewById(id);
      if (vibratorTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seven lookups pass.
      return new SettingSoundVibratorBinding((ConstraintLayout) rootView, closeIv, desTv, soundLl,
          soundSb, soundTv, vibratorSb, vibratorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
