// Stand-in for the GroMore SDK's reward video (ad service not rebuilt): loads at once; a show plays nothing and reports shown, complete, reward and close.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSlot slot;

    public TTRewardAd(Context context, String adUnitId) {
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        main.post(() -> {
            this.slot = slot;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return slot != null;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        RewardItem reward = new RewardItem(slot.getRewardName(), slot.getRewardAmount());
        slot = null;
        main.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(reward);
            listener.onRewardedAdClosed();
        });
    }

    /** The price in cents, as text. */
    public String getPreEcpm() {
        return "0";
    }
}
