// Stand-in for the TT (Pangle) SDK's entry (ad service not rebuilt): init always succeeds, hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
