// Stand-in for the MeiShu SDK's entry (ad service not rebuilt): init always succeeds.
package com.meishu.sdk.core;

import android.content.Context;

public class AdSdk {
    private static MSAdConfig config;

    public static void init(Context context, MSAdConfig adConfig) {
        config = adConfig;
    }
}
