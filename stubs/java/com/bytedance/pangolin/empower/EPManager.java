// Stand-in for the TT mini-game SDK's entry (mini-game service not rebuilt): needs no engine download; opening a game with no signed-in user asks the host to sign in, else shows nothing.
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.so.InstallStatusCallback;

public class EPManager {
    private static EPConfig config;
    private static UserInfo userInfo;

    public static void init(Application application, EPConfig epConfig) {
        config = epConfig;
    }

    public static void preloadEmptyProcess() {
    }

    public static boolean appbrandSoReady() {
        return true;
    }

    public static void tryDownloadSo(InstallStatusCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0));
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void openGoldFarm(Activity activity) {
        open();
    }

    public static void openFromSchema(Activity activity, String schema) {
        open();
    }

    private static void open() {
        if ((userInfo == null || TextUtils.isEmpty(userInfo.sessionId)) && config != null && config.gameCallback != null) {
            config.gameCallback.onNeedLogin();
        }
    }
}
