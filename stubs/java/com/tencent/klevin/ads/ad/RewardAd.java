// Stand-in for the Klevin SDK's reward video (ad service not rebuilt): loads at once; a show plays nothing and reports shown, complete, reward and close.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

public class RewardAd {
    private RewardAdListener listener;

    private RewardAd() {
    }

    public static void load(RewardAdRequest request, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardAd ad = new RewardAd();
            listener.onAdLoaded(ad);
            listener.onVideoPrepared(ad);
        });
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdClosed();
        });
    }

    public interface RewardAdLoadListener {
        void onAdLoaded(RewardAd ad);

        void onVideoPrepared(RewardAd ad);

        void onAdLoadError(int error, String msg);
    }

    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int error, String msg);
    }
}
