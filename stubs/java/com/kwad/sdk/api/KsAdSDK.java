// Stand-in for the KS SDK's entry (ad service not rebuilt): init always succeeds, hands out the loader.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static Context appContext;

    public static boolean init(Context context, SdkConfig config) {
        appContext = context.getApplicationContext();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
