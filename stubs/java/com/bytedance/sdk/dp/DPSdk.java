// Stand-in for the TT content (DP) SDK's entry (ad service not rebuilt): init answers success; the factory makes the content widgets.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DPSdk {
    private static DPSdkConfig config;

    public static void init(Context context, String settingFile, DPSdkConfig dpSdkConfig) {
        config = dpSdkConfig;
        if (dpSdkConfig.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> dpSdkConfig.initListener.onInitComplete(true));
        }
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory();
    }
}
