/*
 * Binds the item_glod_desc_day layout, giving callers four text views, a nested ConstraintLayout
 * and three plain line views alongside the root. Construction always passes through bind, whether
 * the caller starts from inflate or from a view it inflated itself. bind resolves all eight
 * children in a fixed order and stops at the first one that is absent.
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

public final class ItemGlodDescDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final TextView itemDayDescTv;

  @NonNull
  public final TextView itemDayNumTv;

  @NonNull
  public final TextView itemDayTitleTv;

  /**
   * Found by id, unlike rootView, so this is a separate ConstraintLayout nested inside the root.
   */
  @NonNull
  public final ConstraintLayout layoutTitleCllt;

  /**
   * The three line views are typed as View, so their id lookups accept any view class.
   */
  @NonNull
  public final View lineViewDriverOne;

  @NonNull
  public final View lineViewDriverThree;

  @NonNull
  public final View lineViewDriverTwo;

  /**
   * Private; bind has already checked every argument for null, so the NonNull fields hold by
   * construction.
   */
  private ItemGlodDescDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDateTv,
      @NonNull TextView itemDayDescTv, @NonNull TextView itemDayNumTv,
      @NonNull TextView itemDayTitleTv, @NonNull ConstraintLayout layoutTitleCllt,
      @NonNull View lineViewDriverOne, @NonNull View lineViewDriverThree,
      @NonNull View lineViewDriverTwo) {
    this.rootView = rootView;
    this.itemDateTv = itemDateTv;
    this.itemDayDescTv = itemDayDescTv;
    this.itemDayNumTv = itemDayNumTv;
    this.itemDayTitleTv = itemDayTitleTv;
    this.layoutTitleCllt = layoutTitleCllt;
    this.lineViewDriverOne = lineViewDriverOne;
    this.lineViewDriverThree = lineViewDriverThree;
    this.lineViewDriverTwo = lineViewDriverTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlodDescDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlodDescDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is always the layout root; attaching to the
    // parent, when requested, happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_glod_desc_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlodDescDayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error path reads whichever id failed.
    int id;
    missingId: {
      id = R.id.item_date_tv;
      TextView itemDateTv = rootView.findViewById(id);
      if (itemDateTv == null) {
        break missingId;
      }

      id = R.id.item_day_desc_tv;
      TextView itemDayDescTv = rootView.findViewById(id);
      if (itemDayDescTv == null) {
        break missingId;
      }

      id = R.id.item_day_num_tv;
      TextView itemDayNumTv = rootView.findViewById(id);
      if (itemDayNumTv == null) {
        break missingId;
      }

      id = R.id.item_day_title_tv;
      TextView itemDayTitleTv = rootView.findViewById(id);
      if (itemDayTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_title_cllt;
      ConstraintLayout layoutTitleCllt = rootView.findViewById(id);
      if (layoutTitleCllt == null) {
        break missingId;
      }

      // The line views are looked up in the order one, three, two, which is alphabetical id order
      // rather than numeric order; if line_view_driver_three and line_view_driver_two are both
      // absent, three is reported.
      id = R.id.line_view_driver_one;
      View lineViewDriverOne = rootView.findViewById(id);
      if (lineViewDriverOne == null) {
        break missingId;
      }

      id = R.id.line_view_driver_three;
      View lineViewDriverThree = rootView.findViewById(id);
      if (lineViewDriverThree == null) {
        break missingId;
      }

      id = R.id.line_view_driver_two;
      View lineViewDriverTwo = rootView.findViewById(id);
      if (lineViewDriverTwo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new ItemGlodDescDayBinding((ConstraintLayout) rootView, itemDateTv, itemDayDescTv,
          itemDayNumTv, itemDayTitleTv, layoutTitleCllt, lineViewDriverOne, lineViewDriverThree,
          lineViewDriverTwo);
    }
    // getResourceName gives the full resource name for the failed id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
