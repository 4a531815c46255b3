/*
 * Holds direct references to the views of the fragment_task layout so callers can reach them
 * without repeated lookups. A caller gets an instance either by inflating the layout through one
 * of the two inflate methods or by handing an already inflated root to bind. Both paths end in
 * bind, which resolves every child by id and throws if any is absent. Once built, the fields are
 * final and all point into the same view tree whose top getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rallelix.handwriteime.R;

public final class FragmentTaskBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which meets the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView glodFourTv;

  @NonNull
  public final TextView glodOneTv;

  @NonNull
  public final TextView glodThreeTv;

  @NonNull
  public final TextView glodTwoTv;

  @NonNull
  public final ConstraintLayout signCllt;

  /**
   * signIv and signShoushiIv are Lottie animation views rather than plain images, so callers work
   * with them through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView signIv;

  @NonNull
  public final LottieAnimationView signShoushiIv;

  @NonNull
  public final ImageView signedIv;

  /**
   * The binding sets neither an adapter nor a layout manager on this list; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView taskListRcv;

  @NonNull
  public final ImageView taskSignIv;

  @NonNull
  public final ImageView topBgIv;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView glodFourTv,
      @NonNull TextView glodOneTv, @NonNull TextView glodThreeTv, @NonNull TextView glodTwoTv,
      @NonNull ConstraintLayout signCllt, @NonNull LottieAnimationView signIv,
      @NonNull LottieAnimationView signShoushiIv, @NonNull ImageView signedIv,
      @NonNull RecyclerView taskListRcv, @NonNull ImageView taskSignIv, @NonNull ImageView topBgIv) {
    this.rootView = rootView;
    this.glodFourTv = glodFourTv;
    this.glodOneTv = glodOneTv;
    this.glodThreeTv = glodThreeTv;
    this.glodTwoTv = glodTwoTv;
    this.signCllt = signCllt;
    this.signIv = signIv;
    this.signShoushiIv = signShoushiIv;
    this.signedIv = signedIv;
    this.taskListRcv = taskListRcv;
    this.taskSignIv = taskSignIv;
    this.topBgIv = topBgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return the parent instead of
    // the layout root, and bind would then search and cast the wrong view. Passing the parent
    // still lets the root's layout parameters be made for that parent.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // The labeled block has a single exit for failure: the first null lookup breaks out, skipping
    // all later lookups and the constructor.
    missingId: {
      // Lookups run in alphabetical id order; if both glod_two_tv and top_bg_iv were absent, the
      // break happens at glod_two_tv and only that id is reported.
      id = R.id.glod_four_tv;
      TextView glodFourTv = rootView.findViewById(id);
      if (glodFourTv == null) {
        break missingId;
      }

      id = R.id.glod_one_tv;
      TextView glodOneTv = rootView.findViewById(id);
      if (glodOneTv == null) {
        break missingId;
      }

      id = R.id.glod_three_tv;
      TextView glodThreeTv = rootView.findViewById(id);
      if (glodThreeTv == null) {
        break missingId;
      }

      id = R.id.glod_two_tv;
      TextView glodTwoTv = rootView.findViewById(id);
      if (glodTwoTv == null) {
        break missingId;
      }

      id = R.id.sign_cllt;
      ConstraintLayout signCllt = rootView.findViewById(id);
      if (signCllt == null) {
        break missingId;
      }

      id = R.id.sign_iv;
      LottieAnimationView signIv = rootView.findViewById(id);
      if (signIv == null) {
        break missingId;
      }

      id = R.id.sign_shoushi_iv;
      LottieAnimationView signShoushiIv = rootView.findViewById(id);
      if (signShoushiIv == null) {
        break missingId;
      }

      id = R.id.signed_iv;
      ImageView signedIv = rootView.findViewById(id);
      if (signedIv == null) {
        break missingId;
      }

      id = R.id.task_list_rcv;
      RecyclerView taskListRcv = rootView.findViewById(id);
      if (taskListRcv == null) {
        break missingId;
      }

      id = R.id.task_sign_iv;
      ImageView taskSignIv = rootView.findViewById(id);
      if (taskSignIv == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = rootView.findViewById(id);
      if (topBgIv == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException even when every child was found.
      return new FragmentTaskBinding((ConstraintLayout) rootView, glodFourTv, glodOneTv,
          glodThreeTv, glodTwoTv, signCllt, signIv, signShoushiIv, signedIv, taskListRcv,
          taskSignIv, topBgIv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
