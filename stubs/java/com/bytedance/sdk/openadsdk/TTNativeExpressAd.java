// Stand-in for the TT (Pangle) SDK's template ad (ad service not rebuilt): a plain text view with a close control that calls the dislike callback; render reports success, then shown, a tap a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, String title) {
        view = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        view.addView(text);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (dislike != null) dislike.onSelected(0, "关闭", false);
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    /** 2 = opens a page in the browser. */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        main.post(() -> {
            listener.onRenderSuccess(view, 300, 150);
            if (!(listener instanceof AdInteractionListener)) {
                main.post(() -> listener.onAdShow(view, getInteractionType()));
            }
        });
    }

    /** Shows the interstitial; with no page to close, it reports shown and then dismissed. */
    public void showInteractionExpressAd(Activity activity) {
        main.post(() -> {
            listener.onAdShow(view, getInteractionType());
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
