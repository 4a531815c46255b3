// Stand-in for the TT (Pangle) SDK's feed ad (ad service not rebuilt): a plain image ad with a title.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String title, int index) {
        super(title, index);
    }

    /** 3 = one large image; the stand-in has no video. */
    public int getImageMode() {
        return 3;
    }

    /** The video view; the stand-in has none. */
    public View getAdView() {
        return null;
    }
}
