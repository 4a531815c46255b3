// Stand-in for the BXM SDK's entry (ad service not rebuilt): keeps the app key, init always succeeds; the stand-ins need no permission.
package com.dhcw.sdk.manager;

import android.content.Context;

public class BDManager {
    private static final BDManager INSTANCE = new BDManager();
    private String appKey;

    public static BDManager getStance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.appKey = appKey;
    }

    public void requestPermission(Context context) {
    }
}
