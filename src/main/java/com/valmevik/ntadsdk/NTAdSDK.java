package com.valmevik.ntadsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.valmevik.ntadsdk.itr.EmPowerInitCallBack;
import com.valmevik.ntadsdk.itr.FastAdCallBack;
import com.valmevik.ntadsdk.itr.ScreenAdCallBack;
import com.valmevik.ntadsdk.utils.TopActivityUtil;

import java.util.List;

/**
 * 广告SDK入口
 */
public class NTAdSDK {
    private static Context mContext;
    public static FastAdCallBack fastAdCallBack;
    public static ScreenAdCallBack screenAdCallBack;

    /**
     * 初始化：保存应用Context，初始化各广告平台，注册热启动开屏，上报上次未完成的广告
     */
    public static void init(Context context, NTAdConfig config) {
        mContext = context.getApplicationContext();
        NTAdManager.init(config);
        NTAdManager.registerActivityLifecycle((Application) mContext);
        TopActivityUtil.register((Application) mContext);
        NTAdManager.checkCacheAndReport();
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 小游戏进程是否存在，不存在返回-100
     */
    public static int checkGameProcessIsHave(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName != null && info.processName.contains("mini")) {
                    return info.pid;
                }
            }
        }
        return -100;
    }

    public static void initTTEPConfig(Application application, long versionCode, String videoAdId, EmPowerInitCallBack callBack) {
        NTAdManager.initEPConfig(application, versionCode, videoAdId, callBack);
    }
}
