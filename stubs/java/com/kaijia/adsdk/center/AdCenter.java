// Stand-in for the KaiJia SDK's entry (ad service not rebuilt): keeps the app id, init always succeeds.
package com.kaijia.adsdk.center;

import android.content.Context;

public class AdCenter {
    private static AdCenter instance;
    private String appId;

    public static AdCenter getInstance(Context context) {
        if (instance == null) instance = new AdCenter();
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }
}
