// Stand-in for the GroMore SDK's native ad loader (ad service not rebuilt): answers with plain ads.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdSlot;
import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 1; i <= slot.getAdCount(); i++) {
                ads.add(new TTNativeAd("Ad " + i + " of " + adUnitId, i));
            }
            callback.onAdLoaded(ads);
        });
    }
}
