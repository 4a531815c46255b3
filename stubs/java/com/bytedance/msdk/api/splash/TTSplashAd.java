// Stand-in for the GroMore SDK's splash (ad service not rebuilt): loads at once, shows a plain view in the container, dismisses after 3 s.
package com.bytedance.msdk.api.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** fallback: the network to ask when the config can't be had; the stand-in needs none. */
    public void loadAd(AdSlot slot, Object fallback, TTSplashAdLoadCallback callback, int timeoutMs) {
        main.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("Splash ad " + adUnitId);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main.post(listener::onAdShow);
        main.postDelayed(listener::onAdDismiss, 3000);
    }

    /** The price in cents, as text. */
    public String getPreEcpm() {
        return "0";
    }
}
