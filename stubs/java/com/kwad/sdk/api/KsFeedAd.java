// Stand-in for the KS SDK's template feed ad (ad service not rebuilt): a plain text view, shown once made, a tap a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    private final String title;
    private AdInteractionListener listener;

    KsFeedAd(String title) {
        this.title = title;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShow();
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
