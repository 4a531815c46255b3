/*
 * Holds the views of the item_symbol_content layout: one text view and four line views named for
 * the top, bottom, left and right, beside the root. Each instance is built in bind, reached either
 * directly or from the inflate overloads, after all five children have been found by id.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ItemSymbolContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSuggestTv;

  /**
   * The four line fields are typed as View, so the layout may use any view class for them.
   */
  @NonNull
  public final View lineBottomView;

  @NonNull
  public final View lineLeftView;

  @NonNull
  public final View lineRightView;

  @NonNull
  public final View lineTopView;

  private ItemSymbolContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSuggestTv, @NonNull View lineBottomView, @NonNull View lineLeftView,
      @NonNull View lineRightView, @NonNull View lineTopView) {
    this.rootView = rootView;
    this.itemSuggestTv = itemSuggestTv;
    this.lineBottomView = lineBottomView;
    this.lineLeftView = lineLeftView;
    this.lineRightView = lineRightView;
    this.lineTopView = lineTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because with true it would return the parent
    // and bind would then cast the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_symbol_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can report it.
    int id;
    missingId: {
      // Lookups go text, bottom, left, right, top, so when several children are absent the
      // earliest in this order is reported.
      id = R.id.item_suggest_tv;
      TextView itemSuggestTv = rootView.findViewById(id);
      if (itemSuggestTv == null) {
        break missingId;
      }

      id = R.id.line_bottom_view;
      View lineBottomView = rootView.findViewById(id);
      if (lineBottomView == null) {
        break missingId;
      }

      id = R.id.line_left_view;
      View lineLeftView = rootView.findViewById(id);
      if (lineLeftView == null) {
        break missingId;
      }

      id = R.id.line_right_view;
      View lineRightView = rootView.findViewById(id);
      if (lineRightView == null) {
        break missingId;
      }

      id = R.id.line_top_view;
      View lineTopView = rootView.findViewById(id);
      if (lineTopView == null) {
        break missingId;
      }

      // Every field here is a child found by id; none refers to the root, which is reached only
      // through getRoot.
      return new ItemSymbolContentBinding((ConstraintLayout) rootView, itemSuggestTv,
          lineBottomView, lineLeftView, lineRightView, lineTopView);
    }
    // getResourceName converts the numeric id saved before the failed lookup into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
