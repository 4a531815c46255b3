// Stand-in for the KaiJia SDK's splash (ad service not rebuilt): shows a plain view in the container at once, dismisses after 3 s.
package com.kaijia.adsdk.Tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.kaijia.adsdk.Interface.KjSplashAdListener;

public class KjSplashAd {
    private final Context context;
    private final String posId;
    private final ViewGroup container;
    private final KjSplashAdListener listener;

    public KjSplashAd(Context context, String posId, ViewGroup container, KjSplashAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
    }

    public void loadAndShowAd() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onADLoaded();
            TextView view = new TextView(context);
            view.setText("Splash ad " + posId);
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
            listener.onADExposure();
        });
        main.postDelayed(listener::onAdDismiss, 3000);
    }
}
