// Stand-in for the GDT SDK's express 2.0 ad (ad service not rebuilt): a plain text view; render reports success and exposure, a tap a click.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class NativeExpressADData2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView view;
    private AdEventListener listener;

    NativeExpressADData2(Context context, String title) {
        view = new TextView(context);
        view.setText(title);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        main.post(() -> {
            listener.onRenderSuccess();
            main.post(listener::onExposed);
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
    }
}
