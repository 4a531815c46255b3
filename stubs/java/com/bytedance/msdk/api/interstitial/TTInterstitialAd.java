// Stand-in for the GroMore SDK's interstitial (ad service not rebuilt): loads at once; a show reports shown and closed.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdSlot;
import java.util.Collections;
import java.util.List;

public class TTInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Context context, String adUnitId) {
    }

    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        main.post(callback::onInterstitialLoad);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            listener.onInterstitialShow();
            listener.onInterstitialClosed();
        });
    }

    /** The price in cents, as text. */
    public String getPreEcpm() {
        return "0";
    }

    /** What each network answered; the stand-in asks none. */
    public List<String> getAdLoadInfoList() {
        return Collections.emptyList();
    }
}
