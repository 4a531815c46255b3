/*
 * Holds typed references to the views of the activity_glod_desc layout: inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id and wraps the header
 * in a nested binding. A binding is created only when every child is found; otherwise bind throws,
 * so callers never get a partly filled object.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGlodDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleStyleOneBinding headerRootLayout;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView listRcv;

  @NonNull
  public final View topLineView;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private ActivityGlodDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleStyleOneBinding headerRootLayout,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView listRcv,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.headerRootLayout = headerRootLayout;
    this.layoutRefresh = layoutRefresh;
    this.listRcv = listRcv;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlodDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so its layout params apply to the
   * root without adding it; the root is added by hand only when asked, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static ActivityGlodDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glod_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlodDescBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when one fails and the labelled block is
    // left early the message below names exactly that view; later lookups are not tried.
    int id;
    missingId: {
      id = R.id.header_root_layout;
      View headerRootLayout = rootView.findViewById(id);
      if (headerRootLayout == null) {
        break missingId;
      }
      // The header is an included layout whose own binding is built from the view just found.
      LayoutTitleStyleOneBinding binding_headerRootLayout = LayoutTitleStyleOneBinding.bind(headerRootLayout);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.list_rcv;
      RecyclerView listRcv = (RecyclerView) rootView.findViewById(id);
      if (listRcv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = rootView.findViewById(id);
      if (topLineView == null) {
        break missingId;
      }

      return new ActivityGlodDescBinding((ConstraintLayout) rootView, binding_headerRootLayout,
          layoutRefresh, listRcv, topLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
