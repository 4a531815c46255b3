// Stand-in for the KS SDK's self-render ad (ad service not rebuilt): plain texts and one image, shown once registered, clicks from the given views.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final long posId;
    private final int index;

    KsNativeAd(long posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getAppName() {
        return "Ad " + index + " of " + posId;
    }

    public String getAdDescription() {
        return "Plain ad description " + index;
    }

    /** 0 unknown, 1 video, 2 one image, 3 several images: the stand-in has one image. */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("https://ads.example/img/" + index + ".png"));
    }

    /** The network's logo; the stand-in has none. */
    public Bitmap getSdkLogo() {
        return null;
    }

    /** The video view; the stand-in has no video. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return null;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
