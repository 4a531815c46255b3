/*
 * Gives typed access to the views of the keyboard frame layout resource layout_keyboard_frame,
 * whose root is a ConstraintLayout. inflate builds the tree and passes its root to bind. bind
 * looks up fourteen views by id in a fixed order, stops at the first one missing and throws.
 * Otherwise it hands them all to the private constructor, so each field of a returned binding
 * refers to a view found in that one tree.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class LayoutKeyboardFrameBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; no public field is assigned from it directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconIv;

  @NonNull
  public final LinearLayout getLlt;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final TextView iconTv;

  @NonNull
  public final ImageView ivHideInput;

  @NonNull
  public final RecyclerView rvWordsSuggestion;

  /**
   * The three split-line fields are typed as plain View and are not cast in bind, so those ids may
   * belong to any kind of view.
   */
  @NonNull
  public final View splitLineBottomView;

  @NonNull
  public final View splitLineTopView;

  @NonNull
  public final View splitLineView;

  @NonNull
  public final TextView titleCategoryTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topCategoryCllt;

  @NonNull
  public final ConstraintLayout topCllt;

  @NonNull
  public final FrameLayout topFlt;

  /**
   * Only bind calls this, after every lookup succeeded. Three parameters share the type View, and
   * several share TextView or ConstraintLayout, so the argument order at that call must match this
   * parameter order.
   */
  private LayoutKeyboardFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconIv, @NonNull LinearLayout getLlt, @NonNull TextView getTv,
      @NonNull TextView iconTv, @NonNull ImageView ivHideInput,
      @NonNull RecyclerView rvWordsSuggestion, @NonNull View splitLineBottomView,
      @NonNull View splitLineTopView, @NonNull View splitLineView, @NonNull TextView titleCategoryTv,
      @NonNull TextView titleTv, @NonNull ConstraintLayout topCategoryCllt,
      @NonNull ConstraintLayout topCllt, @NonNull FrameLayout topFlt) {
    this.rootView = rootView;
    this.backIconIv = backIconIv;
    this.getLlt = getLlt;
    this.getTv = getTv;
    this.iconTv = iconTv;
    this.ivHideInput = ivHideInput;
    this.rvWordsSuggestion = rvWordsSuggestion;
    this.splitLineBottomView = splitLineBottomView;
    this.splitLineTopView = splitLineTopView;
    this.splitLineView = splitLineView;
    this.titleCategoryTv = titleCategoryTv;
    this.titleTv = titleTv;
    this.topCategoryCllt = topCategoryCllt;
    this.topCllt = topCllt;
    this.topFlt = topFlt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   * Inflation itself never attaches, so root stays the layout's own root for bind.
   */
  @NonNull
  public static LayoutKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keyboard_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id must map to a view of the cast type. A wrong type throws ClassCastException at that
   * cast, while a missing id ends the block and throws after it.
   */
  @NonNull
  public static LayoutKeyboardFrameBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break reports that id. A successful run returns
    // from inside and never reaches the throw.
    missingId: {
      id = R.id.back_icon_iv;
      ImageView backIconIv = (ImageView) rootView.findViewById(id);
      if (backIconIv == null) {
        break missingId;
      }

      id = R.id.get_llt;
      LinearLayout getLlt = (LinearLayout) rootView.findViewById(id);
      if (getLlt == null) {
        break missingId;
      }

      id = R.id.get_tv;
      TextView getTv = (TextView) rootView.findViewById(id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      TextView iconTv = (TextView) rootView.findViewById(id);
      if (iconTv == null) {
        break missingId;
      }

      id = R.id.iv_hide_input;
      ImageView ivHideInput = (ImageView) rootView.findViewById(id);
      if (ivHideInput == null) {
        break missingId;
      }

      id = R.id.rv_words_suggestion;
      RecyclerView rvWordsSuggestion = (RecyclerView) rootView.findViewById(id);
      if (rvWordsSuggestion == null) {
        break missingId;
      }

      id = R.id.split_line_bottom_view;
      View splitLineBottomView = rootView.findViewById(id);
      if (splitLineBottomView == null) {
        break missingId;
      }

      id = R.id.split_line_top_view;
      View splitLineTopView = rootView.findViewById(id);
      if (splitLineTopView == null) {
        break missingId;
      }

      id = R.id.split_line_view;
      View splitLineView = rootView.findViewById(id);
      if (splitLineView == null) {
        break missingId;
      }

      id = R.id.title_category_tv;
      TextView titleCategoryTv = (TextView) rootView.findViewById(id);
      if (titleCategoryTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_category_cllt;
      ConstraintLayout topCategoryCllt = (ConstraintLayout) rootView.findViewById(id);
      if (topCategoryCllt == null) {
        break missingId;
      }

      id = R.id.top_cllt;
      ConstraintLayout topCllt = (ConstraintLayout) rootView.findViewById(id);
      if (topCllt == null) {
        break missingId;
      }

      id = R.id.top_flt;
      FrameLayout topFlt = (FrameLayout) rootView.findViewById(id);
      if (topFlt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout is
      // detected last.
      return new LayoutKeyboardFrameBinding((ConstraintLayout) rootView, backIconIv, getLlt, getTv,
          iconTv, ivHideInput, rvWordsSuggestion, splitLineBottomView, splitLineTopView,
          splitLineView, titleCategoryTv, titleTv, topCategoryCllt, topCllt, topFlt);
    }
    // For example, if rv_words_suggestion is absent but the five views before it are found, id is
    // left at R.id.rv_words_suggestion and the message ends in id/rv_words_suggestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
