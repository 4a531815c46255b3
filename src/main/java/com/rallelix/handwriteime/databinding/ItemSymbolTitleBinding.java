/*
 * Binds the item_symbol_title layout, exposing a text view, a top line view and the root, which is
 * published a second time as itemSymbolTitle. It has the same fields and lookup order as
 * ItemDigitLeftBinding but inflates a different layout. Callers reach it through either inflate
 * overload or by calling bind on an already inflated root.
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

public final class ItemSymbolTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSuggestTv;

  /**
   * Same object as rootView; both refer to the layout root.
   */
  @NonNull
  public final ConstraintLayout itemSymbolTitle;

  @NonNull
  public final View lineTopView;

  private ItemSymbolTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSuggestTv, @NonNull ConstraintLayout itemSymbolTitle,
      @NonNull View lineTopView) {
    this.rootView = rootView;
    this.itemSuggestTv = itemSuggestTv;
    this.itemSymbolTitle = itemSymbolTitle;
    this.lineTopView = lineTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout parameters suit it; attaching waits for addView so
    // that bind gets the root.
    View root = inflater.inflate(R.layout.item_symbol_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_suggest_tv;
      TextView itemSuggestTv = rootView.findViewById(id);
      if (itemSuggestTv == null) {
        break missingId;
      }

      // A cast only, no lookup; since it comes after item_suggest_tv is found, it cannot break out
      // of the block.
      ConstraintLayout itemSymbolTitle = (ConstraintLayout) rootView;

      id = R.id.line_top_view;
      View lineTopView = rootView.findViewById(id);
      if (lineTopView == null) {
        break missingId;
      }

      return new ItemSymbolTitleBinding((ConstraintLayout) rootView, itemSuggestTv,
          itemSymbolTitle, lineTopView);
    }
    // Either item_suggest_tv or line_top_view, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
