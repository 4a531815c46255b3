/*
 * Fetches a fast-ad placement config from the server and shows one filtered ad after a configured
 * delay. If the request fails, the response is not a success, or the data cannot be read, it falls
 * back to a locally cached config. The public showFastAd sends an encrypted request; on success it
 * decrypts the config, caches it and schedules the display, while those failures hand off to
 * showFastAdFromCache, which schedules the display the same way from the cache. Both paths end in
 * the private showFastAd, which stores the callback in NTAdSDK's static field and creates a new
 * NTFastAd. Instance fields carry the config, delay, colour and switch between these steps, so
 * setFastBgColor and switchFastAd affect any display that has not yet run.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.FastAdCallBack;
import com.valmevik.ntadsdk.ui.NTFastAd;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * State is per instance, so a second showFastAd call on the same instance overwrites
 * fastAdConfigBean, delayTime and mNTFastAd, which an earlier display still waiting on its delay
 * will then read.
 */
public class FastAdManager {

    /**
     * Most recently created ad view; replaced on every display and dismissed by dismissFastAd.
     */
    private NTFastAd mNTFastAd;
    /**
     * Delay in milliseconds before display, recomputed from reShowTime on both the network and the
     * cache path.
     */
    private int delayTime = 0;
    /**
     * Passed unchanged to loadFastAd; stays empty until setFastBgColor is called.
     */
    private String colorStr = "";
    /**
     * Read inside the delayed task, not when it is scheduled, so turning it off before the delay
     * ends cancels the display without calling any callback.
     */
    private boolean fastAdSwitch = true;
    /**
     * Last config from the network or the cache; the delayed task reads this field when it runs
     * rather than capturing it.
     */
    private FastAdConfigBean fastAdConfigBean;

    /**
     * Returns as soon as the request is posted, and the ad appears later through the response
     * callback. An empty placement ID or a null activity only logs and returns, without calling
     * fastAdCallBack.
     */
    public void showFastAd(final Activity activity, final String fastPlaceID, final FastAdCallBack fastAdCallBack) {
        try {
            if (TextUtils.isEmpty(fastPlaceID)) {
                LogUtil.e("NTADSDK(fast)===>未填写快速广告位ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(fast)===>activity为空");
                return;
            }

            // Request time is in milliseconds, like the success report's second timestamp; the
            // request's time field is in seconds.
            final Long adRequest = System.currentTimeMillis();
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("time", adRequest / 1000L);
            resultMap.put("system", "android");
            resultMap.put("version", NTAdManager.getAppVersion());
            resultMap.put("sdk_version", "2.8.8");
            resultMap.put("appkey", NTAdManager.getAppId());
            resultMap.put("adpositionId", fastPlaceID);
            resultMap.put("isIphoneX", 0);
            resultMap.put("channel", NTAdManager.getAppChannel());
            // is_new and is_new_fix each come from a separate isNewUser call with its own current
            // time.
            resultMap.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            resultMap.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            resultMap.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            resultMap.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            resultMap.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());

            String fastJsonStr = JSON.toJSONString(resultMap);
            RequestParams requestParams = new RequestParams();
            // The whole JSON map is sent encrypted as the single "code" parameter.
            requestParams.put("code", AesUtils.encrypt(fastJsonStr));
            HttpUtils.postRequest("https://ads.example/api/Adlist/getAdList", requestParams, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String response) {


                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // A malformed body, or a null parse result reaching getCode, throws
                            // into the catch below, which falls back to the cache.
                            BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                            // Any code other than 1 is treated as a failure and falls back to the
                            // cache.
                            if (baseResponseBean.getCode() == 1) {

                                // With no callback, the method returns before decrypting, so
                                // nothing is cached, shown or reported.
                                if (fastAdCallBack == null) {
                                    return;
                                }

                                try {
                                    String responseStr = AesUtils.decrypt(baseResponseBean.getData());
                                    // Empty decrypted data ends with an error and no cache
                                    // fallback, unlike the format-error path below.
                                    if (TextUtils.isEmpty(responseStr)) {
                                        LogUtil.e("NTADSDK(fastAd)===>没有数据");
                                        fastAdCallBack.onFastAdError("没有数据");
                                        ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9202", "没有数据");
                                        return;
                                    }

                                    fastAdConfigBean = JSON.parseObject(responseStr, FastAdConfigBean.class);

                                    // The config is cached only when it has an ad list, so a
                                    // config without ads leaves the earlier cache in place.
                                    if (fastAdConfigBean != null && fastAdConfigBean.getAdConfigs() != null) {
                                        //缓存广告配置
                                        DataCacheHelper.initialized().saveObject(fastAdConfigBean, FastAdConfigBean.class);
                                    }


                                    // Filtering here only lets the method fail early; the result
                                    // is discarded and filtering runs again in the delayed task.
                                    FastAdConfigBean.AdConfigsBean fastADFilteredAd = AdFilterHelper.getFastAdFilteredAd(activity, fastPlaceID, fastAdConfigBean);
                                    if (fastADFilteredAd == null) {
                                        LogUtil.e("NTADSDK(fastAd)===>没有可展示的广告");
                                        fastAdCallBack.onFastAdError("没有可展示的广告");
                                        ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9206", "没有可展示的广告");
                                        return;
                                    }

                                    // reShowTime is in seconds: a value of 5 gives a 5000 ms
                                    // delay, and if reading it throws, 10000 ms is used.
                                    try {
                                        //展示时间
                                        delayTime = fastAdConfigBean.getReShowTime() * 1000;
                                    } catch (Exception e) {
                                        delayTime = 10 * 1000;
                                    }

                                    //延时加载快速广告
                                    ThreadManager.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The switch is checked when the delay ends, so
                                            // switchFastAd(false) during the wait prevents the
                                            // display.
                                            if (fastAdSwitch) {

                                                // The filter runs again against the current field
                                                // config, which a later call may have replaced
                                                // during the delay.
                                                FastAdConfigBean.AdConfigsBean fastAdFilteredAd = AdFilterHelper.getFastAdFilteredAd(activity, fastPlaceID, fastAdConfigBean);
                                                if (fastAdFilteredAd != null) {
                                                    fastAdFilteredAd.setAutoRefresh(true);
                                                    // Only the network path reports success; the span
                                                    // from adRequest to now includes the display delay.
                                                    ReportUtils.reportGetAdListSuccess("", "", fastPlaceID, adRequest, System.currentTimeMillis());
                                                    //生成快速广告
                                                    showFastAd(activity, fastPlaceID, fastAdConfigBean.getShowCloseButton() == 1 ? true : false, fastAdFilteredAd, fastAdCallBack, 1);
                                                } else {
                                                    LogUtil.e("NTADSDK(fastAd)===>没有可展示的广告");
                                                    fastAdCallBack.onFastAdError("没有可展示的广告");
                                                    ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9206", "没有可展示的广告");
                                                }
                                            }
                                        }
                                    }, delayTime);

                                } catch (Exception e) {
                                    // An exception anywhere from decrypting through scheduling
                                    // falls back to the cache and reports a format error.
                                    e.printStackTrace();
                                    LogUtil.e("NTADSDK(fastAd)===>广告数据格式错误");
                                    showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
                                    ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9202", "广告数据格式错误");
                                }
                            } else {
                                LogUtil.e("NTADSDK(fastAd)===>拉取服务器广告配置失败:返回值为空");
                                showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
                                ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9203", "接口报错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(fastAd)===>拉取服务器广告配置失败:返回值格式错误");
                            showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
                            ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9203", "接口报错");
                        }
                    } else {
                        LogUtil.e("NTADSDK(fastAd)===>拉取服务器广告配置失败:返回值为空");
                        showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
                        ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9202", "配置返回为空");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Network failures fall back to the cache as well.
                    LogUtil.e(String.format("NTADSDK(fastAd)===>拉取服务器广告配失败:%s", errorMessage));
                    showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
                    ReportUtils.reportAdFailed("", "", fastPlaceID, "9201", "9203", errorMessage);
                }
            });

        } catch (Exception e) {
            // Catches failures while building or posting the request, such as in encryption, and
            // falls back to the cache.
            e.printStackTrace();
            LogUtil.e("NTADSDK(fastAd)===>拉取服务器广告配置失败:返回值格式错误");
            showFastAdFromCache(activity, fastPlaceID, fastAdCallBack);
            ReportUtils.reportAdFailed("", "", fastPlaceID, "9200", "9203", "接口报错");
        }
    }

    /**
     * onFastAdClose fires whenever NTAdSDK's static callback is set, even if mNTFastAd is null.
     */
    public void dismissFastAd() {
        if (mNTFastAd != null) {
            mNTFastAd.dismiss();
        }
        if (NTAdSDK.fastAdCallBack != null) {
            NTAdSDK.fastAdCallBack.onFastAdClose();
        }
    }


    /**
     * Mirrors the network success path without any reports and passes type 2 instead of 1. It
     * replaces fastAdConfigBean with the cached copy, and a null callback means nothing is
     * attempted.
     */
    private void showFastAdFromCache(final Activity activity, final String fastPlaceID, final FastAdCallBack fastAdCallBack) {
        if (fastAdCallBack == null) {
            return;
        }
        //尝试从缓存获取快速广告配置
        this.fastAdConfigBean = DataCacheHelper.initialized().getCacheResp(FastAdConfigBean.class);
        // An empty cache ends the fallback with an error callback.
        if (fastAdConfigBean == null) {
            LogUtil.e("NTADSDK(fastAd)===>拉取服务器广告配置失败后缓存也为空值");
            fastAdCallBack.onFastAdError("拉取服务器广告配置失败后缓存也为空值");
            return;
        }
        FastAdConfigBean.AdConfigsBean fastAdFilteredAd = AdFilterHelper.getFastAdFilteredAd(activity, fastPlaceID, fastAdConfigBean);
        if (fastAdFilteredAd == null) {
            LogUtil.e("NTADSDK(fastAd)===>没有可展示的广告");
            fastAdCallBack.onFastAdError("没有可展示的广告");
            return;
        }

        // Same conversion as the network path: seconds to milliseconds, with a default of 10000 ms
        // if reading throws.
        try {
            //展示时间
            delayTime = fastAdConfigBean.getReShowTime() * 1000;
        } catch (Exception e) {
            delayTime = 10 * 1000;
        }

        //延时加载快速广告
        ThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The switch is checked at run time, as on the network path.
                if (fastAdSwitch) {
                    // The filter runs again when the delay ends, using the field config.
                    FastAdConfigBean.AdConfigsBean fastAdFilteredAd = AdFilterHelper.getFastAdFilteredAd(activity, fastPlaceID, fastAdConfigBean);
                    if (fastAdFilteredAd != null) {
                        fastAdFilteredAd.setAutoRefresh(true);
                        //生成快速广告
                        showFastAd(activity, fastPlaceID, fastAdConfigBean.getShowCloseButton() == 1 ? true : false, fastAdFilteredAd, fastAdCallBack, 2);
                    } else {
                        LogUtil.e("NTADSDK(fastAd)===>没有可展示的广告");
                        fastAdCallBack.onFastAdError("没有可展示的广告");
                    }
                }
            }
        }, delayTime);
    }

    /**
     * Takes effect for displays created after the call, since colorStr is read only in the private
     * showFastAd.
     */
    public void setFastBgColor(String colorStr) {
        this.colorStr = colorStr;
    }

    /**
     * Affects pending delayed displays as well as future ones.
     */
    public void switchFastAd(boolean fastAdSwitch) {
        this.fastAdSwitch = fastAdSwitch;
    }

    /**
     * type is 1 from the network path and 2 from the cache path and is passed on to loadFastAd. A
     * null ad returns silently without calling the callback.
     */
    private void showFastAd(final Activity activity, final String fastPlaceID, boolean showCloseButton, FastAdConfigBean.AdConfigsBean adConfigsBean, FastAdCallBack fastAdCallBack, int type) {
        if (adConfigsBean == null) {
            return;
        }

        // The static field is shared by every instance, and dismissFastAd reads it for the close
        // notification.
        NTAdSDK.fastAdCallBack = fastAdCallBack;
        // The earlier view reference is replaced without calling dismiss on it.
        mNTFastAd = new NTFastAd(activity);
        mNTFastAd.loadFastAd(activity, fastPlaceID, fastAdConfigBean, adConfigsBean, showCloseButton, colorStr, type);
    }
}
