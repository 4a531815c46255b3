// Stand-in for the TT AppLog SDK's entry (analytics service not rebuilt): init succeeds and tells the log sink; nothing is sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (initConfig.logger != null) {
            initConfig.logger.log("AppLog started for " + initConfig.appId + " on " + initConfig.channel, null);
        }
    }
}
