// Stand-in for the GroMore SDK's full-screen video (ad service not rebuilt): loads at once; a show plays nothing and reports shown, complete and close.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTFullVideoAd(Context context, String adUnitId) {
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        main.post(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        main.post(() -> {
            listener.onFullVideoAdShow();
            listener.onVideoComplete();
            listener.onFullVideoAdClosed();
        });
    }
}
