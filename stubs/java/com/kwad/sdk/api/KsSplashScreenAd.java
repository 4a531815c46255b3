// Stand-in for the KS SDK's splash (ad service not rebuilt): a plain view that reports start, a tap a click, and ends after 3 s.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("Splash ad " + posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShowStart);
        main.postDelayed(listener::onAdShowEnd, 3000);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
