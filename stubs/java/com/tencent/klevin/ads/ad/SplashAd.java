// Stand-in for the Klevin SDK's splash (ad service not rebuilt): loads at once; a show reports shown and, after 3 s, closed.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

public class SplashAd {
    private SplashAdListener listener;

    private SplashAd() {
    }

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new SplashAd()));
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShow);
        main.postDelayed(listener::onAdClosed, 3000);
    }

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onAdLoadError(int error, String msg);

        void onTimeOut();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int error, String msg);
    }
}
