// Stand-in for the GDT SDK's native ad data (ad service not rebuilt): plain texts and image, exposure on bind, clicks from the bound views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import java.util.List;

public class NativeUnifiedADData {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final int index;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + index + " of " + posId;
    }

    public String getDesc() {
        return "Plain ad description " + index;
    }

    public String getImgUrl() {
        return "https://ads.example/img/" + index + ".png";
    }

    public boolean isAppAd() {
        return false;
    }

    /** 1 = image; the stand-in has no video. */
    public int getAdPatternType() {
        return 1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }
        main.post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        main.post(() -> {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
        });
    }

    public void preloadVideo(VideoPreloadListener preloadListener) {
        main.post(preloadListener::onVideoCached);
    }

    public void resume() {
    }

    public void destroy() {
    }
}
