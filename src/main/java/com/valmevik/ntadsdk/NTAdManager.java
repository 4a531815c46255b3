/*
 * NTAdManager keeps one static NTAdConfig and starts each third-party ad SDK whose key in that
 * config is non-empty, then sets that SDK's ready flag so callers can query it through the
 * getXxxIsReady accessors. init stores the config and runs initAd. When a TtEp key is set, initAd
 * also copies app identity and keys into key-value storage, so initEpManager can rebuild its setup
 * from storage alone, as initEPConfigMini does in a process whose name contains "mini". The EP
 * path runs initEPConfig, then getTTEpVideoPlacementId (an encrypted POST on a worker thread),
 * then handler message 0, which saves placement ids and calls initEpManager. Other entry points
 * register a hot-launch splash trigger, report cached ad requests that never loaded or showed, and
 * fetch the GDTInstallDialog limits.
 */
package com.valmevik.ntadsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.bx.xmsdk.XMSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dhcw.sdk.manager.BDAdvanceConfig;
import com.dhcw.sdk.manager.BDManager;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.kaijia.adsdk.center.AdCenter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.loopj.android.http.RequestParams;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.NTAppAdConfigBean;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheBean;
import com.valmevik.ntadsdk.cache.AdRequestCacheList;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.AdVideoEventCallbackImpl;
import com.valmevik.ntadsdk.itr.EmPowerInitCallBack;
import com.valmevik.ntadsdk.itr.MiniProcessCallbackImpl;
import com.valmevik.ntadsdk.ui.NTAdHotLaunchSplashActivity;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NetStateUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.ThreadManager;
import com.qq.e.comm.managers.GDTADManager;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;
import com.tt.miniapphost.util.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NTAdManager {
    /**
     * Set only by init. Every getter below returns "" or false while it is null. initAd,
     * initOppoAd and the download-config callback read it directly, so init must be called before
     * initOppo.
     */
    private static NTAdConfig mNTAdConfig;

    /**
     * Used as the context for key-value reads in initEpManager. It is set by initEPConfig or
     * initEPConfigMini, and one of them must run before initEpManager.
     */
    private static Application mApplication;
    /**
     * Placement id given to initEPConfig. initEPConfigMini reuses this static value, so it is null
     * in a process where initEPConfig has not run.
     */
    private static String videoPlaceId;
    /**
     * Callback stored by initEPConfig. The handler passes it to initEpManager, and initEpManager
     * also hands it to MiniProcessCallbackImpl.getInstance for the game callback.
     */
    private static EmPowerInitCallBack mPowerInitCallBack;


    /**
     * The config is stored before initAd runs, so the getters work during setup. Any exception
     * escaping initAd is printed and swallowed. SDKs that come after the failing step in initAd
     * stay uninitialized and their ready flags remain false.
     */
    public static void init(NTAdConfig NTAdConfig) {
        mNTAdConfig = NTAdConfig;
        try {
            initAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts MobAdManager with the given key through initOppoAd. An empty key does nothing and
     * leaves the ready flag unchanged.
     */
    public static void initOppo(String oppoAppKey) {
        initOppoAd(oppoAppKey);
    }

    //获取配置
    public static String getAppName() {
        // Before init these getters return "", so requests built from them in
        // getTTEpVideoPlacementId and requestDirectDownloadConfig send empty fields rather than
        // failing.
        if (mNTAdConfig == null) {
            return "";
        }

        return mNTAdConfig.getAppName();
    }

    public static String getAppVersion() {
        if (mNTAdConfig == null) {
            return "";
        }

        return mNTAdConfig.getAppVersion();
    }

    public static String getAppId() {
        if (mNTAdConfig == null) {
            return "";
        }

        return mNTAdConfig.getAppId();
    }

    public static String getUserId() {
        if (mNTAdConfig == null) {
            return "";
        }

        return mNTAdConfig.getUserId();
    }

    public static String getAppChannel() {
        if (mNTAdConfig == null) {
            return "";
        }

        return mNTAdConfig.getAppChannel();
    }

    //穿山甲配置
    public static boolean getTTIsReady() {
        // Each ready flag holds only what initAd or initOppoAd set on the config. It stays false
        // until the matching step succeeds, and before init it is always false.
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isTTReady();
    }

    //广点通配置
    public static boolean getGDTIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isGdtReady();
    }

    //百度配置
    public static boolean getBaiduIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isBaiduReady();
    }

    //快手配置
    public static boolean getKsIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isKsReady();
    }

    //穿山甲内容联盟配置
    public static boolean getTtNrIsReady() {
        // Uses the same null guard as the other flags, written as one expression. The flag is set
        // later from the DPSdk init listener, so it can still be false just after init returns.
        return mNTAdConfig != null && mNTAdConfig.isTtNrReady();
    }

    //oppo配置
    public static boolean getOppoIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isOppoReady();
    }

    //开加配置
    public static boolean getKaiJiaIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isKaiJiaReady();
    }

    //bxm配置
    public static boolean getBxmIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }

        return mNTAdConfig.isBxmReady();
    }

    //聚合sdk配置
    public static boolean getTTMSDKIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        return mNTAdConfig.isTtMSDKReady();
    }

    //巨量引擎
    public static boolean getTTEpIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        return mNTAdConfig.isTtEpReady();
    }

    //腾讯游戏
    public static boolean getTxyxIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        // Set only from the Klevin onSuccess callback, which arrives asynchronously, so this can
        // read false right after init.
        return mNTAdConfig.isTxyxReady();
    }


    //小满配置
    public static boolean getXiaoManIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        return mNTAdConfig.isXiaoManReady();
    }

    //sigmob配置
    public static boolean getSigmobIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        return mNTAdConfig.isSigmobReady();
    }

    //美数配置
    public static boolean getMeiShuIsReady() {
        if (mNTAdConfig == null) {
            return false;
        }
        return mNTAdConfig.isMeiShuReady();
    }


    //直接下载广点通配置
    public static String getGdtInstallTotalNum() {
        // These three strings are filled by requestDirectDownloadConfig from the GDTInstallDialog
        // entry's total, day and interval fields. Until that response arrives they hold whatever
        // NTAdConfig starts with.
        if (mNTAdConfig == null) {
            return "";
        }
        return mNTAdConfig.getGdtInstallTotalNum();
    }

    public static String getGdtInstallDayNum() {
        if (mNTAdConfig == null) {
            return "";
        }
        return mNTAdConfig.getGdtInstallDayNum();
    }

    public static String getGdtInstallIntervalNum() {
        if (mNTAdConfig == null) {
            return "";
        }
        return mNTAdConfig.getGdtInstallIntervalNum();
    }

    /**
     * Each SDK step checks its own key and runs independently. Some steps set the ready flag
     * unconditionally, while others take it from the SDK's return value or from a later callback.
     */
    private static void initAd() {
        //Android 9.0及以上，非主进程需给webview设置不同的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, WebView data directories cannot be shared across processes. Any process
            // whose name differs from the package name therefore gets its process name as a
            // directory suffix before any SDK creates a WebView.
            String processName = NTAdSDK.getCurProcessName(NTAdSDK.getAppContext());
            if (processName != null) {
                boolean defaultProcess = processName.equals(NTAdSDK.getAppContext().getPackageName());
                if (!defaultProcess) {
                    WebView.setDataDirectorySuffix(processName);
                    LogUtil.e("多进程更改webView的后缀");
                }
            }
        }

        // These values are persisted only when a TtEp key is configured, because only
        // initEpManager reads them back. Each value is written only if storage is empty and the
        // config value is non-empty, so the first stored value wins. For example, a stored
        // nt_ad_appVersion of "1.0" stays "1.0" even when a later init passes "1.1".
        if (!TextUtils.isEmpty(mNTAdConfig.getTtEpAppKey())) {
            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_appVersion")) && !TextUtils.isEmpty(mNTAdConfig.getAppVersion())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_appVersion", mNTAdConfig.getAppVersion());
            }

            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_appId")) && !TextUtils.isEmpty(mNTAdConfig.getAppId())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_appId", mNTAdConfig.getAppId());
            }

            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_appName")) && !TextUtils.isEmpty(mNTAdConfig.getAppName())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_appName", mNTAdConfig.getAppName());
            }

            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_appChannel")) && !TextUtils.isEmpty(mNTAdConfig.getAppChannel())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_appChannel", mNTAdConfig.getAppChannel());
            }

            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_ttappkey")) && !TextUtils.isEmpty(mNTAdConfig.getTTAppKey())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_ttappkey", mNTAdConfig.getTTAppKey());
            }

            if (TextUtils.isEmpty(SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_ttEpAppKey")) && !TextUtils.isEmpty(mNTAdConfig.getTtEpAppKey())) {
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_ttEpAppKey", mNTAdConfig.getTtEpAppKey());
            }
        }


        // The log switch is set before any SDK starts, so setup logging follows the config's debug
        // flag.
        LogUtil.setLogUtilSwitch(mNTAdConfig.isDebug());

        //穿山甲
        if (!TextUtils.isEmpty(mNTAdConfig.getTTAppKey())) {
            // The ready flag is set to true right after this call, without checking any result
            // from TTAdSdk.init.
            TTAdSdk.init(
                    NTAdSDK.getAppContext(),
                    new TTAdConfig.Builder()
                            .appId(mNTAdConfig.getTTAppKey())
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(mNTAdConfig.isDebug())
                            .directDownloadNetworkType(4) //允许直接下载的网络状态
                            .supportMultiProcess(true)
                            .needClearTaskReset()
                            .build());

            mNTAdConfig.setTTReady(true);
        }


        //美数
        if (!TextUtils.isEmpty(mNTAdConfig.getMeiShuAppKey())) {
            // The test-server flag is fixed to false, and only SDK logging follows the debug
            // setting.
            MSAdConfig msAdConfig = new MSAdConfig.Builder()
                    .appId(mNTAdConfig.getMeiShuAppKey())
                    .isTest(false)//true 测试服务器 false 正式服务器
                    .enableDebug(mNTAdConfig.isDebug())//打开日志输出

                    .downloadConfirm(2)//下载确认方式
                    .build();
            AdSdk.init(NTAdSDK.getAppContext(), msAdConfig);

            mNTAdConfig.setMeiShuReady(true);
        }


        //百度应用名称、下载弹框设置
        if (!TextUtils.isEmpty(mNTAdConfig.getBaiduAppKey())) {
            // The builder needs the app name as well as the key, and init is called on the built
            // config. The ready flag is then set unconditionally.
            new BDAdConfig.Builder()
                    .setAppName(mNTAdConfig.getAppName())
                    .setAppsid(mNTAdConfig.getBaiduAppKey())
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(NTAdSDK.getAppContext())
                    .init();

            mNTAdConfig.setBaiduReady(true);
        }


        //初始化快手
        if (!TextUtils.isEmpty(mNTAdConfig.getKSAppKey())) {
            // The ready flag takes the boolean returned by KsAdSDK.init, so a false result leaves
            // this SDK marked not ready.
            mNTAdConfig.setKsReady(KsAdSDK.init(NTAdSDK.getAppContext(), new SdkConfig.Builder()
                    .appId(mNTAdConfig.getKSAppKey())
                    .appName(mNTAdConfig.getAppName())
                    .showNotification(true) // 是否展示下载通知栏
                    .debug(mNTAdConfig.isDebug())   // 是否为开发阶段
                    .build()));
        }


        //广点通初始化
        if (!TextUtils.isEmpty(mNTAdConfig.getGDTAppKey())) {
            // As with KsAdSDK, the ready flag is whatever initWith returns.
            mNTAdConfig.setGdtReady(GDTADManager.getInstance().initWith(NTAdSDK.getAppContext(), mNTAdConfig.getGDTAppKey()));
        }


        //初始化开加
        if (!TextUtils.isEmpty(mNTAdConfig.getKaiJiaAppKey())) {
            // AdCenter is obtained and initialized with the same application context, and the flag
            // is set without checking a result.
            AdCenter.getInstance(NTAdSDK.getAppContext()).init(NTAdSDK.getAppContext(), mNTAdConfig.getKaiJiaAppKey());

            mNTAdConfig.setKaiJiaReady(true);
        }


        // Both the Sigmob id and the key must be non-empty. The flag takes the boolean returned by
        // startWithOptions.
        if (!TextUtils.isEmpty(mNTAdConfig.getSigmobAppId()) && !TextUtils.isEmpty(mNTAdConfig.getSigmobAppKey())) {
            //sigmob初始化
            mNTAdConfig.setSigmobReady(WindAds.sharedAds().startWithOptions(NTAdSDK.getAppContext(), new WindAdOptions(mNTAdConfig.getSigmobAppId(), mNTAdConfig.getSigmobAppKey(), false)));
        }


        if (!TextUtils.isEmpty(mNTAdConfig.getBxmAppKey())) {
            //bxm初始化
            BDAdvanceConfig.getInstance().setAppName(mNTAdConfig.getAppName()).setDebug(mNTAdConfig.isDebug()).enableAudit(false);
            BDManager.getStance().init(NTAdSDK.getAppContext(), mNTAdConfig.getBxmAppKey());

            mNTAdConfig.setBxmReady(true);
        }


        //聚合SDK
        if (!TextUtils.isEmpty(mNTAdConfig.getTtMAppKey())) {
            // This is the only SDK step with its own try block. An exception here is printed,
            // initAd continues with the next SDKs, and the TtMSDK flag stays false.
            try {
                TTMediationAdSdk.initialize(NTAdSDK.getAppContext(),
                        new com.bytedance.msdk.api.TTAdConfig.Builder()
                                .appId(mNTAdConfig.getTtMAppKey())
                                .appName(mNTAdConfig.getAppName())
                                .openAdnTest(mNTAdConfig.isDebug())
                                .isPanglePaid(false)//是否是首个广告变现代表应用
                                .openDebugLog(mNTAdConfig.isDebug())
                                .usePangleTextureView(true)
                                .setPangleTitleBarTheme(1)
                                .allowPangleShowNotify(true)
                                .setPangleDirectDownloadNetworkType(new int[]{4})
                                .needPangleClearTaskReset(new String[]{})
                                .build());

                mNTAdConfig.setTtMSDKReady(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        //腾讯游戏
        if (!TextUtils.isEmpty(mNTAdConfig.getTxyxAppKey())) {
            KlevinConfig.Builder builder = new KlevinConfig.Builder()
                    .appId(mNTAdConfig.getTxyxAppKey()) //媒体ID
                    .debugMode(mNTAdConfig.isDebug()) //设置日志等级,true则允许打印log,false反之
                    .directDownloadNetworkType(31);


            // Initialization is asynchronous. Only onSuccess sets the flag, and onError just logs,
            // leaving the flag false.
            KlevinManager.init(NTAdSDK.getAppContext(), builder.build(), new InitializationListener() {
                @Override
                public void onSuccess() {
                    //initSuccess
                    mNTAdConfig.setTxyxReady(true);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.e("腾讯游戏SDK初始化失败:" + msg);
                    //initFailed
                }

                @Override
                public void onIdentifier(boolean authorized, String deviceId) {
                }
            });
        }

        // Both the key and the secret are required. The app context is cast to Application, so
        // NTAdSDK.getAppContext must return the Application instance or a ClassCastException
        // aborts the rest of initAd.
        if (!TextUtils.isEmpty(mNTAdConfig.getXiaoManAppKey()) && !TextUtils.isEmpty(mNTAdConfig.getXiaoManSecretKey())) {
            //设置是否是debug
            XMSdk.setDebug(mNTAdConfig.isDebug());
            //初始化小满广告SDK
            XMSdk.init((Application) NTAdSDK.getAppContext(), mNTAdConfig.getXiaoManAppKey(), mNTAdConfig.getXiaoManSecretKey());
            mNTAdConfig.setXiaoManReady(true);
        }

        //穿山甲内容联盟
        if (!TextUtils.isEmpty(mNTAdConfig.getTtNrAppKey())) {
            // AppLog is started here with the TtNr key and the app channel because the DPSdk
            // config below sets needInitAppLog(false) and relies on this instance.
            InitConfig config = new InitConfig(mNTAdConfig.getTtNrAppKey(), mNTAdConfig.getAppChannel());
            config.setUriConfig(0);
            config.setAbEnable(true);
            config.setAutoStart(true);

            AppLog.init(NTAdSDK.getAppContext(), config);


            DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder()
                    .debug(mNTAdConfig.isDebug())
                    .needInitAppLog(false)//因为宿主内已经在使用 AppLog，所以不需要内容联盟SDK再次初始化
                    .appId(mNTAdConfig.getTtNrAppKey())
                    .initListener(new DPSdkConfig.InitListener() {
                        @Override
                        public void onInitComplete(boolean success) {
                            // The flag is set from the success value delivered later by the DPSdk
                            // listener, so it may flip after initAd has returned.
                            mNTAdConfig.setTtNrReady(success);
                        }
                    })
                    .build();
            DPSdk.init(NTAdSDK.getAppContext(), "SDK_Setting_5059538.json", dpSdkConfig);
        }


        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
            }
        });

        //  请求直接下载配置
        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                // requestDirectDownloadConfig builds its encrypted request and then submits its
                // own task to ThreadManager for the network call. This outer task only keeps that
                // preparation off the caller's thread.
                requestDirectDownloadConfig();
            }
        });


        // The OAID is requested only when the network is connected and a context exists.
        if (NetStateUtil.isNetConnetced() && NTAdSDK.getAppContext() != null) {
            DeviceUtil.getOaid(NTAdSDK.getAppContext());
        }



    }

    /**
     * Reads mNTAdConfig for the debug flag, so it needs init to have run first. The ready flag is
     * set right after MobAdManager.init, without a result check.
     */
    private static void initOppoAd(String oppoAppKey) {
        //OPPO广告初始化
        if (!TextUtils.isEmpty(oppoAppKey)) {
            //OPPO初始化配置封装类
            InitParams initParams = new InitParams.Builder().setDebug(mNTAdConfig.isDebug()).build();
            //初始化OPPO广告SDK,初始化入口
            MobAdManager.getInstance().init(NTAdSDK.getAppContext(), oppoAppKey, initParams);

            mNTAdConfig.setOppoReady(true);
        }
    }

    /**
     * Stores the application, placement id and callback in static fields, then only starts the
     * placement request. EPManager itself is initialized later, when handler message 0 arrives
     * with the server's answer.
     */
    public static void initEPConfig(Application application, long versionCode, String videoPlaceId, EmPowerInitCallBack callBack) {
        mApplication = application;
        NTAdManager.videoPlaceId = videoPlaceId;
        mPowerInitCallBack = callBack;

        getTTEpVideoPlacementId(mApplication, versionCode, videoPlaceId);
    }

    public static void initEPConfigMini(Application application) {
        mApplication = application;
        // Only a process whose name contains "mini" initializes the EP manager here. It passes
        // versionCode 0 and a null callback, so EPConfig gets version 0 and any setup error is
        // silent.
        String currentProcessName = ProcessUtil.getCurProcessName(mApplication);
        if (currentProcessName.contains("mini")) {
            initEpManager(0, videoPlaceId, null);
        }
    }

    public static void initEpManager(long versionCode, String videoPlaceId, EmPowerInitCallBack callBack) {

        // Every value comes from key-value storage rather than from mNTAdConfig. This lets the
        // method run in a process where init never ran, provided initAd and handler message 0
        // stored the values earlier.
        String appName = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_appName");
        String appChannel = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_appChannel");
        String ttAppKey = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_ttappkey");

        String ttEpAppKey = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_ttEpAppKey");

        String ttEpVideoId = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_videoPlacementId");
        final String videoAdId = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_videoAdId");
        final String videoPlaceIdKv = SharePerfenceUtils.getInstance(mApplication).getKV("nt_ad_videoPlaceId");

        // The three steps are independent, and a missing value only reports onInitError before
        // moving on. For example, with ttAppKey missing but the EP keys and video id present, the
        // callback gets onInitError and then onInitComplete.
        if (!TextUtils.isEmpty(ttEpAppKey) && !TextUtils.isEmpty(appChannel)) {
            InitConfig config = new InitConfig(ttEpAppKey, appChannel);
            config.setUriConfig(0);
            // The logger discards every AppLog message, since log() has an empty body.
            config.setLogger(new ILogger() {
                @Override
                public void log(String s, Throwable throwable) {

                }
            });
            config.setAutoStart(true);
            AppLog.init(mApplication, config);
        } else {
            if (callBack != null) {
                callBack.onInitError("请检查是否传入巨量引擎appKey或渠道");
            }
        }


        // Unlike initAd, this TTAdSdk setup always has debug off and also requires a stored app
        // name.
        if (!TextUtils.isEmpty(ttAppKey) && !TextUtils.isEmpty(appName)) {
            //穿山甲
            TTAdSdk.init(
                    mApplication,
                    new TTAdConfig.Builder()
                            .appId(ttAppKey)
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(false)
                            .directDownloadNetworkType(4) //允许直接下载的网络状态
                            .supportMultiProcess(true)
                            .needClearTaskReset()
                            .build());
        } else {
            if (callBack != null) {
                callBack.onInitError("请检查是否传入头条appKey");
            }
        }


        // The EP setup needs the video placement id that handler message 0 stores. Until that
        // response has been saved once, this branch reports an error instead of initializing.
        if (!TextUtils.isEmpty(ttEpAppKey) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(ttEpVideoId)) {
            EPConfig epConfig = new EPConfig.Builder()
                    .appId(ttEpAppKey)
                    .appName(appName)
                    .excitingVideoId(ttEpVideoId)
                    .channel(appChannel)
                    .gameScheme("ntdeeplink")
                    .hostAppName(appName)
                    .versionCode((int) versionCode)
                    .gameCallback(MiniProcessCallbackImpl.getInstance(mPowerInitCallBack))
                    .AdVideoEventCallback(new AdVideoEventCallbackImpl(videoAdId, videoPlaceIdKv))
                    .build();

            EPManager.init(mApplication, epConfig);
            // mNTAdConfig is null in a process where init never ran, so the flag is set only when
            // a config exists.
            if (mNTAdConfig != null) {
                mNTAdConfig.setTtEpReady(true);
            }

            if (callBack != null) {
                callBack.onInitComplete();
            }
        } else {
            if (callBack != null) {
                callBack.onInitError("请检查是否传入头条巨量引擎appKey,并重试");
            }
        }
    }

    //巨量引擎
    public static void getTTEpVideoPlacementId(final Context activity, final long versionCode, final String videoPlaceId) {
        // An empty placement id logs and returns before any request. All later failures are logged
        // and swallowed, so callers get no direct result and the EP setup simply never starts.
        try {
            if (TextUtils.isEmpty(videoPlaceId)) {
                LogUtil.e("NTADSDK(Video)===>未填写视频广告位ID");
                return;
            }

            // The timestamp is sent in whole seconds; for example, 12345 ms becomes 12.
            Long time = System.currentTimeMillis() / 1000L;
            Map<String, Object> map = new HashMap<>();
            map.put("time", time);
            map.put("system", "android");
            map.put("version", getAppVersion());
            map.put("sdk_version", "2.8.8");
            map.put("appkey", getAppId());
            map.put("adpositionId", videoPlaceId);
            map.put("isIphoneX", 0);
            map.put("channel", getAppChannel());

            // The parameter map is serialized to JSON, encrypted, and sent as the single form
            // field "code". The server answers in the same encrypted form inside
            // BaseResponseBean.data.
            String json = JSON.toJSONString(map);
            final RequestParams data = new RequestParams();
            data.put("code", AesUtils.encrypt(json));

            // The blocking post runs on a ThreadManager worker with a 5000 ms timeout. Its result
            // reaches initEpManager through a handler message rather than a direct call.
            ThreadManager.getInstance().excute(new Runnable() {
                @Override
                public void run() {
                    HttpUtils.syncPostRequest("https://ads.vendor.example/api/Adlist/getAdList", data, 5000, new ResponseCallBack() {
                        @Override
                        public void onSucess(String response) {
                            if (TextUtils.isEmpty(response)) {
                                LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值为空");
                                return;
                            }

                            try {
                                BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                                // A code of 1 means the data field carries an encrypted payload.
                                // Any other code is logged with the same message used for an empty
                                // response.
                                if (baseResponseBean.getCode() == 1) {

                                    try {
                                        String responseDes = AesUtils.decrypt(baseResponseBean.getData());
                                        if (TextUtils.isEmpty(responseDes)) {
                                            LogUtil.e("NTADSDK(Video)===>没有数据");
                                            return;
                                        }

                                        final VideoAdConfigBean config = JSON.parseObject(responseDes, VideoAdConfigBean.class);
                                        // The parsed config is cached under the placement id only
                                        // when it has a non-null ad list. The filter below runs
                                        // whether or not the cache was written.
                                        if(config != null && config.getAdConfigs() != null) {
                                            //数据缓存
                                            DataCacheHelper.initialized().saveObject(config, VideoAdConfigBean.class, videoPlaceId);
                                        }

                                        // getVideoFilteredAd runs once to decide whether to
                                        // continue and again to get the entry itself. The null
                                        // check after the second call covers it returning nothing.
                                        boolean showAd = AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, config) != null;
                                        if (!showAd) {
                                            LogUtil.e("NTADSDK(Video)===>拉取广告配置成功，但没有可展示的广告");
                                            return;
                                        }

                                        VideoAdConfigBean.AdConfigsBean filterAd = AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, config);

                                        if (filterAd != null) {
                                            // The bundle carries the chosen ad and placement ids,
                                            // the requested place id, and versionCode, so handler
                                            // case 0 has everything initEpManager needs.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("videoAdId", filterAd.getAdID());
                                            bundle.putString("videoPlacementId", filterAd.getPlacementID());
                                            bundle.putString("videoPlaceId", videoPlaceId);
                                            bundle.putLong("versionCode", versionCode);

                                            // The message what value 0 selects the only case
                                            // handled by the handler below.
                                            handler.sendMessage(handler.obtainMessage(0, bundle));
                                        } else {
                                            LogUtil.e("NTADSDK(Video)===>没有可展示的广告");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.e("NTADSDK(Video)===>广告数据格式错误");
                                    }
                                } else {
                                    LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值为空");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值格式错误");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            LogUtil.e(String.format("NTADSDK(Video)===>拉取服务器广告配失败:%s", error));
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(String.format("NTADSDK(Video)===>失败:%s", e.getMessage()));
        }
    }

    /**
     * 注册前后台回调 热启动
     */
    public static void registerActivityLifecycle(Application application) {
        // appCount counts activities that have started but not stopped, and isHot becomes true
        // after the first start. On a cold launch appCount is 0 and isHot is false, so no splash
        // shows; then isHot becomes true and appCount becomes 1. After going to the background
        // (count back to 0), the next start takes the hot-launch check.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int appCount;
            private boolean isHot;//判断启动广告条件：true 热启动;反之则反

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    if (isHot && appCount == 0) {
                        String splashAdId = SharePerfenceUtils.getInstance(activity).getSplashAdId();
                        int splashAdReshowTime = SharePerfenceUtils.getInstance(activity).getSplashAdReshowTime();
                        long splashAdShowTime = SharePerfenceUtils.getInstance(activity).getSplashAdShowTime();
                        long currentTime = System.currentTimeMillis();

                        // A stored reshow interval of 0 turns hot-launch splashes off entirely.
                        if (splashAdReshowTime == 0) {
                            return;
                        }

                        // The interval is stored in seconds and multiplied by 1000 to compare with
                        // milliseconds. For example, an interval of 30 with the last show 40000 ms
                        // ago gives 40000 > 30000, so the splash activity starts; 20000 ms ago
                        // would not.
                        if (!TextUtils.isEmpty(splashAdId) && splashAdShowTime > 0 && (currentTime - splashAdShowTime) > splashAdReshowTime * 1000) {
                            Intent intent = new Intent();
                            intent.setClass(activity, NTAdHotLaunchSplashActivity.class);
                            intent.putExtra("adPlaceId", splashAdId);
                            activity.startActivity(intent);
                        }
                    }

                    if (appCount == 0) {
                        isHot = true;
                    }

                    // The counter is increased after the check, so only a start that finds zero
                    // running activities counts as returning from the background.
                    appCount++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Each stop undoes one start. When every started activity has stopped, the count
                // is 0 again and the next start is treated as a hot launch.
                --appCount;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 检查本地广告数据缓存并上报
     */
    public static void checkCacheAndReport() {
        // A request with no matching load is reported as a load failure (4001), and a load with no
        // matching show as a show failure (4002). Matches are removed by deleting each bean's
        // serialized JSON text from the raw stored string, so a bean only cancels out when its
        // serialization matches exactly. For example, with requests A and B and loads A, only B is
        // reported with 4001.
        try {
            // 拉取缓存
            String adRequestCache = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdRequestCache();
            String adLoadCache = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdLoadCache();

            List<AdRequestCacheBean> adRequestCacheBeans = AdRequestCacheUtils.getAdCache();
            List<AdRequestCacheBean> adLoadCacheBeans = AdLoadCacheUtils.getAdCache();
            List<AdRequestCacheBean> adShowCacheBeans = AdShowCacheUtils.getAdCache();

            List<AdRequestCacheBean> mAdLoadList = new ArrayList<>();
            List<AdRequestCacheBean> mAdShowList = new ArrayList<>();

            //没有load
            if (adRequestCacheBeans != null && adRequestCacheBeans.size() > 0 && adLoadCacheBeans != null && adLoadCacheBeans.size() > 0) {
                for (int i = 0; i < adLoadCacheBeans.size(); i++) {
                    adRequestCache = adRequestCache.replace(JSON.toJSONString(adLoadCacheBeans.get(i)), "");
                }
            }

            // Whatever JSON text remains after the removals is parsed as an AdRequestCacheList,
            // and its beans become the entries to report.
            if (!adRequestCache.isEmpty()) {
                AdRequestCacheList cacheList = JSON.parseObject(adRequestCache, AdRequestCacheList.class);
                if (cacheList != null && cacheList.getBeans() != null) {
                    mAdLoadList.addAll(cacheList.getBeans());
                }
            }


            //清除缓存
            SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdRequestCache("");

            //上报
            if (mAdLoadList.size() > 0) {
                for (int i = 0; i < mAdLoadList.size(); i++) {
                    ReportUtils.reportAdFailedCache(mAdLoadList.get(i).getAdSource(), mAdLoadList.get(i).getAdId(),
                            mAdLoadList.get(i).getAdType(), "", "4001", "广告load失败", mAdLoadList.get(i).getTimeHappen());
                }
            }


            //没有show
            if (adLoadCacheBeans != null && adLoadCacheBeans.size() > 0 && adShowCacheBeans != null && adShowCacheBeans.size() > 0) {
                for (int i = 0; i < adShowCacheBeans.size(); i++) {
                    // This does the same text removal as above, taking shown beans out of the load
                    // cache.
                    adLoadCache = adLoadCache.replace(JSON.toJSONString(adShowCacheBeans.get(i)), "");
                }
            }

            if (!adLoadCache.isEmpty()) {
                AdRequestCacheList cacheList = JSON.parseObject(adLoadCache, AdRequestCacheList.class);
                if (cacheList != null && cacheList.getBeans() != null) {
                    mAdShowList.addAll(cacheList.getBeans());
                }
            }


            //清除缓存
            SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdLoadCache("");
            SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdShowCache("");

            if (mAdShowList.size() > 0) {
                for (int i = 0; i < mAdShowList.size(); i++) {
                    ReportUtils.reportAdFailedCache(mAdShowList.get(i).getAdSource(), mAdShowList.get(i).getAdId(),
                            mAdShowList.get(i).getAdType(), "", "4002", "广告show失败", mAdShowList.get(i).getTimeHappen());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求直接下载配置
     */
    public static void requestDirectDownloadConfig() {
        // This builds the same encrypted request as getTTEpVideoPlacementId but without
        // adpositionId. The call uses a shorter 3000 ms timeout.
        Long time = System.currentTimeMillis() / 1000L;
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("system", "android");
        map.put("version", getAppVersion());
        map.put("sdk_version", "2.8.8");
        map.put("appkey", getAppId());
        map.put("isIphoneX", 0);
        map.put("channel", getAppChannel());
        String json = JSON.toJSONString(map);
        final RequestParams data = new RequestParams();
        data.put("code", AesUtils.encrypt(json));

        final Bundle bundle = new Bundle();

        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                HttpUtils.syncPostRequest("https://ads.vendor.example/v1/configure/sdk", data, 3000, new ResponseCallBack() {
                    @Override
                    public void onSucess(String response) {
                        try {
                            BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                            if (baseResponseBean.getCode() == 1) {
                                String responseDes = AesUtils.decrypt(baseResponseBean.getData());
                                if (TextUtils.isEmpty(responseDes)) {
                                    LogUtil.e("NTADSDK(DirectDownload)===>没有数据");
                                    return;
                                }


                                // The decrypted payload is a JSON array of key/value entries. Only
                                // entries whose key is exactly GDTInstallDialog are used; their
                                // value is parsed as an object with string fields total, day and
                                // interval, and if several match, the last one wins.
                                List<NTAppAdConfigBean.AdConfigsBean> configs = JSON.parseArray(responseDes, NTAppAdConfigBean.AdConfigsBean.class);
                                if (configs != null && !configs.isEmpty()) {
                                    for (int i = 0; i < configs.size(); i++) {
                                        if (!TextUtils.isEmpty(configs.get(i).getKey()) && configs.get(i).getKey().equals("GDTInstallDialog")) {
                                            JSONObject object = JSONObject.parseObject(configs.get(i).getValue());

                                            mNTAdConfig.setGdtInstallTotalNum(object.getString("total"));
                                            mNTAdConfig.setGdtInstallDayNum(object.getString("day"));
                                            mNTAdConfig.setGdtInstallIntervalNum(object.getString("interval"));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored, so the GDT install limits keep their previous
                    // values.
                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
    }


    /**
     * The handler is created with the no-argument constructor, so it is bound to the looper of the
     * thread that first loads NTAdManager. Messages posted from the worker thread are handled
     * there.
     */
    private static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {
                    case 0: {
                        //保存视频广告位配置后初始化巨量引擎
                        Bundle bundle = (Bundle) msg.obj;

                        // The saved ids are replaced only when the new placement id is non-empty
                        // and either nothing is saved or it differs. For example, with "p1" saved,
                        // "p1" again writes nothing, while "p2" replaces all three values.
                        String savedVideoId = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getKV("nt_ad_videoPlacementId");
                        if (!TextUtils.isEmpty(bundle.getString("videoPlacementId"))) {
                            if (TextUtils.isEmpty(savedVideoId)) {
                                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoAdId", bundle.getString("videoAdId"));
                                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoPlacementId", bundle.getString("videoPlacementId"));
                                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoPlaceId", bundle.getString("videoPlaceId"));
                            } else {
                                if (!savedVideoId.equals(bundle.getString("videoPlacementId"))) {
                                    SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoAdId", bundle.getString("videoAdId"));
                                    SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoPlacementId", bundle.getString("videoPlacementId"));
                                    SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setKV("nt_ad_videoPlaceId", bundle.getString("videoPlaceId"));
                                }
                            }

                        } else {
                            LogUtil.e("未获取到视频广告位id");
                        }

                        // initEpManager runs even when no placement id came back. It then uses any
                        // previously saved id or reports an error through the stored callback.
                        initEpManager(bundle.getLong("versionCode"), bundle.getString("videoPlaceId"), mPowerInitCallBack);
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
