// Stand-in for the Baidu ads SDK's splash (ad service not rebuilt): loads at once, shows a plain view in the container, dismisses after 3 s.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        main.post(listener::onADLoaded);
    }

    public void loadAndShow(ViewGroup container) {
        main.post(() -> {
            listener.onADLoaded();
            show(container);
        });
    }

    public void show(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("Splash ad " + adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main.post(listener::onAdPresent);
        main.postDelayed(listener::onAdDismissed, 3000);
    }
}
