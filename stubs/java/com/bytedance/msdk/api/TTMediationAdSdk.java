// Stand-in for the GroMore SDK's entry (ad service not rebuilt): initialize loads the config at once and tells the waiting callbacks.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TTSettingConfigCallback callback : new ArrayList<>(waiting)) {
                callback.configLoad();
            }
            waiting.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        waiting.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        waiting.remove(callback);
    }
}
