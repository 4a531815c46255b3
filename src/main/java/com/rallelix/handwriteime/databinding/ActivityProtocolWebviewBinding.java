/*
 * Wraps the activity_protocol_webview layout, whose root is a FrameLayout, and exposes that root
 * both through getRoot and as containerLayout. Callers either inflate the layout, optionally
 * adding it to a parent, or pass an already inflated root to bind. Both paths end in bind, which
 * casts the root and builds the holder.
 */
package com.rallelix.handwriteime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelix.handwriteime.R;

public final class ActivityProtocolWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  private ActivityProtocolWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. Attaching here would make inflate return the parent rather than the
    // root. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_protocol_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolWebviewBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would produce a holder with
    // null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerLayout is the root itself, so both fields hold one object. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout containerLayout = (FrameLayout) rootView;

    return new ActivityProtocolWebviewBinding((FrameLayout) rootView, containerLayout);
  }
}
