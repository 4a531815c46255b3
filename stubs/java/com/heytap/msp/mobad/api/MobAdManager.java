// Stand-in for the Oppo ads SDK's entry (ad service not rebuilt): keeps the app key, init always succeeds.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private String appKey;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, InitParams params) {
        this.appKey = appKey;
    }
}
