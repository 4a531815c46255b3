/*
 * Binds the fragment_mine layout, a NestedScrollView root with eighteen required children: text
 * views, images, a card view and three plain views. inflate builds the tree, attaches it when
 * asked, and then calls bind. bind looks up every id in constructor order and returns a holder
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing id.
 * Fields are final and set once, so a holder always refers to the views of the tree it was bound
 * from.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root is scrollable, so the child views below may lie outside the visible area; they are
   * still found because lookup walks the whole tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView exchangeRecordTv;

  @NonNull
  public final TextView goldMineTv;

  @NonNull
  public final TextView goldTodayTv;

  @NonNull
  public final TextView hardwriteWidthTv;

  @NonNull
  public final ImageView headerBgIv;

  @NonNull
  public final TextView inviteFriendsTv;

  @NonNull
  public final TextView musicShakeTv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * oneView, twoView and threeView are typed as plain View, so any kind of view may carry these
   * ids without failing the binding.
   */
  @NonNull
  public final View oneView;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView taskCenterTv;

  @NonNull
  public final TextView textSizeTv;

  @NonNull
  public final View threeView;

  /**
   * Typed as CardView, so the view with top_menu_cardview must be a CardView or a subclass.
   */
  @NonNull
  public final CardView topMenuCardview;

  @NonNull
  public final View twoView;

  @NonNull
  public final TextView typingTodayTv;

  @NonNull
  public final TextView userDesrcTv;

  @NonNull
  public final ImageView userHeaderIv;

  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView exchangeRecordTv, @NonNull TextView goldMineTv,
      @NonNull TextView goldTodayTv, @NonNull TextView hardwriteWidthTv,
      @NonNull ImageView headerBgIv, @NonNull TextView inviteFriendsTv,
      @NonNull TextView musicShakeTv, @NonNull TextView nicknameTv, @NonNull View oneView,
      @NonNull TextView privacyPolicyTv, @NonNull TextView taskCenterTv,
      @NonNull TextView textSizeTv, @NonNull View threeView, @NonNull CardView topMenuCardview,
      @NonNull View twoView, @NonNull TextView typingTodayTv, @NonNull TextView userDesrcTv,
      @NonNull ImageView userHeaderIv) {
    this.rootView = rootView;
    this.exchangeRecordTv = exchangeRecordTv;
    this.goldMineTv = goldMineTv;
    this.goldTodayTv = goldTodayTv;
    this.hardwriteWidthTv = hardwriteWidthTv;
    this.headerBgIv = headerBgIv;
    this.inviteFriendsTv = inviteFriendsTv;
    this.musicShakeTv = musicShakeTv;
    this.nicknameTv = nicknameTv;
    this.oneView = oneView;
    this.privacyPolicyTv = privacyPolicyTv;
    this.taskCenterTv = taskCenterTv;
    this.textSizeTv = textSizeTv;
    this.threeView = threeView;
    this.topMenuCardview = topMenuCardview;
    this.twoView = twoView;
    this.typingTodayTv = typingTodayTv;
    this.userDesrcTv = userDesrcTv;
    this.userHeaderIv = userHeaderIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. Attaching is done by hand below so that
    // bind receives the NestedScrollView root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Lookups break out at the first missing id with id still set to it. For example, if
    // nickname_tv is absent, the eight views before it have been found, the nine after it are
    // never searched, and the message names nickname_tv.
    missingId: {
      id = R.id.exchange_record_tv;
      // Each typed assignment casts the found view. A view of the wrong type under this id throws
      // ClassCastException rather than reaching the missing-id path.
      TextView exchangeRecordTv = rootView.findViewById(id);
      if (exchangeRecordTv == null) {
        break missingId;
      }

      id = R.id.gold_mine_tv;
      TextView goldMineTv = rootView.findViewById(id);
      if (goldMineTv == null) {
        break missingId;
      }

      id = R.id.gold_today_tv;
      TextView goldTodayTv = rootView.findViewById(id);
      if (goldTodayTv == null) {
        break missingId;
      }

      id = R.id.hardwrite_width_tv;
      TextView hardwriteWidthTv = rootView.findViewById(id);
      if (hardwriteWidthTv == null) {
        break missingId;
      }

      id = R.id.header_bg_iv;
      ImageView headerBgIv = rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.invite_friends_tv;
      TextView inviteFriendsTv = rootView.findViewById(id);
      if (inviteFriendsTv == null) {
        break missingId;
      }

      id = R.id.music_shake_tv;
      TextView musicShakeTv = rootView.findViewById(id);
      if (musicShakeTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.one_view;
      // Because the target type is View, no cast can fail here; only an absent id breaks out.
      View oneView = rootView.findViewById(id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tv;
      TextView privacyPolicyTv = rootView.findViewById(id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.task_center_tv;
      TextView taskCenterTv = rootView.findViewById(id);
      if (taskCenterTv == null) {
        break missingId;
      }

      id = R.id.text_size_tv;
      TextView textSizeTv = rootView.findViewById(id);
      if (textSizeTv == null) {
        break missingId;
      }

      id = R.id.three_view;
      View threeView = rootView.findViewById(id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.top_menu_cardview;
      CardView topMenuCardview = rootView.findViewById(id);
      if (topMenuCardview == null) {
        break missingId;
      }

      id = R.id.two_view;
      View twoView = rootView.findViewById(id);
      if (twoView == null) {
        break missingId;
      }

      id = R.id.typing_today_tv;
      TextView typingTodayTv = rootView.findViewById(id);
      if (typingTodayTv == null) {
        break missingId;
      }

      id = R.id.user_desrc_tv;
      TextView userDesrcTv = rootView.findViewById(id);
      if (userDesrcTv == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      ImageView userHeaderIv = rootView.findViewById(id);
      if (userHeaderIv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed, and the root must be a NestedScrollView
      // for the cast to pass. Most arguments are TextViews, so swapping two of them would compile
      // and silently bind the wrong views to fields; the order has to follow the constructor
      // parameters.
      return new FragmentMineBinding((NestedScrollView) rootView, exchangeRecordTv, goldMineTv,
          goldTodayTv, hardwriteWidthTv, headerBgIv, inviteFriendsTv, musicShakeTv, nicknameTv,
          oneView, privacyPolicyTv, taskCenterTv, textSizeTv, threeView, topMenuCardview, twoView,
          typingTodayTv, userDesrcTv, userHeaderIv);
    }
    // getResourceName maps the int back to its name in package:type/entry form, so a missing
    // user_desrc_tv gives a message ending in id/user_desrc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
