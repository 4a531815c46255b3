/*
 * Exposes the views of the item_digit_left layout: a text view, a top line view and the root,
 * which is also published as itemSymbolTitle. Callers inflate through either inflate overload or
 * call bind on an existing root. Every route ends in bind, which checks the two looked-up children
 * before building the instance.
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

public final class ItemDigitLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSuggestTv;

  @NonNull
  public final ConstraintLayout itemSymbolTitle;

  /**
   * Typed as plain View, so any view class with the line_top_view id satisfies the lookup.
   */
  @NonNull
  public final View lineTopView;

  private ItemDigitLeftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemSuggestTv,
      @NonNull ConstraintLayout itemSymbolTitle, @NonNull View lineTopView) {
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
  public static ItemDigitLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigitLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the value handed to bind is the layout root; attaching to the parent,
    // when asked for, happens with addView.
    View root = inflater.inflate(R.layout.item_digit_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigitLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_suggest_tv;
      TextView itemSuggestTv = rootView.findViewById(id);
      if (itemSuggestTv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, between the two lookups; it cannot be missing,
      // so id stays at item_suggest_tv until the next assignment.
      ConstraintLayout itemSymbolTitle = (ConstraintLayout) rootView;

      id = R.id.line_top_view;
      View lineTopView = rootView.findViewById(id);
      if (lineTopView == null) {
        break missingId;
      }

      return new ItemDigitLeftBinding((ConstraintLayout) rootView, itemSuggestTv, itemSymbolTitle,
          lineTopView);
    }
    // Only item_suggest_tv or line_top_view can be named here, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
