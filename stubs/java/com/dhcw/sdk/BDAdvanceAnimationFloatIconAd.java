// Stand-in for the BXM SDK's float icon (ad service not rebuilt): a plain text icon in the container, shown on load, a tap a click.
package com.dhcw.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class BDAdvanceAnimationFloatIconAd extends BDAdvanceBaseAppNative {
    private final Activity activity;
    private final ViewGroup container;
    private final String posId;
    private TextView icon;
    private BDAdvanceAnimationFloatIconListener listener;

    public BDAdvanceAnimationFloatIconAd(Activity activity, ViewGroup container, String posId) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
    }

    public void setBdAdvanceAnimationFloatIconListener(BDAdvanceAnimationFloatIconListener listener) {
        this.listener = listener;
    }

    public void setBdAppNativeOnClickListener(BDAppNativeOnClickListener listener) {
    }

    public void setBdAdvanceCloseViewListener(BDAdvanceCloseViewListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            icon = new TextView(activity);
            icon.setText("Ad " + posId);
            icon.setOnClickListener(v -> listener.onAdClicked());
            container.addView(icon);
            listener.onAdShow();
        });
    }

    public void destroyAd() {
        if (icon != null) container.removeView(icon);
    }
}
