// Stand-in for the GDT SDK's template ad view (ad service not rebuilt): a plain text view; render reports success and exposure, a tap a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class NativeExpressADView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, String title, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText(title);
        addView(text);
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void preloadVideo() {
        main.post(() -> mediaListener.onVideoCached(this));
    }

    public void render() {
        main.post(() -> {
            listener.onRenderSuccess(this);
            main.post(() -> listener.onADExposure(this));
        });
    }

    public void destroy() {
        removeAllViews();
    }

    /** What the template ad shows. */
    public static class BoundData {
        /** 1 = image; the stand-in has no video. */
        public int getAdPatternType() {
            return 1;
        }
    }
}
