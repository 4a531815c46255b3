// Stand-in for the BXM SDK's self-render ad loader (ad service not rebuilt): answers with one plain ad.
package com.dhcw.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import java.util.Collections;

public class BDAdvanceNativeRenderAd {
    private BDAdvanceNativeRenderListener listener;

    public BDAdvanceNativeRenderAd(Activity activity, ViewGroup container, String posId) {
    }

    public void setBdAdvanceNativeRenderListener(BDAdvanceNativeRenderListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onLoadAd(Collections.singletonList(new BDAdvanceNativeRenderItem())));
    }
}
