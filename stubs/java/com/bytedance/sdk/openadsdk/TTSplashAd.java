// Stand-in for the TT (Pangle) SDK's splash ad (ad service not rebuilt): a plain text view; once taken it reports shown, a tap a click, and time over after 3 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = new TextView(context);
        view.setText("Splash ad " + codeId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 2));
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        main.post(() -> listener.onAdShow(view, 2));
        main.postDelayed(() -> listener.onAdTimeOver(), 3000);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
