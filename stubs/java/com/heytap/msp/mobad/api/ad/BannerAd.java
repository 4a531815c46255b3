// Stand-in for the Oppo ads SDK's banner (ad service not rebuilt): a plain text view; load reports ready and shown, a tap a click.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Context context, String posId) {
        view = new TextView(context);
        view.setText("Banner ad " + posId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void destroyAd() {
    }
}
