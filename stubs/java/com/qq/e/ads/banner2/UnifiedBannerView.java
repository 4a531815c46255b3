// Stand-in for the GDT SDK's banner view (ad service not rebuilt): a plain text banner, reported received, exposed and clicked.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Context context, String posId, UnifiedBannerADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            TextView text = new TextView(getContext());
            text.setText("Banner ad " + posId);
            removeAllViews();
            addView(text);
            listener.onADReceive();
            main.post(listener::onADExposure);
        });
    }

    public void setRefresh(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }
}
