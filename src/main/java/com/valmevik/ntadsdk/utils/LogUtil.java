package com.valmevik.ntadsdk.utils;

import android.util.Log;

/**
 * 日志（debug时输出）
 */
public class LogUtil {
    private static final String TAG = "NTADSDK";
    private static boolean logSwitch = true;

    public static void setLogUtilSwitch(boolean isOpen) {
        logSwitch = isOpen;
    }

    public static void e(String msg) {
        if (logSwitch && msg != null) {
            Log.e(TAG, msg);
        }
    }
}
