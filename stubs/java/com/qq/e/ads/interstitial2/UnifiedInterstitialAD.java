// Stand-in for the GDT SDK's interstitial / full-screen ad (ad service not rebuilt): loads at once, a show reports opened, exposed and closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedInterstitialAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean open;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        main.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void showAsPopupWindow() {
        main.post(() -> {
            open = true;
            listener.onADOpened();
            listener.onADExposure();
            main.post(this::close);
        });
    }

    public void showFullScreenAD(Activity activity) {
        showAsPopupWindow();
    }

    public void close() {
        if (open) {
            open = false;
            listener.onADClosed();
        }
    }
}
