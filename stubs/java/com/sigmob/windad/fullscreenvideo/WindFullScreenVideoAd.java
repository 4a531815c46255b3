// Stand-in for the Sigmob SDK's full-screen video (ad service not rebuilt): a load answers loaded, a show plays nothing and reports start, end and close.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WindFullScreenVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WindFullScreenAdRequest request;
    private WindFullScreenVideoAdListener listener;
    private boolean loaded;

    public WindFullScreenVideoAd(Activity activity, WindFullScreenAdRequest request) {
        this.request = request;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = true;
            listener.onFullScreenVideoAdLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity) {
        main.post(() -> {
            if (!loaded) {
                listener.onFullScreenVideoAdLoadError(600, "not loaded", request.placementId);
                return;
            }
            listener.onFullScreenVideoAdPlayStart(request.placementId);
            listener.onFullScreenVideoAdPlayEnd(request.placementId);
            listener.onFullScreenVideoAdClosed(request.placementId);
        });
    }
}
