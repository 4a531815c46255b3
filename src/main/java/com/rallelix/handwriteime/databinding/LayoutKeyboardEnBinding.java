/*
 * Gives typed access to the views of the English keyboard layout resource layout_keyboard_en: a
 * LinearLayout root holding four row LinearLayouts, twenty-six letter TextViews and several other
 * key TextViews. The inflate overloads turn that resource into a view tree and pass its root to
 * bind. bind looks up every required view by id and fails fast on the first one absent. Only when
 * all are found does it build an instance through the private constructor. Callers therefore get
 * either a binding whose every public field refers to a view in that tree or an exception, never a
 * partly filled binding.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class LayoutKeyboardEnBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the same object as enKeyboardContainerLlt, because bind casts the
   * root itself for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The letter fields AEnTv through ZEnTv each hold the TextView whose id is A_en_tv through
   * Z_en_tv. They are final and set once in the constructor, so a binding stays tied to the tree
   * it was bound to.
   */
  @NonNull
  public final TextView AEnTv;

  @NonNull
  public final TextView BEnTv;

  @NonNull
  public final TextView CEnTv;

  @NonNull
  public final TextView DEnTv;

  @NonNull
  public final TextView EEnTv;

  @NonNull
  public final TextView FEnTv;

  @NonNull
  public final TextView GEnTv;

  @NonNull
  public final TextView HEnTv;

  @NonNull
  public final TextView IEnTv;

  @NonNull
  public final TextView JEnTv;

  @NonNull
  public final TextView KEnTv;

  @NonNull
  public final TextView LEnTv;

  @NonNull
  public final TextView MEnTv;

  @NonNull
  public final TextView NEnTv;

  @NonNull
  public final TextView OEnTv;

  @NonNull
  public final TextView PEnTv;

  @NonNull
  public final TextView QEnTv;

  @NonNull
  public final TextView REnTv;

  @NonNull
  public final TextView SEnTv;

  @NonNull
  public final TextView TEnTv;

  @NonNull
  public final TextView UEnTv;

  @NonNull
  public final TextView VEnTv;

  @NonNull
  public final TextView WEnTv;

  @NonNull
  public final TextView XEnTv;

  @NonNull
  public final TextView YEnTv;

  @NonNull
  public final TextView ZEnTv;

  @NonNull
  public final TextView daxieEnTv;

  @NonNull
  public final TextView deleteEnTv;

  /**
   * Not looked up by id: bind assigns the root view here, so changing this container changes the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout enKeyboardContainerLlt;

  @NonNull
  public final TextView fuEnTv;

  @NonNull
  public final TextView numEnTv;

  @NonNull
  public final LinearLayout rowFourEnLlt;

  @NonNull
  public final LinearLayout rowOneEnLlt;

  @NonNull
  public final LinearLayout rowThreeEnLlt;

  @NonNull
  public final LinearLayout rowTwoEnLlt;

  @NonNull
  public final TextView spaceEnTv;

  @NonNull
  public final TextView tvEnNewline;

  /**
   * Private so that only bind, after checking every lookup, can create an instance. Most
   * parameters share the type TextView, so a swap of arguments at the single call in bind would
   * still compile; that call must keep this parameter order.
   */
  private LayoutKeyboardEnBinding(@NonNull LinearLayout rootView, @NonNull TextView AEnTv,
      @NonNull TextView BEnTv, @NonNull TextView CEnTv, @NonNull TextView DEnTv,
      @NonNull TextView EEnTv, @NonNull TextView FEnTv, @NonNull TextView GEnTv,
      @NonNull TextView HEnTv, @NonNull TextView IEnTv, @NonNull TextView JEnTv,
      @NonNull TextView KEnTv, @NonNull TextView LEnTv, @NonNull TextView MEnTv,
      @NonNull TextView NEnTv, @NonNull TextView OEnTv, @NonNull TextView PEnTv,
      @NonNull TextView QEnTv, @NonNull TextView REnTv, @NonNull TextView SEnTv,
      @NonNull TextView TEnTv, @NonNull TextView UEnTv, @NonNull TextView VEnTv,
      @NonNull TextView WEnTv, @NonNull TextView XEnTv, @NonNull TextView YEnTv,
      @NonNull TextView ZEnTv, @NonNull TextView daxieEnTv, @NonNull TextView deleteEnTv,
      @NonNull LinearLayout enKeyboardContainerLlt, @NonNull TextView fuEnTv,
      @NonNull TextView numEnTv, @NonNull LinearLayout rowFourEnLlt,
      @NonNull LinearLayout rowOneEnLlt, @NonNull LinearLayout rowThreeEnLlt,
      @NonNull LinearLayout rowTwoEnLlt, @NonNull TextView spaceEnTv,
      @NonNull TextView tvEnNewline) {
    this.rootView = rootView;
    this.AEnTv = AEnTv;
    this.BEnTv = BEnTv;
    this.CEnTv = CEnTv;
    this.DEnTv = DEnTv;
    this.EEnTv = EEnTv;
    this.FEnTv = FEnTv;
    this.GEnTv = GEnTv;
    this.HEnTv = HEnTv;
    this.IEnTv = IEnTv;
    this.JEnTv = JEnTv;
    this.KEnTv = KEnTv;
    this.LEnTv = LEnTv;
    this.MEnTv = MEnTv;
    this.NEnTv = NEnTv;
    this.OEnTv = OEnTv;
    this.PEnTv = PEnTv;
    this.QEnTv = QEnTv;
    this.REnTv = REnTv;
    this.SEnTv = SEnTv;
    this.TEnTv = TEnTv;
    this.UEnTv = UEnTv;
    this.VEnTv = VEnTv;
    this.WEnTv = WEnTv;
    this.XEnTv = XEnTv;
    this.YEnTv = YEnTv;
    this.ZEnTv = ZEnTv;
    this.daxieEnTv = daxieEnTv;
    this.deleteEnTv = deleteEnTv;
    this.enKeyboardContainerLlt = enKeyboardContainerLlt;
    this.fuEnTv = fuEnTv;
    this.numEnTv = numEnTv;
    this.rowFourEnLlt = rowFourEnLlt;
    this.rowOneEnLlt = rowOneEnLlt;
    this.rowThreeEnLlt = rowThreeEnLlt;
    this.rowTwoEnLlt = rowTwoEnLlt;
    this.spaceEnTv = spaceEnTv;
    this.tvEnNewline = tvEnNewline;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and is not added to any container.
   */
  @NonNull
  public static LayoutKeyboardEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static LayoutKeyboardEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than parent, which bind needs. Passing parent still lets the inflater build layout params
    // that fit it.
    View root = inflater.inflate(R.layout.layout_keyboard_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and each id below must map to a view of the cast type. A
   * wrong type throws ClassCastException at that cast, while a missing id leads to the
   * NullPointerException after the block.
   */
  @NonNull
  public static LayoutKeyboardEnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A single exit for every failed lookup: each null result breaks to the code after the block,
    // while full success returns from inside it, so that code runs only on failure.
    missingId: {
      // findViewById searches rootView and its descendants. The lookups run in this fixed order
      // and stop at the first null, so only the first missing id is reported even when several are
      // absent.
      id = R.id.A_en_tv;
      TextView AEnTv = (TextView) rootView.findViewById(id);
      if (AEnTv == null) {
        break missingId;
      }

      id = R.id.B_en_tv;
      TextView BEnTv = (TextView) rootView.findViewById(id);
      if (BEnTv == null) {
        break missingId;
      }

      id = R.id.C_en_tv;
      TextView CEnTv = (TextView) rootView.findViewById(id);
      if (CEnTv == null) {
        break missingId;
      }

      id = R.id.D_en_tv;
      TextView DEnTv = (TextView) rootView.findViewById(id);
      if (DEnTv == null) {
        break missingId;
      }

      id = R.id.E_en_tv;
      TextView EEnTv = (TextView) rootView.findViewById(id);
      if (EEnTv == null) {
        break missingId;
      }

      id = R.id.F_en_tv;
      TextView FEnTv = (TextView) rootView.findViewById(id);
      if (FEnTv == null) {
        break missingId;
      }

      id = R.id.G_en_tv;
      TextView GEnTv = (TextView) rootView.findViewById(id);
      if (GEnTv == null) {
        break missingId;
      }

      id = R.id.H_en_tv;
      TextView HEnTv = (TextView) rootView.findViewById(id);
      if (HEnTv == null) {
        break missingId;
      }

      id = R.id.I_en_tv;
      TextView IEnTv = (TextView) rootView.findViewById(id);
      if (IEnTv == null) {
        break missingId;
      }

      id = R.id.J_en_tv;
      TextView JEnTv = (TextView) rootView.findViewById(id);
      if (JEnTv == null) {
        break missingId;
      }

      id = R.id.K_en_tv;
      TextView KEnTv = (TextView) rootView.findViewById(id);
      if (KEnTv == null) {
        break missingId;
      }

      id = R.id.L_en_tv;
      TextView LEnTv = (TextView) rootView.findViewById(id);
      if (LEnTv == null) {
        break missingId;
      }

      id = R.id.M_en_tv;
      TextView MEnTv = (TextView) rootView.findViewById(id);
      if (MEnTv == null) {
        break missingId;
      }

      id = R.id.N_en_tv;
      TextView NEnTv = (TextView) rootView.findViewById(id);
      if (NEnTv == null) {
        break missingId;
      }

      id = R.id.O_en_tv;
      TextView OEnTv = (TextView) rootView.findViewById(id);
      if (OEnTv == null) {
        break missingId;
      }

      id = R.id.P_en_tv;
      TextView PEnTv = (TextView) rootView.findViewById(id);
      if (PEnTv == null) {
        break missingId;
      }

      id = R.id.Q_en_tv;
      TextView QEnTv = (TextView) rootView.findViewById(id);
      if (QEnTv == null) {
        break missingId;
      }

      id = R.id.R_en_tv;
      TextView REnTv = (TextView) rootView.findViewById(id);
      if (REnTv == null) {
        break missingId;
      }

      id = R.id.S_en_tv;
      TextView SEnTv = (TextView) rootView.findViewById(id);
      if (SEnTv == null) {
        break missingId;
      }

      id = R.id.T_en_tv;
      TextView TEnTv = (TextView) rootView.findViewById(id);
      if (TEnTv == null) {
        break missingId;
      }

      id = R.id.U_en_tv;
      TextView UEnTv = (TextView) rootView.findViewById(id);
      if (UEnTv == null) {
        break missingId;
      }

      id = R.id.V_en_tv;
      TextView VEnTv = (TextView) rootView.findViewById(id);
      if (VEnTv == null) {
        break missingId;
      }

      id = R.id.W_en_tv;
      TextView WEnTv = (TextView) rootView.findViewById(id);
      if (WEnTv == null) {
        break missingId;
      }

      id = R.id.X_en_tv;
      TextView XEnTv = (TextView) rootView.findViewById(id);
      if (XEnTv == null) {
        break missingId;
      }

      id = R.id.Y_en_tv;
      TextView YEnTv = (TextView) rootView.findViewById(id);
      if (YEnTv == null) {
        break missingId;
      }

      id = R.id.Z_en_tv;
      TextView ZEnTv = (TextView) rootView.findViewById(id);
      if (ZEnTv == null) {
        break missingId;
      }

      id = R.id.daxie_en_tv;
      TextView daxieEnTv = (TextView) rootView.findViewById(id);
      if (daxieEnTv == null) {
        break missingId;
      }

      id = R.id.delete_en_tv;
      TextView deleteEnTv = (TextView) rootView.findViewById(id);
      if (deleteEnTv == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the ClassCastException comes from this cast, after the
      // letter and delete lookups have already succeeded.
      LinearLayout enKeyboardContainerLlt = (LinearLayout) rootView;

      id = R.id.fu_en_tv;
      TextView fuEnTv = (TextView) rootView.findViewById(id);
      if (fuEnTv == null) {
        break missingId;
      }

      id = R.id.num_en_tv;
      TextView numEnTv = (TextView) rootView.findViewById(id);
      if (numEnTv == null) {
        break missingId;
      }

      id = R.id.row_four_en_llt;
      LinearLayout rowFourEnLlt = (LinearLayout) rootView.findViewById(id);
      if (rowFourEnLlt == null) {
        break missingId;
      }

      id = R.id.row_one_en_llt;
      LinearLayout rowOneEnLlt = (LinearLayout) rootView.findViewById(id);
      if (rowOneEnLlt == null) {
        break missingId;
      }

      id = R.id.row_three_en_llt;
      LinearLayout rowThreeEnLlt = (LinearLayout) rootView.findViewById(id);
      if (rowThreeEnLlt == null) {
        break missingId;
      }

      id = R.id.row_two_en_llt;
      LinearLayout rowTwoEnLlt = (LinearLayout) rootView.findViewById(id);
      if (rowTwoEnLlt == null) {
        break missingId;
      }

      id = R.id.space_en_tv;
      TextView spaceEnTv = (TextView) rootView.findViewById(id);
      if (spaceEnTv == null) {
        break missingId;
      }

      id = R.id.tv_en_newline;
      TextView tvEnNewline = (TextView) rootView.findViewById(id);
      if (tvEnNewline == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every @NonNull field of the new
      // binding holds a view.
      return new LayoutKeyboardEnBinding((LinearLayout) rootView, AEnTv, BEnTv, CEnTv, DEnTv, EEnTv,
          FEnTv, GEnTv, HEnTv, IEnTv, JEnTv, KEnTv, LEnTv, MEnTv, NEnTv, OEnTv, PEnTv, QEnTv, REnTv,
          SEnTv, TEnTv, UEnTv, VEnTv, WEnTv, XEnTv, YEnTv, ZEnTv, daxieEnTv, deleteEnTv,
          enKeyboardContainerLlt, fuEnTv, numEnTv, rowFourEnLlt, rowOneEnLlt, rowThreeEnLlt,
          rowTwoEnLlt, spaceEnTv, tvEnNewline);
    }
    // getResourceName turns the id into its full resource name. For example, a tree with every
    // letter key but no daxie_en_tv passes the A to Z checks, leaves id at R.id.daxie_en_tv, and
    // the message ends in id/daxie_en_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a failed lookup must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
