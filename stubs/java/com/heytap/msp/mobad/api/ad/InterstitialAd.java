// Stand-in for the Oppo ads SDK's interstitial (ad service not rebuilt): loads at once; a show reports shown and closed.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IInterstitialAdListener listener;

    public InterstitialAd(Context context, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(listener::onAdReady);
    }

    public void showAd() {
        main.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
