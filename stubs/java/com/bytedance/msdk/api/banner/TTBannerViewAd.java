// Stand-in for the GroMore SDK's banner (ad service not rebuilt): a plain text banner, shown once attached, a tap a click.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.bytedance.msdk.api.AdSlot;

public class TTBannerViewAd {
    private final TextView view;
    private TTAdBannerListener listener;

    public TTBannerViewAd(Context context, String adUnitId) {
        view = new TextView(context);
        view.setText("Banner ad " + adUnitId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callBack.onAdLoaded();
            main.post(() -> {
                if (listener != null) listener.onAdShow();
            });
        });
    }

    public View getBannerView() {
        return view;
    }

    /** The price in cents, as text. */
    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
    }
}
