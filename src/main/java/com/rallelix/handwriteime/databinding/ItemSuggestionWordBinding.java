/*
 * Wraps the item_suggestion_word layout, whose root is itself the only view, a TextView. bind
 * makes no id lookups, so it fails only on a null root or on a root that is not a TextView.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ItemSuggestionWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView and getRoot.
   */
  @NonNull
  public final TextView itemSuggestTv;

  private ItemSuggestionWordBinding(@NonNull TextView rootView, @NonNull TextView itemSuggestTv) {
    this.rootView = rootView;
    this.itemSuggestTv = itemSuggestTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.item_suggestion_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionWordBinding bind(@NonNull View rootView) {
    // An explicit null check, since no findViewById call runs that would fail first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView itemSuggestTv = (TextView) rootView;

    return new ItemSuggestionWordBinding((TextView) rootView, itemSuggestTv);
  }
}
