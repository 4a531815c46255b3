/*
 * Wraps the handwriting keyboard layout. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up each required child by id and stores it in a public final
 * field, so callers reach the paint view, the key text views and the row containers directly.
 * getRoot gives the top FrameLayout for attaching or returning as the keyboard view. bind either
 * yields a complete object or throws, naming the first id it could not find.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;
import com.rallelix.handwriteime.view.hw.PaintView;

public final class LayoutKeyboardHandwriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView atHandwriteTv;

  @NonNull
  public final TextView deleteHandwriteTv;

  @NonNull
  public final TextView douHandwriteTv;

  @NonNull
  public final TextView fuHandwriteTv;

  /**
   * Holds the same object as rootView. bind casts the root itself to FrameLayout for this field
   * instead of searching for a child, so no missing-id check guards it.
   */
  @NonNull
  public final FrameLayout handwriteKeyboardContainerFlt;

  @NonNull
  public final TextView handwriteNewlineTv;

  @NonNull
  public final TextView juHandwriteTv;

  @NonNull
  public final TextView numHandwriteTv;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final LinearLayout rowFourLlt;

  @NonNull
  public final TextView spaceHandwriteTv;

  @NonNull
  public final TextView wenHandwriteTv;

  /**
   * Private, so bind is its only caller, and bind reaches it only after every lookup returned a
   * view; no field is ever null.
   */
  private LayoutKeyboardHandwriteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView atHandwriteTv, @NonNull TextView deleteHandwriteTv,
      @NonNull TextView douHandwriteTv, @NonNull TextView fuHandwriteTv,
      @NonNull FrameLayout handwriteKeyboardContainerFlt, @NonNull TextView handwriteNewlineTv,
      @NonNull TextView juHandwriteTv, @NonNull TextView numHandwriteTv,
      @NonNull PaintView paintView, @NonNull LinearLayout rightLl,
      @NonNull LinearLayout rowFourLlt, @NonNull TextView spaceHandwriteTv,
      @NonNull TextView wenHandwriteTv) {
    this.rootView = rootView;
    this.atHandwriteTv = atHandwriteTv;
    this.deleteHandwriteTv = deleteHandwriteTv;
    this.douHandwriteTv = douHandwriteTv;
    this.fuHandwriteTv = fuHandwriteTv;
    this.handwriteKeyboardContainerFlt = handwriteKeyboardContainerFlt;
    this.handwriteNewlineTv = handwriteNewlineTv;
    this.juHandwriteTv = juHandwriteTv;
    this.numHandwriteTv = numHandwriteTv;
    this.paintView = paintView;
    this.rightLl = rightLl;
    this.rowFourLlt = rowFourLlt;
    this.spaceHandwriteTv = spaceHandwriteTv;
    this.wenHandwriteTv = wenHandwriteTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardHandwriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, so the view gets its params only when a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardHandwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so a non-null parent only supplies layout params
    // and the root is added by hand afterwards. This keeps bind receiving the layout's own root
    // rather than the parent, which inflate returns when it attaches by itself. Passing true for
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_keyboard_handwrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardHandwriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before calling findViewById. For example, if the newline key is
    // absent, the four key lookups and the root cast succeed, id becomes handwrite_newline_tv, and
    // the code after the block reports that name.
    missingId: {
      id = R.id.at_handwrite_tv;
      TextView atHandwriteTv = rootView.findViewById(id);
      if (atHandwriteTv == null) {
        break missingId;
      }

      id = R.id.delete_handwrite_tv;
      TextView deleteHandwriteTv = rootView.findViewById(id);
      if (deleteHandwriteTv == null) {
        break missingId;
      }

      id = R.id.dou_handwrite_tv;
      TextView douHandwriteTv = rootView.findViewById(id);
      if (douHandwriteTv == null) {
        break missingId;
      }

      id = R.id.fu_handwrite_tv;
      TextView fuHandwriteTv = rootView.findViewById(id);
      if (fuHandwriteTv == null) {
        break missingId;
      }

      // Runs only after the four key lookups succeed. If the root is not a FrameLayout, this cast
      // throws ClassCastException rather than the missing-view exception.
      FrameLayout handwriteKeyboardContainerFlt = (FrameLayout) rootView;

      id = R.id.handwrite_newline_tv;
      TextView handwriteNewlineTv = rootView.findViewById(id);
      if (handwriteNewlineTv == null) {
        break missingId;
      }

      id = R.id.ju_handwrite_tv;
      TextView juHandwriteTv = rootView.findViewById(id);
      if (juHandwriteTv == null) {
        break missingId;
      }

      id = R.id.num_handwrite_tv;
      TextView numHandwriteTv = rootView.findViewById(id);
      if (numHandwriteTv == null) {
        break missingId;
      }

      id = R.id.paint_view;
      PaintView paintView = rootView.findViewById(id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = rootView.findViewById(id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.row_four_llt;
      LinearLayout rowFourLlt = rootView.findViewById(id);
      if (rowFourLlt == null) {
        break missingId;
      }

      id = R.id.space_handwrite_tv;
      TextView spaceHandwriteTv = rootView.findViewById(id);
      if (spaceHandwriteTv == null) {
        break missingId;
      }

      id = R.id.wen_handwrite_tv;
      TextView wenHandwriteTv = rootView.findViewById(id);
      if (wenHandwriteTv == null) {
        break missingId;
      }

      // The root cast repeats the one made for the container field, so both arguments are the same
      // object.
      return new LayoutKeyboardHandwriteBinding((FrameLayout) rootView, atHandwriteTv,
          deleteHandwriteTv, douHandwriteTv, fuHandwriteTv, handwriteKeyboardContainerFlt,
          handwriteNewlineTv, juHandwriteTv, numHandwriteTv, paintView, rightLl, rowFourLlt,
          spaceHandwriteTv, wenHandwriteTv);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // form, so the NullPointerException message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
