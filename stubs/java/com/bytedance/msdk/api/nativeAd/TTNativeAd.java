// Stand-in for the GroMore SDK's native ad (ad service not rebuilt): plain texts and image, shown once registered, clicks from the given views.
package com.bytedance.msdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final int index;
    private TTNativeAdListener listener;

    TTNativeAd(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Plain ad description " + index;
    }

    public String getImageUrl() {
        return "https://ads.example/img/" + index + ".png";
    }

    public List<String> getImageList() {
        return Collections.singletonList(getImageUrl());
    }

    /** 3 = one large image; the stand-in has no video. */
    public int getAdImageMode() {
        return 3;
    }

    public boolean isExpressAd() {
        return false;
    }

    /** The template view of an express ad; the stand-in's ads are self-rendered. */
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener videoListener) {
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }
}
