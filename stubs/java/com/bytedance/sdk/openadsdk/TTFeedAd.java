// Stand-in for the TT (Pangle) SDK's feed ad (ad service not rebuilt): a plain image ad with a title.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import java.util.Collections;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    private final String title;
    private final int index;

    TTFeedAd(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    /** 3 = one large image; the stand-in has no video. */
    public int getImageMode() {
        return 3;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("https://ads.example/img/" + index + ".png"));
    }

    /** The video view; the stand-in has none. */
    public View getAdView() {
        return null;
    }
}
