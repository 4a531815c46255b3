/*
 * Wraps the symbol keyboard layout. inflate builds the view tree and passes its root to bind,
 * which finds the two arrow images, the back and delete text views and the two RecyclerViews by id
 * and keeps them in public final fields. The root LinearLayout is both getRoot's result and the
 * container field. A missing child stops bind with a NullPointerException naming the first absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class LayoutKeyboardSymbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDownSymbolIv;

  @NonNull
  public final ImageView arrowUpSymbolIv;

  @NonNull
  public final TextView backSymbolTv;

  @NonNull
  public final TextView deleteSymbolTv;

  @NonNull
  public final RecyclerView rvSymbol;

  @NonNull
  public final RecyclerView rvSymbolCategory;

  /**
   * Same object as rootView. bind casts the root here instead of searching for a child, so no id
   * check guards it.
   */
  @NonNull
  public final LinearLayout symbolKeyboardContainerLlt;

  private LayoutKeyboardSymbolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowDownSymbolIv, @NonNull ImageView arrowUpSymbolIv,
      @NonNull TextView backSymbolTv, @NonNull TextView deleteSymbolTv,
      @NonNull RecyclerView rvSymbol, @NonNull RecyclerView rvSymbolCategory,
      @NonNull LinearLayout symbolKeyboardContainerLlt) {
    this.rootView = rootView;
    this.arrowDownSymbolIv = arrowDownSymbolIv;
    this.arrowUpSymbolIv = arrowUpSymbolIv;
    this.backSymbolTv = backSymbolTv;
    this.deleteSymbolTv = deleteSymbolTv;
    this.rvSymbol = rvSymbol;
    this.rvSymbolCategory = rvSymbolCategory;
    this.symbolKeyboardContainerLlt = symbolKeyboardContainerLlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root while still letting a non-null
    // parent supply layout params. Attaching then happens by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_keyboard_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardSymbolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first null. With both arrows present but no back
    // text view, id is back_symbol_tv when the block exits.
    missingId: {
      id = R.id.arrow_down_symbol_iv;
      ImageView arrowDownSymbolIv = rootView.findViewById(id);
      if (arrowDownSymbolIv == null) {
        break missingId;
      }

      id = R.id.arrow_up_symbol_iv;
      ImageView arrowUpSymbolIv = rootView.findViewById(id);
      if (arrowUpSymbolIv == null) {
        break missingId;
      }

      id = R.id.back_symbol_tv;
      TextView backSymbolTv = rootView.findViewById(id);
      if (backSymbolTv == null) {
        break missingId;
      }

      id = R.id.delete_symbol_tv;
      TextView deleteSymbolTv = rootView.findViewById(id);
      if (deleteSymbolTv == null) {
        break missingId;
      }

      id = R.id.rv_symbol;
      RecyclerView rvSymbol = rootView.findViewById(id);
      if (rvSymbol == null) {
        break missingId;
      }

      id = R.id.rv_symbol_category;
      RecyclerView rvSymbolCategory = rootView.findViewById(id);
      if (rvSymbolCategory == null) {
        break missingId;
      }

      // Runs only once all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout symbolKeyboardContainerLlt = (LinearLayout) rootView;

      return new LayoutKeyboardSymbolBinding((LinearLayout) rootView, arrowDownSymbolIv,
          arrowUpSymbolIv, backSymbolTv, deleteSymbolTv, rvSymbol, rvSymbolCategory,
          symbolKeyboardContainerLlt);
    }
    // Reached only by a break; the resource name of the last id tried becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
