// Stand-in for the Oppo ads SDK's template ad loader (ad service not rebuilt): answers with a plain text ad; render reports success and shown, a tap a click.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import java.util.Collections;

public class NativeTempletAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final INativeTempletAdListener listener;

    /** params: the size asked for; the stand-in needs none. */
    public NativeTempletAd(Context context, String posId, Object params, INativeTempletAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        TextView view = new TextView(context);
        view.setText("Ad of " + posId);
        INativeTempletAdView ad = new INativeTempletAdView() {
            @Override
            public View getAdView() {
                return view;
            }

            @Override
            public void render() {
                main.post(() -> {
                    listener.onRenderSuccess(this);
                    listener.onAdShow(this);
                });
            }
        };
        view.setOnClickListener(v -> listener.onAdClick(ad));
        main.post(() -> listener.onAdSuccess(Collections.singletonList(ad)));
    }

    public void destroyAd() {
    }
}
