/*
 * Decides, loads and shows one splash ad for a placement, racing several ad network adapters when
 * the placement config asks for it. showSplashAd checks its inputs and then takes one of two
 * routes. It either shows from the cached placement config at once while refreshing that config in
 * the background, or waits for getSplashAdConfig, which posts an encrypted JSON request, decrypts
 * and caches the reply, and falls back to showSplashFromCache when the request or parsing fails.
 * isConcurrency sends configs with concurrency above 1 to showAd and the rest to
 * NewSplashAdManager. showAd builds one adapter per filtered config, collects their load results
 * in per-round maps, picks a winner on a qualifying load or at the fetchDelay deadline, and starts
 * a refill round when every config of a round has failed. Flags such as isShown, isLoad, timeOut,
 * adType, hasHighestWeight and failList are shared by all rounds and callbacks of one instance,
 * while fetchDelay and showTime are static.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.ad.concurrencysplash.BaiduConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.BaiduConcurrencySplashNativeAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.GDTConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.GDTConcurrencySplashNativeAd2;
import com.valmevik.ntadsdk.ad.concurrencysplash.JuChuangConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.KSConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.KSConcurrencySplashNativeAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.RGConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TTConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TTConcurrencySplashExpressAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TTConcurrencySplashFeedAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TXYXConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.YDConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.meishu.MeiShuConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.rg.RGRequestBean;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.global.AdTypeConfigs;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.SplashAdCallBack;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one splash request. isShown, timeOut, hasHighestWeight and
 * isDealWithContainer are set during a request and are not cleared anywhere in this class, so a
 * reused instance starts with the previous request's values. Callers configure it with setCustom,
 * registerClickedViews and setGeo before showSplashAd, because the cached-config path reads those
 * fields synchronously inside that call.
 */
public class SplashAdManager {
    private CountDownTimer countDownTimer;
    private BaseSplashAd mBaseSplashAd;
    private View bottomArea;
    /**
     * Holds the name of the network chosen by the most recent pass through the switch in showAd.
     * Each adapter callback reads its own captured copy. The timeout report in the deadline
     * runnable reads this field when it fires, so it gets whichever network was handled last.
     */
    private String adSource = "";
    /**
     * Makes the host's onAdSuccess and splashAdPrice fire once per success streak. The first
     * adapter success before the deadline sets it, and any adapter's onAdError clears it, so a
     * success after an error notifies the host again.
     */
    private boolean isLoad = false;
    /**
     * Set once a winner has been told to show, either in onAdLoaded or by the deadline. Both check
     * it, so a second winner is not picked. It is not reset, including across refill rounds.
     */
    boolean isShown = false;
    /**
     * Set by the deadline runnable. After that, onAdLoaded stops counting successes and
     * onAdSuccess stops notifying the host. Like isShown, it carries over into later rounds of the
     * same instance.
     */
    boolean timeOut = false;
    boolean isDouble = false;
    /**
     * True when at least one config of a round carries highestWeight 1, and it then limits the
     * immediate show in onAdLoaded to those flagged configs. It is only ever set, so a flag seen
     * in one round still applies in later rounds of the same instance.
     */
    boolean hasHighestWeight = false;
    /**
     * Ad type of the race winner, written by the deadline runnable or by the highestWeight and
     * first-config branches of onAdLoaded. While it is still 0, onSplashAdExposure sends the
     * success report itself. The deadline loop compares each loaded config's type with this value
     * to mark it as chosen or not.
     */
    int adType = 0;
    private static SplashAdConfigBean splashAdConfigBean;
    /**
     * Location handed only to the RGConcurrencySplashAd adapter when a round builds one. It is
     * null unless setGeo ran first.
     */
    private RGRequestBean.Device.Geo geo;
    /**
     * Deadline of a race in milliseconds, also passed to each adapter. Each round overwrites the
     * 4000 default from its config. Because the field is static, every instance sees the last
     * value written.
     */
    private static int fetchDelay = 4000;
    private static int zoomOutTime = 5000;
    /**
     * Display duration in milliseconds passed to each adapter. It is taken from the config's
     * showTime in seconds at the start of each round and is static like fetchDelay.
     */
    private static int showTime = 5000;
    private SplashAD gdtVSplashAd;
    /**
     * Set when any successful load comes from a config with isFullScreen 1. onSplashAdExposure
     * then places the guide images and tap areas further above the container's bottom edge.
     */
    private boolean isFullScreen = false;

    private boolean isCustom = false; // 是否是自渲染广告
    private View customAdView; // 自定义布局
    private boolean customFullScreen; // 自定义布局是否全屏
    private String customTitle; // 自定义布局标题
    private String customDesc; // 自定义布局描述
    /**
     * Size handed unchanged to every adapter and to NewSplashAdManager. It stays 0 when setCustom
     * was not called.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Views supplied by registerClickedViews, passed to GDTConcurrencySplashNativeAd2 and to
     * NewSplashAdManager. Null if nothing was registered.
     */
    private List<View> clickViews;

    /**
     * 展示广告（开屏广告加载与展示一体接口）
     *
     * @param splashPlaceId   开屏广告位ID
     * @param activity        展示广告的activity
     * @param AdContainer     广告容器
     * @param skipView        自定义跳过按钮
     * @param sloganHeight    广告下方自定义内容区域高度
     * @param splashAdCallBack 回调监听
     */
    public void showSplashAd(String splashPlaceId, Activity activity, ViewGroup AdContainer, NTSkipView skipView, final int sloganHeight,
                             final SplashAdCallBack splashAdCallBack) {
        try {
            // Stored before any validation so that both engines see it: showAd subtracts it from
            // the container height, and isConcurrency forwards it to NewSplashAdManager.
            bottomAreaHeight = sloganHeight;
            // The placement ID and the current time go to shared preferences before the ID is
            // checked, so even an empty ID overwrites the stored values. getSplashAdConfig writes
            // both once more.
            SharePerfenceUtils.getInstance(activity).setSplashAdId(splashPlaceId);
            //当前时间
            SharePerfenceUtils.getInstance(activity).setSplashAdShowTime(System.currentTimeMillis());
            // An empty or null placement ID ends the call with an error through the callback, and
            // no request is made.
            if (TextUtils.isEmpty(splashPlaceId)) {
                LogUtil.e("NTADSDK(Splash)===>未填写开屏广告位ID");
                splashAdCallBack.onAdError("未填写开屏广告位ID");
                return;
            }
            // A null activity ends the call silently, with no callback at all.
            if (activity == null) {
                LogUtil.e("NTADSDK(Splash)===>activity为空");
                return;
            }
            // With a null callback nothing below runs: no config is fetched and no ad is shown,
            // because every later step reports through this callback.
            if (splashAdCallBack != null) {
                if (activity == null || activity.isFinishing() || AdContainer == null) {
                    LogUtil.e("NTADSDK(Splash)===>不满足广告展示条件");
                    splashAdCallBack.onAdError("不满足广告展示条件");
                    return;
                }
                //检查缓存内是否有值，如果有就优先使用本地缓存的广告配置信息
                SplashAdConfigBean cacheConfigBean = DataCacheHelper.initialized().getCacheResp(SplashAdConfigBean.class);
                // Without a cached config the network reply decides the ad. The fetch therefore
                // runs with isCache false and shows once the reply arrives, or falls back to the
                // cache on error.
                if (cacheConfigBean == null) {
                    getSplashAdConfig(activity, splashPlaceId, AdContainer, skipView, false, splashAdCallBack);
                } else {
                    // A cached config whose loadType is 1 is not shown. The fresh config from the
                    // server drives the show, exactly as when no cache exists.
                    if (cacheConfigBean.getLoadType() == 1) {
                        getSplashAdConfig(activity, splashPlaceId, AdContainer, skipView, false, splashAdCallBack);
                    } else {
                        // Any other loadType shows the cached config at once with configFrom 3,
                        // then fetches with isCache true. The reply then only refreshes the cache
                        // and cannot start a second show or a second cache fallback.
                        isConcurrency(activity, splashPlaceId, AdContainer, skipView, cacheConfigBean, splashAdCallBack,3);//缓存
                        getSplashAdConfig(activity, splashPlaceId, AdContainer, skipView, true, splashAdCallBack);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取服务器开屏广告配置接口
     *
     * @param activity
     * @param isCache
     * @param splashAdCallBack
     */
    private void getSplashAdConfig(final Activity activity, final String splashPlaceId, final ViewGroup adContainer, final NTSkipView skipView, final boolean isCache, final SplashAdCallBack splashAdCallBack) {
        try {
            //当前的广告位ID
            SharePerfenceUtils.getInstance(activity).setSplashAdId(splashPlaceId);
            //当前时间
            SharePerfenceUtils.getInstance(activity).setSplashAdShowTime(System.currentTimeMillis());
            if (TextUtils.isEmpty(splashPlaceId)) {
                LogUtil.e("NTADSDK(Splash)===>未填写开屏广告位ID");
                splashAdCallBack.onAdError("未填写开屏广告位ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(Splash)===>activity为空");
                return;
            }

            // Taken once so the request payload and the success report share one start time. The
            // payload carries whole seconds through long division, so 1234567 ms gives 1234, while
            // the report gets the millisecond value.
            final Long adRequest = System.currentTimeMillis();
            // 构建广告配置请求参数
            Map<String, Object> adConfigMap = new HashMap<>();
            adConfigMap.put("time", (adRequest / 1000L));
            adConfigMap.put("system", "android");
            adConfigMap.put("version", NTAdManager.getAppVersion());
            adConfigMap.put("sdk_version", "2.8.8");
            adConfigMap.put("appkey", NTAdManager.getAppId());
            adConfigMap.put("adpositionId", splashPlaceId);
            adConfigMap.put("isIphoneX", 0);
            adConfigMap.put("channel", NTAdManager.getAppChannel());
            //新老用户识别 1：新用户 0：老用户
            adConfigMap.put("is_new", DeviceUtil.isNewUser( NTAdSDK.getAppContext(),System.currentTimeMillis()) ? 1 : 0);
            adConfigMap.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            adConfigMap.put("device_token", DeviceUtil.getIDFA( NTAdSDK.getAppContext()));
            adConfigMap.put("imei", DeviceUtil.getAnalyticsImei( NTAdSDK.getAppContext()));
            adConfigMap.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());
            // The map is serialised to JSON, passed through AesUtils.encrypt and sent as the
            // single form field code. The reply carries its payload in the data field of a
            // BaseResponseBean, which is passed through AesUtils.decrypt below.
            String adParams = JSON.toJSONString(adConfigMap);

            RequestParams params = new RequestParams();
            params.put("code", AesUtils.encrypt(adParams));
            // Posts with a timeout argument of 5000. Each failure path in the callback falls back
            // to the cached config only when isCache is false, because with isCache true
            // showSplashAd is already showing the cached config.
            HttpUtils.postRequest("https://adsys.example/api/Adlist/getAdList", params,5000, new ResponseCallBack() {
                @Override
                public void onSucess(String s) {
                    // Every outcome of this callback ends in a ReportUtils report; each failure
                    // path passes its own code pair and message.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            BaseResponseBean respBean = JSON.parseObject(s, BaseResponseBean.class);
                            // Only a code of 1 counts as success. Any other code is handled like
                            // an interface error.
                            if (respBean.getCode() == 1) {
                                if (splashAdCallBack != null) {
                                    try {
                                        String dataJson = AesUtils.decrypt(respBean.getData());
                                        // An empty decrypted payload ends here with an error to
                                        // the host and a report. There is no cache fallback, and
                                        // the error reaches the host even when isCache is true.
                                        if (TextUtils.isEmpty(dataJson)) {
                                            LogUtil.e("NTADSDK(Splash)===>没有数据");
                                            splashAdCallBack.onAdError("没有数据");
                                            ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9202","没有数据");
                                            return;
                                        }

                                        //解析出广告配置信息
                                        SplashAdConfigBean adConfigBean = JSON.parseObject(dataJson, SplashAdConfigBean.class);
                                        //缓存本次请求到的信息
                                        if (adConfigBean != null && adConfigBean.getAdConfigs() != null) {
                                            DataCacheHelper.initialized().saveObject(adConfigBean, SplashAdConfigBean.class);
                                        }

                                        // Reports the successful config fetch with the request
                                        // start time and the time the reply was handled.
                                        ReportUtils.reportGetAdListSuccess("", "0", splashPlaceId, adRequest, System.currentTimeMillis());
                                        // A null adConfigBean still reaches isConcurrency, which
                                        // catches the resulting exception and reports no showable
                                        // ad to the host.
                                        if (!isCache) {
                                            isConcurrency(activity, splashPlaceId, adContainer, skipView, adConfigBean, splashAdCallBack,1);//网络
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.e("NTADSDK(Splash)===>广告数据格式错误");
                                        if (!isCache) {
                                            showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
                                        }
                                        ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9202", "广告数据格式错误");
                                    }
                                }
                            } else {
                                LogUtil.e("NTADSDK(Splash)===>拉取服务器广告配置失败:返回值为空");
                                if (!isCache) {
                                    showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
                                }
                                ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9203", "接口报错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(Splash)===>拉取服务器广告配置失败:返回值格式错误");
                            if (!isCache) {
                                showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
                            }
                            ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9203", "接口报错");

                        }
                    } else {
                        LogUtil.e("NTADSDK(Splash)===>拉取服务器广告配置失败:返回值为空");
                        if (!isCache) {
                            showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
                        }
                        ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9202", "配置返回为空");
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    LogUtil.e(String.format("NTADSDK(Splash)===>拉取服务器广告配失败:%s", errorMsg));
                    if (!isCache) {
                        showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
                    }
                    ReportUtils.reportAdFailed("", "", splashPlaceId, "9201", "9203", errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("NTADSDK(Splash)===>拉取服务器广告配置失败:返回值格式错误");
            if (!isCache) {
                showSplashFromCache(splashPlaceId, activity, adContainer, skipView, splashAdCallBack);
            }
            ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9203", "接口报错");
        }
    }

    /**
     * 当请求广告配置出现异常时，从缓存中加载数据
     *
     * @param activity
     * @param splashAdCallBack
     */
    private void showSplashFromCache(String splashPlaceId, Activity activity, ViewGroup adContainer, NTSkipView skipView, SplashAdCallBack splashAdCallBack) {
        // With a null callback this fallback does nothing.
        if (splashAdCallBack != null) {
            // The activity may have finished while the request was in flight, so the show
            // conditions are checked again before the cache is used.
            if (activity == null || activity.isFinishing() || adContainer == null) {
                LogUtil.e("NTADSDK(Splash)===>从缓存中拉取广告失败，不满足广告展示条件");
                splashAdCallBack.onAdError("从缓存中拉取广告失败，不满足广告展示条件");
                return;
            }

            //检查缓存内是否有值，如果有就优先使用本地缓存的广告配置信息
            SplashAdConfigBean cacheConfigBean = DataCacheHelper.initialized().getCacheResp(SplashAdConfigBean.class);
            // Reached when both the server fetch and the cache give nothing, and the host gets a
            // single error.
            if (cacheConfigBean == null) {
                LogUtil.e("NTADSDK(Splash)===>拉取服务器广告配置失败，缓存广告配置也为空");
                splashAdCallBack.onAdError("拉取服务器广告配置失败，缓存广告配置也为空");
            } else {
                // configFrom 2 marks a show from the cache after a failed fetch, unlike 3, which
                // shows the cache first. The value is carried into the reports of the round.
                isConcurrency(activity, splashPlaceId, adContainer, skipView, cacheConfigBean, splashAdCallBack,2);//本地
            }

        }
    }

    /**
     * Chooses the engine by concurrency. More than 1 races here in showAd. Otherwise a new
     * NewSplashAdManager handles it, and the reshow time from the config is stored only on that
     * path. Exceptions are caught and reported to the host as an error.
     */
    private void isConcurrency(Activity activity,String splashPlaceId, ViewGroup AdContainer, NTSkipView skipView, SplashAdConfigBean splashAdConfigBean, SplashAdCallBack splashAdCallBack,int configFrom){
        try {
            if (splashAdConfigBean.getConcurrency() > 1) {
                showAd(activity,splashPlaceId, AdContainer, skipView, splashAdConfigBean, splashAdCallBack,configFrom);
            } else {
                new NewSplashAdManager().show(activity,splashPlaceId, AdContainer, skipView, splashAdConfigBean, splashAdCallBack,configFrom,bottomAreaHeight,isCustom,clickViews,viewWidth,viewHeight);
                SharePerfenceUtils.getInstance(activity).setSplashAdReshowTime(splashAdConfigBean.getReShowTime());
            }
        } catch (Exception e) {
            // A null config, possible when the server data parsed to null, throws at
            // getConcurrency and ends here with an error to the host.
            e.printStackTrace();
            splashAdCallBack.onAdError("没有可展示的广告");
        }
    }

    /**
     * Height of the host's area below the ad, set from sloganHeight on every showSplashAd call.
     */
    private int bottomAreaHeight = 0;
    /**
     * Makes the container shrink happen once per instance, so refill rounds do not subtract
     * bottomAreaHeight a second time. The first config of the first round decides: the flag is set
     * even when that config is full screen, and no later config can then shrink the container.
     */
    private boolean isDealWithContainer = false;
    /**
     * Allows refill rounds until the deadline of a round fires. After that, a round in which every
     * config failed sends a refill-timeout error to the host instead of starting another round.
     */
    private boolean reloadEnable = true;
    /**
     * Increases with every round started by showAd. A deadline from an older round does nothing.
     */
    private int roundId = 0;

    /**
     * Holds the configs counted as failed in the current round; onAdError compares its size with
     * the round's list size. It is kept across callbacks and cleared only when a refill round
     * starts.
     */
    private List<SplashAdConfigBean.AdConfigsBean> failList = new ArrayList<>();

    private void showAd(Activity activity,String splashPlaceId, ViewGroup AdContainer, NTSkipView skipView, SplashAdConfigBean splashAdConfigBean, SplashAdCallBack splashAdCallBack,int configFrom) {
        try {
            // A missing or finishing activity or a null container ends the round without any
            // callback.
            if (activity == null || activity.isFinishing() || AdContainer == null) {
                return;
            }

            // A container that has not been laid out has height 0. The call stops here and the
            // host gets an error.
            if (AdContainer.getHeight() <= 0) {
                LogUtil.e("容器高度为空，终止请求");
                splashAdCallBack.onAdError("容器高度为空");
                return;
            }

            // Checked after the height check, so a null config in a container that has not been
            // laid out reports the height error.
            if (splashAdConfigBean == null) {
                splashAdCallBack.onAdError("没有可展示的广告");
                return;
            }

            // Start time of this round, used by every report the round sends.
            final long requestTime = System.currentTimeMillis();
            // Captured by the deadline runnable. A refill round increments roundId, so the older
            // runnable returns at its first check.
            final int thisRound = ++roundId;
            // fetchDelay and showTime are static, so these values carry over to every later
            // manager instance. They are set before the deadline below is scheduled. The config is
            // in seconds and is stored in ms: a timeoutTime of 3 gives 3000.
            fetchDelay = (splashAdConfigBean.getTimeoutTime()) * 1000;
            showTime = (splashAdConfigBean.getShowTime()) * 1000;
            // With concurrency 1 or more, the filter returns a list of candidate configs;
            // otherwise a single filtered config is wrapped in a list. ads.get(0) then serves as
            // the preferred config in onAdLoaded and as the config named in the timeout report.
            List<SplashAdConfigBean.AdConfigsBean> ads = new ArrayList<>();
            int concurrency = splashAdConfigBean.getConcurrency();
            if (concurrency >= 1) {
                ads.addAll(AdFilterHelper.getSplashConcurrencyFilteredAd(activity,splashPlaceId, splashAdConfigBean));
            } else {
                ads.add(AdFilterHelper.getSplashFilteredAd(activity,splashPlaceId, splashAdConfigBean));
            }

            List<BaseConcurrencySplashAd> baseConcurrencySplashAds = new ArrayList<>();
            // These maps exist per round. adMap and adLoadedList use the config weight as key, so
            // two loaded configs with equal weight share one adMap entry. The type of the later
            // load wins, and the list holds that weight twice.
            final Map<Integer,Integer> adMap = new HashMap<>();//所有广告
            final Map<SplashAdConfigBean.AdConfigsBean, Long> adSuccessTimeMap = new HashMap<>();//广告成功耗时
            final List<Integer> adLoadedList = new ArrayList<>(); //广告加载成功列表
            final Map<Integer, Object[]> customAdMap = new HashMap<>();//自渲染广告内容
            final Map<SplashAdConfigBean.AdConfigsBean, String> adSourceMap = new HashMap<>();//各广告的广告源
            // The deadline runs on the container's message queue fetchDelay milliseconds after the
            // round starts. It uses the value just set from this round's config.
            AdContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (thisRound != roundId) {
                            return;
                        }
                        // From this point no refill round starts and no late load counts.
                        reloadEnable = false;
                        timeOut = true;
                        // A winner is picked here only when no load has been shown already.
                        if (!isShown) {
                            if (adLoadedList.size() > 0) {
                                if (adLoadedList.size() > 1) {
                                    // Sorts in descending order so the highest weight comes first:
                                    // loaded weights 3, 10, 7 become 10, 7, 3, and maxWeight is
                                    // 10.
                                    Collections.sort(adLoadedList, new Comparator<Integer>() {

                                        @Override
                                        public int compare(Integer o1, Integer o2) {
                                            return o2.compareTo(o1);
                                        }
                                    });
                                }
                                int maxWeight = adLoadedList.get(0);
                                // adMap and adLoadedList are filled together in onAdLoaded, so
                                // every weight in the list has an entry here and the winner's type
                                // is found.
                                if (adMap.containsKey(maxWeight)) {
                                    adType = adMap.get(maxWeight);
                                    // For the self-rendered types, the host first gets the
                                    // winner's own view, full-screen flag, title and description,
                                    // stored by weight. If nothing was stored for that weight, it
                                    // gets the shared last-success fields instead.
                                    if (adType == 23 || adType == 21 || adType == 141 || adType == 130) {
                                        Object[] custom = customAdMap.get(maxWeight);
                                        if (custom != null) {
                                            splashAdCallBack.onCustomAdSuccess((View) custom[0], (Boolean) custom[1], (String) custom[2], (String) custom[3]);
                                        } else {
                                            splashAdCallBack.onCustomAdSuccess(customAdView, customFullScreen, customTitle, customDesc);
                                        }
                                    }
                                    // The winning type is passed to every non-null adapter of the
                                    // round, and each one receives the same value.
                                    for (BaseConcurrencySplashAd baseConcurrencySplashAd : baseConcurrencySplashAds) {
                                        if (baseConcurrencySplashAd != null) {
                                            baseConcurrencySplashAd.showAd(adType);
                                        }
                                    }

                                }
                                // After this, onAdLoaded in this instance no longer picks a
                                // winner.
                                isShown = true;
                            } else {
                                // Nothing loaded in time. The first config is reported as a
                                // timed-out request under the network name from the last switch
                                // pass, and the host gets a timeout error.
                                if (!ads.isEmpty()) {
                                    ReportUtils.reportRequestThirdAd(adSource, ads.get(0).getAdID(), splashPlaceId, 0L, requestTime,configFrom, 2);
                                }
                                splashAdCallBack.onAdError("广告超时");
                            }
                        }
                        // Runs at every deadline that is not stale, including when a winner was
                        // already shown earlier. Each config that loaded in time is reported as
                        // chosen (1) when its type equals adType and as not chosen (2) otherwise.
                        // With loads of types 5 and 8 and adType 5, the type 5 config reports 1
                        // and the other reports 2; configs sharing the winner's type all report 1.
                        for (SplashAdConfigBean.AdConfigsBean bean : adSuccessTimeMap.keySet()) {
                            String source = adSourceMap.get(bean);
                            if (adType == bean.getAdType()) {
                                ReportUtils.reportAdSuccess(source, bean.getAdID(), splashPlaceId, 1, adSuccessTimeMap.get(bean));
                                ReportUtils.reportRequestThirdAd(source, bean.getAdID(), splashPlaceId, 0L, requestTime,configFrom);
                            } else {
                                ReportUtils.reportAdSuccess(source, bean.getAdID(), splashPlaceId, 2, adSuccessTimeMap.get(bean));
                                ReportUtils.reportRequestThirdAd(source, bean.getAdID(), splashPlaceId, 0L, requestTime,configFrom, 2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, fetchDelay);

            // Scans the whole round before any adapter starts, so onAdLoaded already knows whether
            // a flagged config exists when the first load completes.
            for (SplashAdConfigBean.AdConfigsBean ac : ads) {
                if (ac.getHighestWeight() == 1) {
                    hasHighestWeight = true;
                }
            }

            for (final SplashAdConfigBean.AdConfigsBean adConfigsBean : ads) {
                if (!isDealWithContainer) {
                    // A config that is not full screen leaves room for the host's bottom area. The
                    // resize is posted so it runs after layout, when the measured height is known.
                    // A measured height of 1920 with bottomAreaHeight 300 sets the height to 1620.
                    if (adConfigsBean.getIsFullScreen() == 0) {
                        AdContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = AdContainer.getMeasuredHeight();
                                ViewGroup.LayoutParams params = AdContainer.getLayoutParams();
                                params.height = height - bottomAreaHeight;
                                AdContainer.requestLayout();
                            }
                        });
                    }
                    isDealWithContainer = true;
                }

                LogUtil.e("adType :  "+adConfigsBean.getAdType());

                BaseConcurrencySplashAd baseSplashAd = null;
                // The default branch adds the config to failList. A network skipped because it is
                // not initialised is added after the switch, and its slot stays null. Each such
                // skip also sends its own onAdError to the host while other
                // ads in the race may still succeed.
                switch (adConfigsBean.getAdType()) {
                    case AdTypeConfigs.AD_SPLASH_GDT_SDK: //广点通sdk广告
                        LogUtil.e("NTADSDK(Splash)===>广点通sdk开屏广告");
                        // Each network-SDK case creates its adapter only when NTAdManager reports
                        // that SDK ready. The else branch reports the skip with the current
                        // adSource value, which is still the name from an earlier config or the
                        // empty initial value.
                        if (NTAdManager.getGDTIsReady()) {
                            adSource = "广点通";
                            baseSplashAd = new GDTConcurrencySplashAd();
                        } else {
                            LogUtil.e("NTADSDK(Banner)===>广点通sdk未初始化");
                            splashAdCallBack.onAdError("广点通sdk未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_TT_SDK: //头条sdk广告
                        LogUtil.e("NTADSDK(Splash)===>头条SDK开屏广告");
                        if (NTAdManager.getTTIsReady()) {
                            adSource = "今日头条";
                            baseSplashAd = new TTConcurrencySplashAd();
                        } else {
                            splashAdCallBack.onAdError("头条SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>头条SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_BAIDU_SDK: //百度sdk广告
                        LogUtil.e("NTADSDK(Splash)===>百度SDK开屏广告");
                        if (NTAdManager.getBaiduIsReady()) {
                            adSource = "百度";
                            baseSplashAd = new BaiduConcurrencySplashAd();
                        } else {
                            splashAdCallBack.onAdError("百度SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>百度SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    // This case and the two others without a readiness check,
                    // RGConcurrencySplashAd and JuChuangConcurrencySplashAd, always create their
                    // adapter.
                    case AdTypeConfigs.AD_SPLASH_YD: //亿典sdk广告
                        LogUtil.e("NTADSDK(Splash)===>亿典开屏广告");
                        adSource = "亿典";
                        baseSplashAd = new YDConcurrencySplashAd();
                        break;
                    case AdTypeConfigs.AD_SPLASH_KS_SDK: //快手sdk广告
                        LogUtil.e("NTADSDK(Splash)===>快手SDK开屏");
                        if (NTAdManager.getKsIsReady()) {
                            adSource = "快手";
                            baseSplashAd = new KSConcurrencySplashAd();
                        } else {
                            splashAdCallBack.onAdError("快手SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>快手SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_RG: //软告sdk广告
                        LogUtil.e("NTADSDK(Splash)===>软告开屏广告");
                        adSource = "软告";
                        // Gets the geo field, which is null when setGeo was not called.
                        baseSplashAd = new RGConcurrencySplashAd(geo);
                        break;
                    case AdTypeConfigs.AD_SPLASH_TXYX: //腾讯游戏广告
                        LogUtil.e("NTADSDK(Splash)===>腾讯游戏开屏广告");
                        if (NTAdManager.getTxyxIsReady()) {
                            adSource = "腾讯游戏";
                            baseSplashAd = new TXYXConcurrencySplashAd();
                        } else {
                            splashAdCallBack.onAdError("腾讯游戏SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>腾讯游戏SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_JC: //聚创sdk广告
                        LogUtil.e("NTADSDK(Splash)===>聚创开屏广告");
                        adSource = "聚创";
                        baseSplashAd = new JuChuangConcurrencySplashAd();
                        break;
                    case AdTypeConfigs.AD_SPLASH_MEISHU: //美数sdk广告
                        LogUtil.e("NTADSDK(Splash)===>美数开屏广告");
                        if (NTAdManager.getMeiShuIsReady()) {
                            adSource = "美数";
                            baseSplashAd = new MeiShuConcurrencySplashAd();
                        } else {
                            splashAdCallBack.onAdError("美数SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>美数SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    // This self-rendered adapter receives the host's registered click views. Apart
                    // from the RG adapter, which takes geo, the other adapters in this switch are
                    // built with no arguments.
                    case AdTypeConfigs.AD_SPLASH_GDT_NATIVE2: //广点通sdk自渲染广告
                        LogUtil.e("NTADSDK(Splash)===>广点通自渲染2.0开屏广告");
                        if (NTAdManager.getGDTIsReady()) {
                            adSource = "广点通";
                            baseSplashAd = new GDTConcurrencySplashNativeAd2(clickViews);
                        } else {
                            LogUtil.e("NTADSDK(Banner)===>广点通sdk未初始化");
                            splashAdCallBack.onAdError("广点通sdk未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_BAIDU_NATIVE: //百度sdk自渲染广告
                        LogUtil.e("NTADSDK(Splash)===>百度自渲染开屏广告");
                        if (NTAdManager.getBaiduIsReady()) {
                            adSource = "百度";
                            baseSplashAd = new BaiduConcurrencySplashNativeAd();
                        } else {
                            splashAdCallBack.onAdError("百度SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>百度SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_TT_FEED: //头条sdk自渲染广告
                        LogUtil.e("NTADSDK(Splash)===>头条信息流自渲染开屏广告");
                        if (NTAdManager.getTTIsReady()) {
                            adSource = "今日头条";
                            baseSplashAd = new TTConcurrencySplashFeedAd();
                        } else {
                            splashAdCallBack.onAdError("头条SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>头条SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_TT_EXPRESS_TEMPLATE: //头条sdk自渲染广告
                        LogUtil.e("NTADSDK(Splash)===>头条个性化模板自渲染开屏广告");
                        if (NTAdManager.getTTIsReady()) {
                            adSource = "今日头条";
                            baseSplashAd = new TTConcurrencySplashExpressAd();
                        } else {
                            splashAdCallBack.onAdError("头条SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>头条SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    case AdTypeConfigs.AD_SPLASH_KS_NATIVE: //快手sdk自渲染广告
                        LogUtil.e("NTADSDK(Splash)===>快手自渲染开屏广告");
                        if (NTAdManager.getKsIsReady()) {
                            adSource = "快手";
                            baseSplashAd = new KSConcurrencySplashNativeAd();
                        } else {
                            splashAdCallBack.onAdError("快手SDK未初始化");
                            LogUtil.e("NTADSDK(Splash)===>快手SDK未初始化");
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
                            break;
                        }
                        break;
                    default:
                        LogUtil.e("广告sdk暂不支持该类型开屏广告");
                        failList.add(adConfigsBean);
                        splashAdCallBack.onAdError("广告sdk暂不支持该类型开屏广告");
                        break;
                }

                // Each config keeps the network name chosen for it for its own reports.
                final String adSource = SplashAdManager.this.adSource;
                // adSourceMap gives the deadline loop the right name for each config, because the
                // adSource field changes as the loop continues.
                adSourceMap.put(adConfigsBean, adSource);
                // A skipped config counts as failed for the refill condition.
                if (baseSplashAd == null && !failList.contains(adConfigsBean)) {
                    failList.add(adConfigsBean);
                }
                // The round's adapter list keeps null entries for skipped configs. The deadline
                // loop skips nulls when it passes the winner on.
                baseConcurrencySplashAds.add(baseSplashAd);
                if (baseSplashAd != null) {
                    // Starts the adapter's load with this round's fetchDelay and showTime. All
                    // race logic below runs in the adapter's callbacks, each bound to its own
                    // outer adConfigsBean.
                    baseSplashAd.showSplashAd(activity,splashPlaceId, AdContainer, skipView, adConfigsBean, fetchDelay, showTime,isCustom,viewWidth,viewHeight, new SplashManagerAdCallBack() {
                        @Override
                        public void onAdSuccess(View view, boolean customFullScreen, String title, String desc) {
                            // The custom view fields are shared by all racing ads and hold the
                            // last self-rendered success; each ad's own values are also kept by
                            // weight for the deadline.
                            if (isCustom && view != null) {
                                customAdMap.put(adConfigsBean.getWeight(), new Object[]{view, customFullScreen, title, desc});
                                SplashAdManager.this.customAdView = view;
                                SplashAdManager.this.customFullScreen = customFullScreen;
                                SplashAdManager.this.customTitle = title;
                                SplashAdManager.this.customDesc = desc;
                            }

                            // The first success before the deadline tells the host and passes this
                            // config's price limit and average. See isLoad for when a later
                            // success notifies the host again.
                            if (!isLoad && !timeOut) {
                                isLoad = true;
                                splashAdCallBack.onAdSuccess();
                                splashAdCallBack.splashAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                            }
                        }

                        // The adType and adConfigsBean parameters come from the adapter and hide
                        // the outer config and the adType field. Every use inside reads the
                        // parameters; the field is written only through SplashAdManager.this.
                        @Override
                        public void onAdLoaded(int adType, SplashAdConfigBean.AdConfigsBean adConfigsBean, boolean isSuccess) {
                            try {
                                // A success counts only before the deadline. A failure, or a
                                // success that arrives after the deadline, takes the else branch
                                // below.
                                if (isSuccess && !timeOut) {
                                    if (adConfigsBean.getIsFullScreen() == 1) {
                                        isFullScreen = true;
                                    }
                                    // Load time in milliseconds, passed later as the timing value
                                    // of the success report.
                                    adSuccessTimeMap.put(adConfigsBean, System.currentTimeMillis());//广告加载成功
                                    adMap.put(adConfigsBean.getWeight(),adType);
                                    adLoadedList.add(adConfigsBean.getWeight());
                                    boolean isCustomAd = false;
                                    // The deadline runnable treats the same four type values as
                                    // self-rendered, so a change to this list has to be made there
                                    // too.
                                    if (adType == 23 || adType == 21 || adType == 141 || adType == 130) {
                                        isCustomAd = true;
                                    }
                                    // With concurrency 1 or less, the first successful load is
                                    // shown at once: every adapter receives its type and isShown
                                    // is set. The adType field is not written, so
                                    // onSplashAdExposure sends this show's success report itself.
                                    if (concurrency <= 1) {
                                        if (isCustomAd) {
                                            splashAdCallBack.onCustomAdSuccess(customAdView, SplashAdManager.this.customFullScreen, customTitle, customDesc);
                                        }
                                        for (BaseConcurrencySplashAd baseConcurrencySplashAd : baseConcurrencySplashAds) {
                                            baseConcurrencySplashAd.showAd(adType);
                                        }

                                        isShown = true;
                                    } else {
                                        if (!isShown) {
                                            // When flagged configs exist, only a load from a
                                            // config with highestWeight 1 is shown at once. Other
                                            // loads wait for the deadline, which then picks the
                                            // highest weight among all loads.
                                            if (hasHighestWeight) {
                                                if (adConfigsBean.getHighestWeight() == 1) {
                                                    if (isCustomAd) {
                                                        splashAdCallBack.onCustomAdSuccess(customAdView, customFullScreen, customTitle, customDesc);
                                                    }
                                                    for (BaseConcurrencySplashAd baseConcurrencySplashAd : baseConcurrencySplashAds) {
                                                        baseConcurrencySplashAd.showAd(adType);
                                                    }
                                                    SplashAdManager.this.adType = adType;
                                                    isShown = true;
                                                }
                                            } else {
                                                // Without flags, a load is shown at once when its
                                                // type or its weight equals that of the first config
                                                // in ads. With ads of type 5 weight 10 and type 8
                                                // weight 6, a type 8 load waits and a later type 5
                                                // load is shown. If the first config never loads,
                                                // the deadline decides.
                                                if (adType == ads.get(0).getAdType() || adConfigsBean.getWeight() == ads.get(0).getWeight()) {
                                                    if (isCustomAd) {
                                                        splashAdCallBack.onCustomAdSuccess(customAdView, customFullScreen, customTitle, customDesc);
                                                    }
                                                    for (BaseConcurrencySplashAd baseConcurrencySplashAd : baseConcurrencySplashAds) {
                                                        baseConcurrencySplashAd.showAd(adType);
                                                    }
                                                    SplashAdManager.this.adType = adType;
                                                    isShown = true;
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    // With concurrency 1 or less, the config is removed from the
                                    // shared config and a new round starts with configFrom 4 on
                                    // the remaining configs. With higher concurrency, failures are
                                    // handled in onAdError instead.
                                    if (concurrency <= 1) {
                                        // The removal changes the config object that the caller
                                        // and all later rounds hold.
                                        splashAdConfigBean.getAdConfigs().remove(adConfigsBean);
                                        showAd(activity,splashPlaceId,AdContainer, skipView, splashAdConfigBean, splashAdCallBack,4);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Draws a tap guide chosen by the config's guideStyle, 1 to 5, near the
                        // container's bottom, and can add tap-absorbing views over the container.
                        // It then records the show and reports it. Drawing errors are only logged,
                        // so the bookkeeping after the first try block still runs.
                        @Override
                        public void onSplashAdExposure() {
                            LogUtil.e("开屏 -- 曝光");
                            try {
                                //展示点击引导
                                if (adConfigsBean.getGuide_not_show() == 0) {
                                    if (isFullScreen) {
                                        if (splashAdConfigBean.getGuideStyle() == 1) {
                                            // The guide image spans the container width minus side
                                            // margins, and its top margin sets it a fixed distance
                                            // above the bottom edge. With a measured height of
                                            // 1600 and dp2px(activity, 120) returning 360, the top
                                            // margin is 1240.
                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_splash_click);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 50));
                                            params.setMargins(ScreenUtils.dp2px(activity, 50), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), ScreenUtils.dp2px(activity, 50), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);

                                        } else if (splashAdConfigBean.getGuideStyle() == 2) {

                                            // Styles 2, 3 and 5 use animated drawables that are
                                            // started after the view is added. If the resource is
                                            // not an AnimationDrawable, the cast throws, and the
                                            // exception is caught and logged below.
                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_arrow);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 50));
                                            params.setMargins(ScreenUtils.dp2px(activity, 50), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), ScreenUtils.dp2px(activity, 50), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();

                                        } else if (splashAdConfigBean.getGuideStyle() == 3) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_gesture);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 30), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 130), ScreenUtils.dp2px(activity, 30), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();
                                        } else if (splashAdConfigBean.getGuideStyle() == 4) {

                                            // Style 4 uses a static image in a taller area. With
                                            // guideIsReal, its absorbing views keep a wider band
                                            // free at the bottom than the other styles do.
                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_splash_click_4);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 20), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 150), ScreenUtils.dp2px(activity, 20), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                        } else if (splashAdConfigBean.getGuideStyle() == 5) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_jump);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 30), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 130), ScreenUtils.dp2px(activity, 30), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();

                                        }
                                        // With guideIsReal 1, four TextViews are laid over parts
                                        // of the container, each with a click listener that does
                                        // nothing. A view with a click listener is clickable and
                                        // consumes taps, so taps inside those areas stop there and
                                        // do not reach the ad view below. Taps outside them,
                                        // including on the guide image, still reach the views
                                        // beneath.
                                        if (splashAdConfigBean.getGuideIsReal() == 1) {
                                            if (splashAdConfigBean.getGuideStyle() == 4) {
                                                //上
                                                TextView top = new TextView(activity);
                                                // In a FrameLayout container, the style 4 views
                                                // cover everything except three parts: a top-right
                                                // corner dp2px(60) wide and dp2px(80) high, the band
                                                // between dp2px(150) and dp2px(80) above the bottom
                                                // right of the left strip, and a bottom-right corner
                                                // dp2px(60) by dp2px(80).
                                                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                topParams.setMargins(0, ScreenUtils.dp2px(activity, 80), 0, ScreenUtils.dp2px(activity, 150));
                                                top.setLayoutParams(topParams);


                                                //右
                                                TextView right = new TextView(activity);
                                                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                rightParams.setMargins(0, 0, ScreenUtils.dp2px(activity, 60), ScreenUtils.dp2px(activity, 150));
                                                right.setLayoutParams(rightParams);


                                                //左
                                                TextView left = new TextView(activity);
                                                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                                                        ScreenUtils.dp2px(activity, 20),
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                leftParams.setMargins(0, 0, 0, 0);
                                                left.setLayoutParams(leftParams);


                                                //下
                                                TextView bottom = new TextView(activity);
                                                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ScreenUtils.dp2px(activity, 80));
                                                bottomParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 80), ScreenUtils.dp2px(activity, 60), 0);
                                                bottom.setLayoutParams(bottomParams);

                                                top.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                right.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });

                                                left.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                bottom.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });


                                                AdContainer.addView(top);
                                                AdContainer.addView(right);
                                                AdContainer.addView(left);
                                                AdContainer.addView(bottom);
                                            } else {
                                                //上
                                                TextView top = new TextView(activity);
                                                // For the other full-screen styles, the views leave
                                                // open three parts: the top-right corner, the band
                                                // between dp2px(120) and dp2px(70) above the bottom
                                                // right of a dp2px(50) left block, and a dp2px(70)
                                                // square at the bottom right.
                                                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                topParams.setMargins(0, ScreenUtils.dp2px(activity, 80), 0, ScreenUtils.dp2px(activity, 120));
                                                top.setLayoutParams(topParams);


                                                //右
                                                TextView right = new TextView(activity);
                                                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                rightParams.setMargins(0, 0, ScreenUtils.dp2px(activity, 60), ScreenUtils.dp2px(activity, 120));
                                                right.setLayoutParams(rightParams);


                                                //左
                                                TextView left = new TextView(activity);
                                                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                                                        ScreenUtils.dp2px(activity, 50),
                                                        ScreenUtils.dp2px(activity, 120));
                                                leftParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), 0, 0);
                                                left.setLayoutParams(leftParams);


                                                //下
                                                TextView bottom = new TextView(activity);
                                                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ScreenUtils.dp2px(activity, 70));
                                                bottomParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 70), ScreenUtils.dp2px(activity, 70), 0);
                                                bottom.setLayoutParams(bottomParams);

                                                top.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                right.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });

                                                left.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                bottom.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });


                                                AdContainer.addView(top);
                                                AdContainer.addView(right);
                                                AdContainer.addView(left);
                                                AdContainer.addView(bottom);
                                            }
                                        }
                                    } else {
                                        // Reached when no full-screen config has loaded in this
                                        // instance. The same five styles are placed closer to the
                                        // bottom edge than in the full-screen branch.
                                        if (splashAdConfigBean.getGuideStyle() == 1) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_splash_click);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 50));
                                            params.setMargins(ScreenUtils.dp2px(activity, 50), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 80), ScreenUtils.dp2px(activity, 50), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);

                                        } else if (splashAdConfigBean.getGuideStyle() == 2) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_arrow);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 50));
                                            params.setMargins(ScreenUtils.dp2px(activity, 50), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 80), ScreenUtils.dp2px(activity, 50), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();

                                        } else if (splashAdConfigBean.getGuideStyle() == 3) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_gesture);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 30), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 90), ScreenUtils.dp2px(activity, 30), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();
                                        } else if (splashAdConfigBean.getGuideStyle() == 4) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_splash_click_4);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 20), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), ScreenUtils.dp2px(activity, 20), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                        } else if (splashAdConfigBean.getGuideStyle() == 5) {

                                            ImageView imageView = new ImageView(activity);
                                            imageView.setImageResource(R.drawable.nt_ad_anim_splash_jump);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dp2px(activity, 70));
                                            params.setMargins(ScreenUtils.dp2px(activity, 30), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 90), ScreenUtils.dp2px(activity, 30), 0);
                                            imageView.setLayoutParams(params);
                                            AdContainer.addView(imageView);
                                            ((AnimationDrawable) imageView.getDrawable()).start();
                                        }
                                        if (splashAdConfigBean.getGuideIsReal() == 1) {
                                            if (splashAdConfigBean.getGuideStyle() == 4) {
                                                //上
                                                TextView top = new TextView(activity);
                                                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                topParams.setMargins(0, ScreenUtils.dp2px(activity, 80), 0, ScreenUtils.dp2px(activity, 150));
                                                top.setLayoutParams(topParams);


                                                //右
                                                TextView right = new TextView(activity);
                                                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                rightParams.setMargins(0, 0, ScreenUtils.dp2px(activity, 60), ScreenUtils.dp2px(activity, 150));
                                                right.setLayoutParams(rightParams);


                                                //左
                                                TextView left = new TextView(activity);
                                                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                                                        ScreenUtils.dp2px(activity, 20),
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                leftParams.setMargins(0, 0, 0, 0);
                                                left.setLayoutParams(leftParams);


                                                //下
                                                TextView bottom = new TextView(activity);
                                                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ScreenUtils.dp2px(activity, 80));
                                                bottomParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 80), ScreenUtils.dp2px(activity, 60), 0);
                                                bottom.setLayoutParams(bottomParams);

                                                top.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                right.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });

                                                left.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                bottom.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });


                                                AdContainer.addView(top);
                                                AdContainer.addView(right);
                                                AdContainer.addView(left);
                                                AdContainer.addView(bottom);
                                            } else {
                                                //上
                                                TextView top = new TextView(activity);
                                                // The views left open here are the top-right corner,
                                                // the band between dp2px(80) and dp2px(30) above the
                                                // bottom right of a dp2px(50) left block, and a
                                                // bottom-right corner dp2px(70) wide. right2 gets
                                                // layout params here, but only top, right, left and
                                                // bottom are added to the container.
                                                FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                topParams.setMargins(0, ScreenUtils.dp2px(activity, 80), 0, ScreenUtils.dp2px(activity, 80));
                                                top.setLayoutParams(topParams);


                                                //右
                                                TextView right = new TextView(activity);
                                                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                rightParams.setMargins(0, 0, ScreenUtils.dp2px(activity, 60), ScreenUtils.dp2px(activity, 80));
                                                right.setLayoutParams(rightParams);


                                                //左
                                                TextView left = new TextView(activity);
                                                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                                                        ScreenUtils.dp2px(activity, 50),
                                                        ScreenUtils.dp2px(activity, 120));
                                                leftParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), 0, 0);
                                                left.setLayoutParams(leftParams);

                                                //右
                                                TextView right2 = new TextView(activity);
                                                FrameLayout.LayoutParams rightParams2 = new FrameLayout.LayoutParams(
                                                        ScreenUtils.dp2px(activity, 50),
                                                        ScreenUtils.dp2px(activity, 120));
                                                rightParams2.setMargins(AdContainer.getMeasuredWidth() - ScreenUtils.dp2px(activity, 50), AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 120), 0, 0);
                                                right2.setLayoutParams(rightParams2);


                                                //下
                                                TextView bottom = new TextView(activity);
                                                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ScreenUtils.dp2px(activity, 30));
                                                bottomParams.setMargins(0, AdContainer.getMeasuredHeight() - ScreenUtils.dp2px(activity, 30), ScreenUtils.dp2px(activity, 70), 0);
                                                bottom.setLayoutParams(bottomParams);

                                                top.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                right.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });

                                                left.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });
                                                bottom.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        return;
                                                    }
                                                });


                                                AdContainer.addView(top);
                                                AdContainer.addView(right);
                                                AdContainer.addView(left);
                                                AdContainer.addView(bottom);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(e.getMessage());
                            }

                            //记录开屏广告是否为当天只展示一次
                            SharePerfenceUtils.setIsOnceDay(activity, splashPlaceId, adConfigsBean.getAdID());
                            //记录广告展示次数
                            if (adConfigsBean.getShow_time() != 0) {
                                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).addShowAdTime(adConfigsBean.getAdID());
                            }

                            try {
                                // The adType field is still 0 when the ad was shown through the
                                // concurrency 1 or less path, because that path leaves the field
                                // unset. Only then is the success report sent here; otherwise the
                                // deadline loop sends it.
                                if (adType == 0) {
                                    ReportUtils.reportAdSuccess(adSource, adConfigsBean.getAdID(), splashPlaceId, 1, adSuccessTimeMap.get(adConfigsBean));
                                    ReportUtils.reportRequestThirdAd(adSource, adConfigsBean.getAdID(), splashPlaceId, 0L, requestTime,configFrom);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The shown report carries this config's price limit and average, the
                            // same values passed to the host through splashAdPrice.
                            ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), splashPlaceId, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                        }

                        @Override
                        public boolean onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
                            // The click is reported under this config's network name before the
                            // host is told, and the method returns false in every case.
                            ReportUtils.reportAdClick(adSource, adConfigsBean.getAdID(), splashPlaceId);
                            splashAdCallBack.onAdClicked(advertisementId, advertisementData, isClickApp, isDeeplink);
                            return false;
                        }

                        @Override
                        public void onAdTick(long millisUntilFinished) {
                            splashAdCallBack.onAdTick(millisUntilFinished);
                        }

                        @Override
                        public void onAdDismissed() {
                            if (isDouble) {
                                onAdLoaded(0, null, false);
                                isDouble = false;
                            } else {
                                splashAdCallBack.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdError(String errorString, int error, String adError, SplashAdConfigBean.AdConfigsBean adConfigsBean) {
                            // Checks whether this config had loaded before it failed, read before
                            // anything else changes. A loaded config goes to the show-failure
                            // cache at the end, and an unloaded one goes to the load-failure
                            // cache.
                            boolean wasLoaded = adSuccessTimeMap.containsKey(adConfigsBean);
                            // Clearing isLoad lets the next successful load notify the host again.
                            isLoad = false;
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, error + "", adError);

                            // failList collects the configs that failed in this round. When their
                            // count reaches the size of this round's list, every ad in it has
                            // failed or was skipped. Example: with three configs, the third
                            // failure triggers a refill.
                            failList.add(adConfigsBean);
                            if (failList.size() == ads.size()) {
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                if (!reloadEnable) {
                                    LogUtil.e("NTADSDK(Splash)===>开屏广告 补量超时");
                                    splashAdCallBack.onAdError("开屏广告 补量超时");
                                    return;
                                }
                                // The failed configs are removed from the shared config so the
                                // next round's filter sees only the rest. failList is emptied
                                // before showAd runs, so the new round counts from zero. With
                                // configs A, B and C, where A and C fail and B was skipped,
                                // failList reaches 3, all three are removed, and a round starts
                                // with configFrom 4.
                                if (splashAdConfigBean != null && splashAdConfigBean.getAdConfigs() != null) {
                                    for (SplashAdConfigBean.AdConfigsBean bean : failList) {
                                        splashAdConfigBean.getAdConfigs().remove(bean);
                                    }
                                    failList.clear();
                                    showAd(activity,splashPlaceId,AdContainer, skipView, splashAdConfigBean, splashAdCallBack,4);
                                }
                            }
                            if (wasLoaded) {
                                AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), splashPlaceId, requestTime, error);
                            } else {
                                AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), splashPlaceId, requestTime, error);
                            }
                        }

                        @Override
                        public void onAdPreEcpm(String ecpm) {

                        }
                    });
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBottomArea(View bottomArea) {
        this.bottomArea = bottomArea;
    }

    /**
     * Takes effect for rounds started afterwards, because geo is read when an RG adapter is
     * created.
     */
    public void setGeo(RGRequestBean.Device.Geo geo) {
        this.geo = geo;
    }

    /**
     * The field is static, so this value is shared by every instance.
     */
    public static void setZoomOutTime(int zoomOutTime) {
        SplashAdManager.zoomOutTime = zoomOutTime;
    }

    public SplashAD getGdtVSplashAd() {
        return gdtVSplashAd;
    }

    public void setGdtVSplashAd(SplashAD gdtVSplashAd) {
        this.gdtVSplashAd = gdtVSplashAd;
    }

    /**
     * 自定义开屏
     * @param isCustomAd 是否为自定义开屏广告
     * @param viewWidth 开屏广告（宽）
     * @param viewHeight 开屏广告（高）
     */
    public void setCustom(boolean isCustomAd,int viewWidth,int viewHeight) {
        this.isCustom = isCustomAd;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * 自定义开屏 添加被点击控件
     * @param clickViews
     */
    public void registerClickedViews(List<View> clickViews){
        this.clickViews = clickViews;
    }
}
