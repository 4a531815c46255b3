// Stand-in for the MeiShu SDK's splash loader (ad service not rebuilt): loads at once; a show puts a plain view in the container and closes after 3 s.
package com.meishu.sdk.core.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.meishu.sdk.core.loader.InteractionListener;

public class SplashAdLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashAdListener listener;

    public SplashAdLoader(Context context, ViewGroup container, String posId, SplashAdListener listener, int timeoutMs) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAdOnly() {
        main.post(() -> listener.onAdLoaded(new ISplashAd() {
            private InteractionListener clicks;

            @Override
            public void setInteractionListener(InteractionListener interactionListener) {
                clicks = interactionListener;
            }

            @Override
            public void showAd(ViewGroup container) {
                TextView view = new TextView(context);
                view.setText("Splash ad " + posId);
                view.setOnClickListener(v -> {
                    if (clicks != null) clicks.onAdClicked();
                });
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                main.post(() -> {
                    listener.onAdPresent(this);
                    listener.onAdExposure();
                });
                main.postDelayed(() -> {
                    listener.onAdTimeOver(this);
                    listener.onAdClosed();
                }, 3000);
            }
        }));
    }
}
