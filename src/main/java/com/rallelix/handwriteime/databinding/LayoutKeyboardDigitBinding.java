/*
 * Gives typed access to a layout whose LinearLayout root holds TextViews named for the digits zero
 * to nine, several other TextViews, three LinearLayout groups, another LinearLayout and a
 * RecyclerView. inflate creates the tree and hands it to bind, which resolves each view once, in
 * alphabetical order of field name, and stops at the first view it cannot find. The resulting
 * instance exposes every view through public final fields, so callers reach them without searching
 * the tree again.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

/**
 * A {@link ViewBinding} implementation for {@code R.layout.layout_keyboard_digit}.
 */
public final class LayoutKeyboardDigitBinding implements ViewBinding {
  /**
   * Returned by getRoot; digitKeyboardContainerLlt holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView digitBackTv;

  @NonNull
  public final TextView digitDeleteTv;

  @NonNull
  public final TextView digitEightTv;

  @NonNull
  public final TextView digitFiveTv;

  @NonNull
  public final TextView digitFourTv;

  @NonNull
  public final LinearLayout digitFuLlt;

  /**
   * bind leaves this list unconfigured; its adapter, and its layout manager unless the layout file
   * declares one, come from the caller.
   */
  @NonNull
  public final RecyclerView digitFuRcv;

  @NonNull
  public final TextView digitFuSwitchTv;

  @NonNull
  public final TextView digitJingTv;

  /**
   * Not looked up by ID: bind assigns the root itself here, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout digitKeyboardContainerLlt;

  @NonNull
  public final TextView digitNineTv;

  @NonNull
  public final LinearLayout digitNumberOneLlt;

  @NonNull
  public final LinearLayout digitNumberThreeLlt;

  @NonNull
  public final LinearLayout digitNumberTwoLlt;

  @NonNull
  public final TextView digitOneTv;

  @NonNull
  public final TextView digitSendTv;

  @NonNull
  public final TextView digitSevenTv;

  @NonNull
  public final TextView digitSixTv;

  @NonNull
  public final TextView digitSpaceTv;

  @NonNull
  public final TextView digitThreeTv;

  @NonNull
  public final TextView digitTwoTv;

  @NonNull
  public final TextView digitXingTv;

  @NonNull
  public final TextView digitZeroTv;

  /**
   * Arguments follow the field order used by bind; since most share the type TextView, swapping
   * two still compiles but binds the wrong views, so any reordering must be made in both this
   * signature and the call in bind.
   */
  private LayoutKeyboardDigitBinding(@NonNull LinearLayout rootView, @NonNull TextView digitBackTv,
      @NonNull TextView digitDeleteTv, @NonNull TextView digitEightTv,
      @NonNull TextView digitFiveTv, @NonNull TextView digitFourTv,
      @NonNull LinearLayout digitFuLlt, @NonNull RecyclerView digitFuRcv,
      @NonNull TextView digitFuSwitchTv, @NonNull TextView digitJingTv,
      @NonNull LinearLayout digitKeyboardContainerLlt, @NonNull TextView digitNineTv,
      @NonNull LinearLayout digitNumberOneLlt, @NonNull LinearLayout digitNumberThreeLlt,
      @NonNull LinearLayout digitNumberTwoLlt, @NonNull TextView digitOneTv,
      @NonNull TextView digitSendTv, @NonNull TextView digitSevenTv, @NonNull TextView digitSixTv,
      @NonNull TextView digitSpaceTv, @NonNull TextView digitThreeTv, @NonNull TextView digitTwoTv,
      @NonNull TextView digitXingTv, @NonNull TextView digitZeroTv) {
    this.rootView = rootView;
    this.digitBackTv = digitBackTv;
    this.digitDeleteTv = digitDeleteTv;
    this.digitEightTv = digitEightTv;
    this.digitFiveTv = digitFiveTv;
    this.digitFourTv = digitFourTv;
    this.digitFuLlt = digitFuLlt;
    this.digitFuRcv = digitFuRcv;
    this.digitFuSwitchTv = digitFuSwitchTv;
    this.digitJingTv = digitJingTv;
    this.digitKeyboardContainerLlt = digitKeyboardContainerLlt;
    this.digitNineTv = digitNineTv;
    this.digitNumberOneLlt = digitNumberOneLlt;
    this.digitNumberThreeLlt = digitNumberThreeLlt;
    this.digitNumberTwoLlt = digitNumberTwoLlt;
    this.digitOneTv = digitOneTv;
    this.digitSendTv = digitSendTv;
    this.digitSevenTv = digitSevenTv;
    this.digitSixTv = digitSixTv;
    this.digitSpaceTv = digitSpaceTv;
    this.digitThreeTv = digitThreeTv;
    this.digitTwoTv = digitTwoTv;
    this.digitXingTv = digitXingTv;
    this.digitZeroTv = digitZeroTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardDigitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent-derived layout params; the caller adds getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root rather than parent, so
    // bind can cast it to LinearLayout; parent only shapes its layout params until addView runs,
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_keyboard_digit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardDigitBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup sets id and leaves this labeled block by break, skipping the constructor
    // call and landing on the throw below, so id is always assigned before it is read, as Java's
    // definite-assignment rules require.
    missingId: {
      // findViewById searches the root and all its descendants, so views nested at any depth under
      // the root are found, not only direct children.
      TextView digitBackTv = (TextView) rootView.findViewById(R.id.digit_back_tv);
      if (digitBackTv == null) {
        id = R.id.digit_back_tv;
        break missingId;
      }

      TextView digitDeleteTv = (TextView) rootView.findViewById(R.id.digit_delete_tv);
      if (digitDeleteTv == null) {
        id = R.id.digit_delete_tv;
        break missingId;
      }

      TextView digitEightTv = (TextView) rootView.findViewById(R.id.digit_eight_tv);
      if (digitEightTv == null) {
        id = R.id.digit_eight_tv;
        break missingId;
      }

      TextView digitFiveTv = (TextView) rootView.findViewById(R.id.digit_five_tv);
      if (digitFiveTv == null) {
        id = R.id.digit_five_tv;
        break missingId;
      }

      TextView digitFourTv = (TextView) rootView.findViewById(R.id.digit_four_tv);
      if (digitFourTv == null) {
        id = R.id.digit_four_tv;
        break missingId;
      }

      // Lookups check only for absence: a view with this ID but of another type makes the cast
      // throw ClassCastException instead of the missing-view error.
      LinearLayout digitFuLlt = (LinearLayout) rootView.findViewById(R.id.digit_fu_llt);
      if (digitFuLlt == null) {
        id = R.id.digit_fu_llt;
        break missingId;
      }

      RecyclerView digitFuRcv = (RecyclerView) rootView.findViewById(R.id.digit_fu_rcv);
      if (digitFuRcv == null) {
        id = R.id.digit_fu_rcv;
        break missingId;
      }

      TextView digitFuSwitchTv = (TextView) rootView.findViewById(R.id.digit_fu_switch_tv);
      if (digitFuSwitchTv == null) {
        id = R.id.digit_fu_switch_tv;
        break missingId;
      }

      TextView digitJingTv = (TextView) rootView.findViewById(R.id.digit_jing_tv);
      if (digitJingTv == null) {
        id = R.id.digit_jing_tv;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookups above
      // have succeeded but before those below run.
      LinearLayout digitKeyboardContainerLlt = (LinearLayout) rootView;

      // Order matters only for the error: if digit_nine_tv and digit_one_tv were both absent,
      // digit_nine_tv is checked first (n before o) and is the one reported.
      TextView digitNineTv = (TextView) rootView.findViewById(R.id.digit_nine_tv);
      if (digitNineTv == null) {
        id = R.id.digit_nine_tv;
        break missingId;
      }

      LinearLayout digitNumberOneLlt = (LinearLayout) rootView.findViewById(R.id.digit_number_one_llt);
      if (digitNumberOneLlt == null) {
        id = R.id.digit_number_one_llt;
        break missingId;
      }

      LinearLayout digitNumberThreeLlt = (LinearLayout) rootView.findViewById(R.id.digit_number_three_llt);
      if (digitNumberThreeLlt == null) {
        id = R.id.digit_number_three_llt;
        break missingId;
      }

      LinearLayout digitNumberTwoLlt = (LinearLayout) rootView.findViewById(R.id.digit_number_two_llt);
      if (digitNumberTwoLlt == null) {
        id = R.id.digit_number_two_llt;
        break missingId;
      }

      TextView digitOneTv = (TextView) rootView.findViewById(R.id.digit_one_tv);
      if (digitOneTv == null) {
        id = R.id.digit_one_tv;
        break missingId;
      }

      TextView digitSendTv = (TextView) rootView.findViewById(R.id.digit_send_tv);
      if (digitSendTv == null) {
        id = R.id.digit_send_tv;
        break missingId;
      }

      TextView digitSevenTv = (TextView) rootView.findViewById(R.id.digit_seven_tv);
      if (digitSevenTv == null) {
        id = R.id.digit_seven_tv;
        break missingId;
      }

      TextView digitSixTv = (TextView) rootView.findViewById(R.id.digit_six_tv);
      if (digitSixTv == null) {
        id = R.id.digit_six_tv;
        break missingId;
      }

      TextView digitSpaceTv = (TextView) rootView.findViewById(R.id.digit_space_tv);
      if (digitSpaceTv == null) {
        id = R.id.digit_space_tv;
        break missingId;
      }

      TextView digitThreeTv = (TextView) rootView.findViewById(R.id.digit_three_tv);
      if (digitThreeTv == null) {
        id = R.id.digit_three_tv;
        break missingId;
      }

      TextView digitTwoTv = (TextView) rootView.findViewById(R.id.digit_two_tv);
      if (digitTwoTv == null) {
        id = R.id.digit_two_tv;
        break missingId;
      }

      TextView digitXingTv = (TextView) rootView.findViewById(R.id.digit_xing_tv);
      if (digitXingTv == null) {
        id = R.id.digit_xing_tv;
        break missingId;
      }

      // Last of the 22 lookups; reaching the return below means each of them found its view.
      TextView digitZeroTv = (TextView) rootView.findViewById(R.id.digit_zero_tv);
      if (digitZeroTv == null) {
        id = R.id.digit_zero_tv;
        break missingId;
      }

      return new LayoutKeyboardDigitBinding((LinearLayout) rootView, digitBackTv, digitDeleteTv,
          digitEightTv, digitFiveTv, digitFourTv, digitFuLlt, digitFuRcv, digitFuSwitchTv,
          digitJingTv, digitKeyboardContainerLlt, digitNineTv, digitNumberOneLlt,
          digitNumberThreeLlt, digitNumberTwoLlt, digitOneTv, digitSendTv, digitSevenTv, digitSixTv,
          digitSpaceTv, digitThreeTv, digitTwoTv, digitXingTv, digitZeroTv);
    }
    // getResourceName converts the stored numeric id into its full package:type/entry form, for
    // example a name ending in id/digit_send_tv, so the message names the layout ID rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
