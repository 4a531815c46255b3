/*
 * Fetches interstitial ad configuration for one placement and shows one of its ads after a delay.
 * showScreenAd sends AES-encrypted JSON parameters to the ad list service, decrypts and parses the
 * reply into a ScreenAdConfigBean, and caches it when it has ad configs. On failure paths it falls
 * back to the cached copy through showScreenAdFromCache. Both paths pick an ad with AdFilterHelper
 * and post a main-thread task after delayTime, which calls showScreen to build an HTML or image
 * interstitial. The fields for config, delay, colour and switch are shared by these paths and are
 * read when the delayed task runs, not when it is posted.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.ScreenAdCallBack;
import com.valmevik.ntadsdk.ui.NTInterstitialAd;
import com.valmevik.ntadsdk.ui.NtInterstitialImageAd;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

public class ScreenAdManager {
    /**
     * The view that showScreen last created for HTML sources; showScreen replaces only the field
     * for the kind of view it builds, and dismissScreenAd dismisses whichever of the two is set.
     */
    private NTInterstitialAd ntInterstitialAd;
    private NtInterstitialImageAd mNtInterstitialImageAd;
    private BaseScreenAd mBaseScreenAd;
    /**
     * The config most recently parsed from the server or loaded from cache; showScreen hands this
     * field, not its own argument, to the view.
     */
    private ScreenAdConfigBean screenAdConfigBean;
    /**
     * Wait in milliseconds before the ad is shown; it starts at 10 s and is overwritten from
     * getReShowTime each time a config is used.
     */
    private int delayTime = 10 * 1000;
    /*背景色*/
    private String colorStr = "";
    /*开关*/
    private boolean screenAdSwitch = true;
    /*请求拿到的广告源*/
    private String adSource = "";
    /*是否已经加载过*/
    private boolean isLoad = false;

    String mPreEcpm = "";

    /**
     * Returns without calling the callback when the placement ID is empty or the activity is null;
     * every later failure either reports an error to the callback or tries the cache.
     */
    public void showScreenAd(final Activity activity, final String screenPlaceID, final ScreenAdCallBack screenAdCallBack) {
        try {
            if (TextUtils.isEmpty(screenPlaceID)) {
                LogUtil.e("NTADSDK(Screen)===>未填写插屏广告位ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(Screen)===>activity为空");
                return;
            }
            // One timestamp serves two uses: the "time" field in whole seconds (12345678 ms
            // becomes 12345) and the start time in the success report.
            final Long adRequest = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("time", adRequest / 1000);
            map.put("system", "android");
            map.put("version", NTAdManager.getAppVersion());
            map.put("sdk_version", "2.8.8");
            map.put("appkey", NTAdManager.getAppId());
            map.put("adpositionId", screenPlaceID);
            map.put("isIphoneX", 0);
            map.put("channel", NTAdManager.getAppChannel());
            map.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            map.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            map.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            map.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            map.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());
            /*转换为json字符串参数*/
            String params = JSON.toJSONString(map);
            // The whole parameter map travels as a single encrypted form field named "code".
            RequestParams parmas = new RequestParams();
            parmas.put("code", AesUtils.encrypt(params));
            HttpUtils.postRequest("https://adsys.example/api/Adlist/getAdList", parmas, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                            // A code of 1 means success; any other code takes the cache fallback.
                            if (baseResponseBean.getCode() == 1) {
                                /*拿到数据后，需要先进行解密*/
                                if (screenAdCallBack == null) {
                                    return;
                                }
                                try {
                                    // An exception from decryption or parsing lands in the catch
                                    // below, which falls back to the cache and reports a format
                                    // error.
                                    String strData = AesUtils.decrypt(baseResponseBean.getData());
                                    if (!TextUtils.isEmpty(strData)) {
                                        screenAdConfigBean = JSON.parseObject(strData, ScreenAdConfigBean.class);
                                        if (screenAdConfigBean != null) {
                                            if (screenAdConfigBean.getAdConfigs() != null) {
                                                // The config is cached only when it has ad configs,
                                                // so a later fallback reads the last such reply.
                                                DataCacheHelper.initialized().saveObject(screenAdConfigBean, ScreenAdConfigBean.class);
                                            }
                                        }
                                        // Filtering here lets the error be reported at once; the
                                        // filter runs again when the delayed task fires.
                                        if (AdFilterHelper.getScreenFilteredAd(activity, screenPlaceID, screenAdConfigBean) == null) {
                                            LogUtil.e("NTADSDK(Screen)===>没有可展示的广告");
                                            screenAdCallBack.onScreenAdError("没有可展示的广告");
                                            /*上报广告加载失败*/
                                            ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9206", "没有可展示的广告");
                                            return;
                                        }
                                        try {
                                            // A reShowTime of 3 gives a 3000 ms wait; if reading
                                            // it throws, the 10 s default is used.
                                            delayTime = screenAdConfigBean.getReShowTime() * 1000;
                                        } catch (Exception e) {
                                            delayTime = 10 * 1000;
                                        }
                                        // Captured in a final local because another call can
                                        // overwrite the field before the delay ends; the task
                                        // writes this copy back before using it.
                                        final ScreenAdConfigBean configBean = screenAdConfigBean;
                                        ThreadManager.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                screenAdConfigBean = configBean;
                                                // The switch is read when the task fires, so
                                                // switchScreenAd(false) during the delay skips the
                                                // ad without calling the callback.
                                                if (screenAdSwitch) {
                                                    ScreenAdConfigBean.AdConfigsBean screenFilteredAd = AdFilterHelper.getScreenFilteredAd(activity, screenPlaceID, screenAdConfigBean);
                                                    if (screenFilteredAd != null) {
                                                        screenFilteredAd.setAutoRefresh(true);
                                                        // showType 1 marks an ad taken from a fresh server
                                                        // reply.
                                                        showScreen(activity, screenPlaceID, screenAdConfigBean.getShowCloseButton() == 1, screenFilteredAd, screenAdCallBack, 1);
                                                    } else {
                                                        LogUtil.e("NTADSDK(Screen)===>没有可展示的广告");
                                                        screenAdCallBack.onScreenAdError("没有可展示的广告");
                                                    }
                                                }
                                            }
                                        }, delayTime);
                                        /*上报广告请求成功*/
                                        ReportUtils.reportGetAdListSuccess("", "", screenPlaceID, adRequest, System.currentTimeMillis());
                                    } else {
                                        LogUtil.e("NTADSDK(Screen)===>没有数据");
                                        screenAdCallBack.onScreenAdError("没有数据");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.e("NTADSDK(Screen)===>广告数据格式错误");
                                    showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
                                    /*上报广告加载失败*/
                                    ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9202", "广告数据格式错误");
                                }
                            } else {
                                // A non-success code in a readable reply.
                                LogUtil.e("NTADSDK(Screen)===>拉取服务器广告配置失败:返回值为空");
                                showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
                                /*上报广告配置请求失败*/
                                ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9203", "接口报错");
                            }
                        } catch (Exception e) {
                            // The reply body could not be parsed as a BaseResponseBean.
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(Screen)===>拉取服务器广告配置失败:返回值格式错误");
                            showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
                            /*上报广告配置请求失败*/
                            ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9203", "接口报错");
                        }
                    } else {
                        LogUtil.e("NTADSDK(Screen)===>拉取服务器广告配置失败:返回值为空");
                        showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
                        /*上报广告配置请求失败*/
                        ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9202", "配置返回为空");
                    }
                }

                @Override
                public void onError(String fail) {
                    // Network or transport failure; it uses the same cache fallback as the other
                    // failures but reports under a different first code.
                    LogUtil.e(String.format("NTADSDK(Screen)===>拉取服务器广告配失败:%s", fail));
                    showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
                    /*上报广告配置请求失败*/
                    ReportUtils.reportAdFailed("", "", screenPlaceID, "9201", "9203", fail);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built or sent.
            e.printStackTrace();
            LogUtil.e("NTADSDK(Screen)===>拉取服务器广告配置失败:返回值格式错误");
            showScreenAdFromCache(activity, screenPlaceID, screenAdCallBack);
            /*上报广告配置请求失败*/
            ReportUtils.reportAdFailed("", "", screenPlaceID, "9200", "9203", "接口报错");
        }
    }


    /**
     * After dismissing either view, this notifies the callback that showScreen stored globally,
     * whether or not a view is currently on screen.
     */
    public void dismissScreenAd() {
        if (ntInterstitialAd != null) {
            ntInterstitialAd.dismiss();
        }
        if (mNtInterstitialImageAd != null) {
            mNtInterstitialImageAd.dismiss();
        }
        if (NTAdSDK.screenAdCallBack != null) {
            NTAdSDK.screenAdCallBack.onScreenAdClose();
        }
    }

    /*展示缓存配置中的广告*/
    private void showScreenAdFromCache(final Activity activity, final String screenPlaceID, final ScreenAdCallBack screenAdCallBack) {
        // Mirrors the success path of showScreenAd, but reads the config from DataCacheHelper and
        // passes showType 2; a null callback stops it before the cache is read.
        if (screenAdCallBack == null) {
            return;
        }
        // Overwrites the shared field, so a later showScreen uses the cached config.
        screenAdConfigBean = DataCacheHelper.initialized().getCacheResp(ScreenAdConfigBean.class);
        if (screenAdConfigBean == null) {
            LogUtil.e("NTADSDK(Screen)===>拉取服务器广告配置失败后缓存也为空值");
            screenAdCallBack.onScreenAdError("拉取服务器广告配置失败后缓存也为空值");
            return;
        }
        if (AdFilterHelper.getScreenFilteredAd(activity, screenPlaceID, screenAdConfigBean) == null) {
            LogUtil.e("NTADSDK(Screen)===>没有可展示的广告");
            screenAdCallBack.onScreenAdError("没有可展示的广告");
            return;
        }
        try {
            // As in the server path, a reShowTime of 5 gives 5000 ms, and an exception falls back
            // to 10 s.
            delayTime = screenAdConfigBean.getReShowTime() * 1000;
        } catch (Exception e) {
            delayTime = 10 * 1000;
        }
        // The final copy keeps the task independent of later writes to the field during the delay.
        final ScreenAdConfigBean configBean = screenAdConfigBean;
        ThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                screenAdConfigBean = configBean;
                if (screenAdSwitch) {
                    ScreenAdConfigBean.AdConfigsBean screenFilteredAd = AdFilterHelper.getScreenFilteredAd(activity, screenPlaceID, screenAdConfigBean);
                    if (screenFilteredAd != null) {
                        screenFilteredAd.setAutoRefresh(true);
                        // showType 2 marks an ad taken from the cached fallback config.
                        showScreen(activity, screenPlaceID, screenAdConfigBean.getShowCloseButton() == 1, screenFilteredAd, screenAdCallBack, 2);
                    } else {
                        LogUtil.e("NTADSDK(Screen)===>没有可展示的广告");
                        screenAdCallBack.onScreenAdError("没有可展示的广告");
                    }
                }
            }
        }, delayTime);
    }

    /*设置背景颜色*/
    public void setScreenBgColor(String colorStr) {
        // Read only inside showScreen, so a colour set during the delay applies to the ad shown
        // when the delay ends.
        this.colorStr = colorStr;
    }

    /*插屏开关*/
    public void switchScreenAd(boolean screenAdSwitch) {
        // The value is checked only by delayed tasks when they fire; it never cancels a view that
        // is already shown.
        this.screenAdSwitch = screenAdSwitch;
    }

    /*根据广告源地址展示插屏广告  showType(1为直接拉取模式，2为兜底模式)*/
    private void showScreen(Activity activity, String screenPlaceID, boolean isShowCloseBt, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenAdCallBack screenAdCallBack, int showType) {
        // A null ad config returns before the callback is stored, so dismissScreenAd keeps
        // notifying whichever callback was stored before.
        if (adConfigsBean == null) {
            return;
        }
        /*保存当前回调*/
        NTAdSDK.screenAdCallBack = screenAdCallBack;
        // The first ad's source URL chooses the view: "x/page.html" builds the HTML interstitial.
        // An empty ad list, a null first ad, an empty URL, or "x/pic.png" builds the image one.
        // The match is case-sensitive, so "HTML" also goes to the image view.
        if (adConfigsBean.getAds() != null && adConfigsBean.getAds().size() > 0 && adConfigsBean.getAds().get(0) != null
                && !TextUtils.isEmpty(adConfigsBean.getAds().get(0).getSourceURL())
                && adConfigsBean.getAds().get(0).getSourceURL().endsWith("html")) {
            ntInterstitialAd = new NTInterstitialAd(activity);
            // Each call creates a new view and replaces the field; both view types get the same
            // arguments, including the shared config field.
            ntInterstitialAd.loadScreenAd(activity, screenPlaceID, screenAdConfigBean, adConfigsBean, isShowCloseBt, colorStr, showType);
        } else {
            mNtInterstitialImageAd = new NtInterstitialImageAd(activity);
            mNtInterstitialImageAd.loadScreenAd(activity, screenPlaceID, screenAdConfigBean, adConfigsBean, isShowCloseBt, colorStr, showType);
        }
    }
}
