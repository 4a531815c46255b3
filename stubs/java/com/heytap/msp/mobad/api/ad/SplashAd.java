// Stand-in for the Oppo ads SDK's splash (ad service not rebuilt): made, it reports shown and, after 3 s, dismissed.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    public SplashAd(Context context, String posId, ISplashAdListener listener, SplashAdParams params) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShow);
        main.postDelayed(listener::onAdDismissed, 3000);
    }
}
