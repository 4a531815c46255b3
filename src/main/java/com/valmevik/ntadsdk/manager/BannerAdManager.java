/*
 * Fetches a banner placement's ad configuration from a remote endpoint, chooses one ad source from
 * it and runs that ad inside a caller-supplied container. showBannerAd builds and sends an
 * encrypted request. On success the decrypted config is cached per placement ID and filtered; on
 * network, response-code or parse failures the cached config is read instead, and both paths end
 * in showAD. showAD throttles by reShowTime and destroys the previous ad. It then either hands the
 * whole list to the in-house banner (type 4) or creates one network-specific BaseBannerAd whose
 * callback reports, records caches and, on error or click, re-filters and calls showAD again. The
 * current ad, config, last success time and pending refresh task persist across these calls, so
 * destory must run when the container goes away.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.api.ApiBannerAd;
import com.valmevik.ntadsdk.ad.baidu.nativead.BaiduBannerNativeAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTBannerNativeAd2;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTBannerAd2;
import com.valmevik.ntadsdk.ad.gdt.templatead.GDTBannerTemplateAd;
import com.valmevik.ntadsdk.ad.ks.express.KSBannerExpressAd;
import com.valmevik.ntadsdk.ad.ks.nativead.KSBannerNativeAd;
import com.valmevik.ntadsdk.ad.meishu.MeiShuBannerAd;
import com.valmevik.ntadsdk.ad.nt.NTBannerAd;
import com.valmevik.ntadsdk.ad.oppo.nativead2.OppoBannerNativeAd2;
import com.valmevik.ntadsdk.ad.oppo.nativeexpressad.OppoBannerNativeExpressAd;
import com.valmevik.ntadsdk.ad.oppo.sdkad.OppoBannerAd;
import com.valmevik.ntadsdk.ad.tt.express.TTBannerExpressAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTBannerFeedAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTBannerNativeExpressAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKBannerAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKBannerFeedAd;
import com.valmevik.ntadsdk.ad.tt.nativead.TTBannerNativeAd;
import com.valmevik.ntadsdk.ad.yd.YDBannerAd;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.global.AdTypeConfigs;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BannerAdCallBack;
import com.valmevik.ntadsdk.itr.BannerAdReload;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BannerAdSuccessTimeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.UpdateAfterClickCallBack;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds a single live ad in bannerAd. A second showBannerAd on the same instance,
 * even for another container, destroys the first ad once its showAD passes the throttle.
 */
public class BannerAdManager {

    /**
     * The network ad currently loaded. It is set only in the switch inside showAD and stays null
     * on the type 4 path, where the in-house banner is a local object that destory and adResume
     * never reach.
     */
    private BaseBannerAd bannerAd;
    /**
     * The config last loaded, from the network or from cache. The error and reload callbacks
     * remove failed entries from its getAdConfigs() list, so later re-filtering skips them until
     * showBannerAd loads a fresh bean.
     */
    private BannerAdConfigBean bannerAdConfigBean;
    /**
     * Used only when the config's interval is 0, which is treated as "not set".
     */
    private int interval = 5;   //默认刷新间隔
    /**
     * Zero means no ad has shown yet, which turns the throttle in showAD off. Both onBannerAdShow
     * and the in-house banner's success-time callback write it.
     */
    private long beforeSuccessTime = 0;     //前一次bannerAd展示成功时的时间，用于作为广告刷新的判定
    /**
     * Label set by the switch and passed to every report and cache call. Callbacks read this field
     * when they fire, not the value it had when their ad was created.
     */
    private String adSource = "";
    /**
     * Written only through the size callback built in showAD, and exposed through the public
     * getters.
     */
    private float bannerAdWidth = 0;        //banner广告位的宽
    private float bannerAdHeight = 0;       //banner广告位的高
    /**
     * Passed as the last argument of every network ad's showBannerAd. It stays 0 unless
     * setAdContainerWidth was called first.
     */
    private int adContainerWidth = 0;       //广告容器宽度
    /**
     * Null until setTextColor is called. It is read through getTextColor when an ad is created or
     * a cache fallback starts.
     */
    private String textColor;
    private String imageColor;
    //点击后待执行的刷新任务
    private Runnable refreshRunnable;
    //刷新任务所在的容器
    private ViewGroup refreshView;
    /**
     * Filled by onBannerAdPreEcpm for type 209 only, and read later in the exposure report. If
     * exposure fires before any pre-ecpm arrives, the empty string is reported.
     */
    String mPreEcpm = "";//类型209广告回传的ecpm

    /**
     * Returns at once. The outcome arrives later through bannerAdCallBack. An empty placement ID
     * or a null activity only logs and returns, so the callback never fires in those cases.
     */
    public void showBannerAd(final Activity activity, final String bannerPlaceID, final ViewGroup viewGroup,
                             final BannerAdCallBack bannerAdCallBack) {
        try {
            if (TextUtils.isEmpty(bannerPlaceID)) {
                LogUtil.e("NTADSDK(Banner)===>未填写Banner广告位ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(Banner)===>activity为空");
                return;
            }
            // Captured in milliseconds before the request. It is sent in seconds, so 12345678 ms
            // becomes 12345. The millisecond value is reported with the finish time once the list
            // loads.
            Long adRequest = System.currentTimeMillis();
            Map<String, Object> paramJsonMap = new HashMap<>();
            paramJsonMap.put("time", adRequest / 1000);//用户发出请求时间戳 time
            paramJsonMap.put("system", "android");//用户所在系统   system 安卓固定为：android
            paramJsonMap.put("version", NTAdManager.getAppVersion());//应用版本号  version
            paramJsonMap.put("sdk_version", "2.8.8");//SDK版本号  sdk_version
            paramJsonMap.put("appkey", NTAdManager.getAppId());//"appkey" appkey
            paramJsonMap.put("adpositionId", bannerPlaceID);//广告位ID adpositionId
            paramJsonMap.put("isIphoneX", 0);//是否为iphonex  isIphoneX
            paramJsonMap.put("channel", NTAdManager.getAppChannel());//获取渠道标识  channel
            // is_new and is_new_fix are computed by two separate calls, each with its own current
            // time.
            paramJsonMap.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);//是否新用户  is_new      1:是  0:否
            paramJsonMap.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);//是否新用户  is_new_fix      1:是  0:否
            paramJsonMap.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));//获取IDFA device_token
            paramJsonMap.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));//获取IMEI imei
            paramJsonMap.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());//获取用户id user_id
            // The whole parameter map is serialized to JSON, encrypted, and sent as the single
            // form field "code".
            String paramJson = JSON.toJSONString(paramJsonMap);
            RequestParams params = new RequestParams();
            params.put("code", AesUtils.encrypt(paramJson));
            // The timeout is 5 * 1000 = 5000 ms. onSucess or onError runs after this method has
            // already returned.
            HttpUtils.postRequest("http://ads.example/api/Adlist/getAdList", params, 5 * 1000, new ResponseCallBack() {
                @Override
                public void onSucess(String response) {
                    // An empty body skips parsing and goes straight to the cache fallback in the
                    // else branch.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            BaseResponseBean responseBean = JSON.parseObject(response, BaseResponseBean.class);
                            // Only code 1 counts as success; any other code falls back to the
                            // cached config.
                            if (responseBean.getCode() == 1) {
                                // With a null callback a successful response is parsed but nothing
                                // is decrypted, cached or shown.
                                if (bannerAdCallBack != null) {
                                    try {
                                        // The data field is itself encrypted. A decrypt or parse
                                        // exception lands in the catch below, which falls back to
                                        // cache.
                                        String adData = AesUtils.decrypt(responseBean.getData());
                                        // Empty decrypted data is treated as a final "no data"
                                        // answer. It reports an error and does not try the cache.
                                        if (TextUtils.isEmpty(adData)) {
                                            LogUtil.e("NTADSDK(Banner)===>没有数据");
                                            bannerAdCallBack.onBannerAdError("没有数据");
                                            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9202", "没有数据");
                                            return;
                                        }
                                        // This overwrites the shared field. The cache is written
                                        // only when both the bean and its ad list are non-null, so
                                        // a null list leaves the previous cached copy in place.
                                        bannerAdConfigBean = JSON.parseObject(adData, BannerAdConfigBean.class);
                                        if (null != bannerAdConfigBean && null != bannerAdConfigBean.getAdConfigs()) {
                                            DataCacheHelper.initialized().saveObject(bannerAdConfigBean, BannerAdConfigBean.class, bannerPlaceID);
                                        }
                                        // AdFilterHelper decides which entries may be shown now. A
                                        // null or empty result means nothing is eligible.
                                        List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
                                        if (bannerAdConfigList != null && bannerAdConfigList.size() != 0) {
                                            // A server interval of 0 means the default of 5 is
                                            // used. configFrom 1 marks a network-sourced config, 2
                                            // a cached one and 4 a refill after an ad error. The
                                            // list-success report is sent right after showAD
                                            // starts, since showAD only begins an asynchronous
                                            // load.
                                            showAD(activity, bannerAdConfigBean.getInterval() == 0 ? interval : bannerAdConfigBean.getInterval(), bannerAdConfigBean.getReShowTime(), bannerAdConfigBean.getShowCloseButton() == 1, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, 1);
                                            ReportUtils.reportGetAdListSuccess("", "", bannerPlaceID, adRequest, System.currentTimeMillis());
                                        } else {
                                            LogUtil.e("NTADSDK(Banner)===>没有可展示的广告");
                                            bannerAdCallBack.onBannerAdError("没有可展示的广告");
                                            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9206", "没有可展示的广告");
                                        }
                                    } catch (Exception e) {
                                        // This catch also takes exceptions thrown synchronously
                                        // from inside showAD, not only decrypt and parse errors.
                                        e.printStackTrace();
                                        LogUtil.e("NTADSDK(Banner)===>广告数据格式错误");
                                        showBannerAdFromCache(activity, textColor, bannerPlaceID, viewGroup, bannerAdCallBack);
                                        ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9202", "广告数据格式错误");
                                    }
                                }
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>拉取服务器广告配置失败:返回值为空");
                                // A response that parsed but carried a code other than 1.
                                showBannerAdFromCache(activity, getTextColor(), bannerPlaceID, viewGroup, bannerAdCallBack);
                                ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9203", "接口报错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(Banner)===>拉取服务器广告配置失败:返回值格式错误");
                            // Reached when the outer response JSON cannot be parsed into
                            // BaseResponseBean.
                            showBannerAdFromCache(activity, getTextColor(), bannerPlaceID, viewGroup, bannerAdCallBack);
                            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9203", "接口报错");
                        }
                    } else {
                        LogUtil.e("NTADSDK(Banner)===>拉取服务器广告配置失败:返回值为空");
                        showBannerAdFromCache(activity, getTextColor(), bannerPlaceID, viewGroup, bannerAdCallBack);
                        ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9202", "配置返回为空");
                    }
                }

                @Override
                public void onError(String error) {
                    // Transport or HTTP failure reported by HttpUtils, including the 5000 ms
                    // timeout.
                    LogUtil.e(String.format("NTADSDK(Banner)===>拉取服务器广告配失败:%s", error));
                    showBannerAdFromCache(activity, getTextColor(), bannerPlaceID, viewGroup, bannerAdCallBack);
                    ReportUtils.reportAdFailed("", "", bannerPlaceID, "9201", "9203", error);
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while building or encrypting the request, before any
            // network call was made.
            e.printStackTrace();
            LogUtil.e("NTADSDK(Banner)===>广告数据格式错误");
            showBannerAdFromCache(activity, textColor, bannerPlaceID, viewGroup, bannerAdCallBack);
            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9202", "广告数据格式错误");
        }
    }

    /**
     * Replaces bannerAdConfigBean with the copy cached for this placement, which may be null if
     * nothing was ever cached. It then filters and starts showAD with configFrom 2. With a null
     * callback it does nothing.
     */
    private void showBannerAdFromCache(Activity activity, String textColor, String bannerPlaceID, ViewGroup viewGroup,
                                       BannerAdCallBack bannerAdCallBack) {
        if (bannerAdCallBack != null) {
            //读取本地
            bannerAdConfigBean = DataCacheHelper.initialized().getCacheResp(BannerAdConfigBean.class, bannerPlaceID);
            List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
            // Only null is treated as "no ad" here. An empty list still reaches showAD, which
            // reports no ad in its final else branch.
            if (bannerAdConfigList == null) {
                LogUtil.e("NTADSDK(Banner)===>没有可展示的广告");
                bannerAdCallBack.onBannerAdError("没有可展示的广告");
            } else {
                showAD(activity, bannerAdConfigBean.getInterval() == 0 ? interval : bannerAdConfigBean.getInterval(), bannerAdConfigBean.getReShowTime(), bannerAdConfigBean.getShowCloseButton() == 1, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, 2);
            }
        }
    }

    /**
     * Picks and starts one ad from an already filtered list. It re-enters itself through callbacks
     * for refills, reloads and post-click refreshes, and each re-entry passes through the throttle
     * again.
     */
    private void showAD(final Activity activity, final int interval, final int reShowTime, final boolean showCloseButton, final String bannerPlaceID, final List<BannerAdConfigBean.AdConfigsBean> list,
                        final ViewGroup viewGroup, final BannerAdCallBack bannerAdCallBack, final int configFrom) {
        // One timestamp shared by every callback of this attempt. It keys the request, load and
        // show cache records so they match.
        long requestTime = System.currentTimeMillis();
        //刷新时间判断
        if (reShowTime > 0 && beforeSuccessTime > 0 && (System.currentTimeMillis() - beforeSuccessTime < reShowTime * 1000L)) {
            // Example: with reShowTime 30 and the last success 10 s ago, 10000 < 30000, so the
            // call returns here without firing any callback. A reShowTime of 0 or no prior success
            // skips the check entirely.
            LogUtil.e("请求过于频繁");
            return;
        }
        // This runs after the throttle check above, so a skipped call keeps the previous ad.
        // The manager holds at most one live ad at a time.
        if (bannerAd != null) {
            bannerAd.adDestroy();
            // Reset to null so that if the switch below hits an uninitialized SDK or an unknown
            // type, bannerAd stays null and the load block after the switch is skipped.
            bannerAd = null;
        }

        //获取广告位宽、高
        BannerAdSizeCallBack bannerAdSizeCallBack = new BannerAdSizeCallBack() {
            @Override
            public void onAdShow(float bannerAdWidth, float bannerAdHeight) {
                // The ad reports its real rendered size here, and the manager keeps it for
                // getBannerAdWidth and getBannerAdHeight.
                setBannerAdWidth(bannerAdWidth);
                setBannerAdHeight(bannerAdHeight);
            }
        };

        // A null or empty list ends in the error branch at the bottom of this method.
        if (list != null && list.size() > 0) {
            // Only the first entry's type is checked. When it is 4, the whole list goes to
            // NTBannerAd, which makes its own choice among the entries.
            if (list.get(0).getAdType() == 4) {
                LogUtil.e("NTADSDK(Banner)===>自家banner广告");
                NTBannerAd ntBannerAd = new NTBannerAd();
                // The three callbacks let the in-house banner ask for a refill after a failure, a
                // refresh after a click, and report its success time for the throttle.
                ntBannerAd.showBannerAd(activity, bannerAdConfigBean.getUpdateAfterClicked() > 0, interval, viewGroup, bannerPlaceID, showCloseButton, list, bannerAdCallBack, new BannerAdReload() {
                    @Override
                    public void reloadAd(BannerAdConfigBean.AdConfigsBean adConfigsBane) {
                        //移除该广告后重新筛选
                        bannerAdConfigBean.getAdConfigs().remove(adConfigsBane);
                        // The failed entry was removed from the shared bean just before this
                        // filter. The removal lasts for this bean, so repeated failures shrink the
                        // list until the filter returns null.
                        List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
                        if (bannerAdConfigList != null) {
                            // The retry keeps the same configFrom as the original call.
                            BannerAdManager.this.showAD(activity, interval, reShowTime, showCloseButton, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, configFrom);
                        } else {
                            bannerAdCallBack.onBannerAdError("自家Banner广告补量失败");
                            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9200", "9202", "没有广告");
                        }
                    }
                }, new UpdateAfterClickCallBack() {
                    @Override
                    public void updateAfterClick() {
                        // Unlike the reload callback, the post-click refresh removes nothing; it
                        // just re-filters the current bean.
                        List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
                        if (bannerAdConfigList != null) {
                            showAD(activity, interval, reShowTime, showCloseButton, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, configFrom);
                        } else {
                            bannerAdCallBack.onBannerAdError("Banner广告刷新失败");
                        }
                    }
                }, new BannerAdSuccessTimeCallBack() {
                    @Override
                    public void onBannerAdReportSuccess(long reportSuccessTime) {
                        // Feeds the throttle check at the top of showAD, as onBannerAdShow does
                        // for network ads.
                        beforeSuccessTime = reportSuccessTime;
                    }
                });
            } else {
                // For every other type, a single entry is picked from the list. A null result goes
                // to the "no ad" branch.
                BannerAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getBannerFilteredAd(activity, list);
                if (adConfigsBean != null) {
                    // Used inside the callback for the type 209 checks.
                    final BannerAdConfigBean.AdConfigsBean bannerAdConfigs = adConfigsBean;
                    // Each case sets adSource and creates the ad only if that network's SDK
                    // reports ready. Otherwise it fires onBannerAdError and leaves bannerAd null.
                    // Only the AD_BANNER_YD and AD_BANNER_API cases create their ad without such a
                    // check.
                    switch (adConfigsBean.getAdType()) {
                        case AdTypeConfigs.AD_BANNER_TT_NATIVE:
                            LogUtil.e("NTADSDK(Banner)===>头条自渲染Banner广告");
                            if (NTAdManager.getTTIsReady()) {
                                adSource = "今日头条";
                                bannerAd = new TTBannerNativeAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>头条sdk未初始化");
                                bannerAdCallBack.onBannerAdError("头条sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_GDT_NATIVE2:
                            LogUtil.e("NTADSDK(Banner)===>广点通自渲染2.0Banner广告");
                            if (NTAdManager.getGDTIsReady()) {
                                adSource = "广点通";
                                bannerAd = new GDTBannerNativeAd2();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>广点通sdk未初始化");
                                bannerAdCallBack.onBannerAdError("广点通sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_BAIDU_NATIVE:
                            LogUtil.e("NTADSDK(Banner)===>百度自渲染Banner广告");
                            if (NTAdManager.getBaiduIsReady()) {
                                adSource = "百度";
                                bannerAd = new BaiduBannerNativeAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>百度sdk未初始化");
                                bannerAdCallBack.onBannerAdError("百度sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_GDT_SDK2:
                            LogUtil.e("NTADSDK(Banner)===>广点通sdk2.0Banner广告");
                            if (NTAdManager.getGDTIsReady()) {
                                adSource = "广点通";
                                bannerAd = new GDTBannerAd2();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>广点通sdk未初始化");
                                bannerAdCallBack.onBannerAdError("广点通sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_TT_NATIVE_EXPRESS:
                            LogUtil.e("NTADSDK(Banner)===>头条信息流模板渲染Banner广告");
                            if (NTAdManager.getTTIsReady()) {
                                adSource = "今日头条";
                                bannerAd = new TTBannerNativeExpressAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>头条sdk未初始化");
                                bannerAdCallBack.onBannerAdError("头条sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_TT_FEED:
                            LogUtil.e("NTADSDK(Banner)===>头条信息流自渲染Banner广告");
                            if (NTAdManager.getTTIsReady()) {
                                adSource = "今日头条";
                                bannerAd = new TTBannerFeedAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>头条sdk未初始化");
                                bannerAdCallBack.onBannerAdError("头条sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_TT_EXPRESS:
                            LogUtil.e("NTADSDK(Banner)===>头条模板渲染Banner广告");
                            if (NTAdManager.getTTIsReady()) {
                                adSource = "今日头条";
                                bannerAd = new TTBannerExpressAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>头条sdk未初始化");
                                bannerAdCallBack.onBannerAdError("头条sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_GDT_TEMPLATE:
                        // Both template constants share one implementation.
                        case AdTypeConfigs.AD_BANNER_GDT_TEMPLATE150:
                            LogUtil.e("NTADSDK(Banner)===>广点通模版Banner广告");
                            if (NTAdManager.getGDTIsReady()) {
                                adSource = "广点通";
                                bannerAd = new GDTBannerTemplateAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>广点通sdk未初始化");
                                bannerAdCallBack.onBannerAdError("广点通sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_KS_NATIVE:
                            LogUtil.e("NTADSDK(Banner)===>快手自渲染Banner广告");
                            if (NTAdManager.getKsIsReady()) {
                                adSource = "快手";
                                bannerAd = new KSBannerNativeAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>快手sdk未初始化");
                                bannerAdCallBack.onBannerAdError("快手sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_KS_EXPRESS:
                            LogUtil.e("NTADSDK(Banner)===>快手模板渲染Banner广告");
                            if (NTAdManager.getKsIsReady()) {
                                adSource = "快手";
                                bannerAd = new KSBannerExpressAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>快手sdk未初始化");
                                bannerAdCallBack.onBannerAdError("快手sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_OPPO:
                            LogUtil.e("NTADSDK(Banner)===>OPPO Banner广告");
                            if (NTAdManager.getOppoIsReady()) {
                                adSource = "OPPO";
                                bannerAd = new OppoBannerAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>OPPO sdk未初始化");
                                bannerAdCallBack.onBannerAdError("OPPO sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_OPPO_NATIVE_EXPRESS:
                            LogUtil.e("NTADSDK(Banner)===>OPPO原生模板渲染 Banner广告");
                            if (NTAdManager.getOppoIsReady()) {
                                adSource = "OPPO";
                                bannerAd = new OppoBannerNativeExpressAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>OPPO sdk未初始化");
                                bannerAdCallBack.onBannerAdError("OPPO sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_OPPO_NATIVE2:
                            LogUtil.e("NTADSDK(Banner)===>OPPO原生自渲染2.0 Banner广告");
                            if (NTAdManager.getOppoIsReady()) {
                                adSource = "OPPO";
                                bannerAd = new OppoBannerNativeAd2();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>OPPO sdk未初始化");
                                bannerAdCallBack.onBannerAdError("OPPO sdk未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_YD:
                            LogUtil.e("NTADSDK(Banner)===>亿典 Banner广告");
                            adSource = "亿典";
                            bannerAd = new YDBannerAd();
                            break;
                        case AdTypeConfigs.AD_BANNER_CSJ_MSDK:
                            LogUtil.e("NTADSDK(Banner)===>穿山甲聚合MSDK Banner广告");
                            if (NTAdManager.getTTMSDKIsReady()) {
                                adSource = "头条聚合MSDK";
                                bannerAd = new TTMSDKBannerAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>穿山甲聚合MSDK 未初始化");
                                bannerAdCallBack.onBannerAdError("穿山甲聚合MSDK未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_MEISHU_SDK:
                            LogUtil.e("NTADSDK(Banner)===>美数 Banner广告");
                            if (NTAdManager.getMeiShuIsReady()) {
                                adSource = "美数";
                                bannerAd = new MeiShuBannerAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>美数SDK 未初始化");
                                bannerAdCallBack.onBannerAdError("美数SDK未初始化");
                            }
                            break;
                        case AdTypeConfigs.AD_BANNER_API:
                            LogUtil.e("NTADSDK(Banner)===>api Banner广告");
                            adSource = "API";
                            // The only implementation that receives the placement ID in its
                            // constructor.
                            bannerAd = new ApiBannerAd(bannerPlaceID);
                            break;
                        case AdTypeConfigs.AD_BANNER_CSJ_MSDK_FEED:
                            LogUtil.e("NTADSDK(Banner)===>穿山甲聚合MSDK信息流 Banner广告");
                            if (NTAdManager.getTTMSDKIsReady()) {
                                adSource = "头条聚合MSDK";
                                bannerAd = new TTMSDKBannerFeedAd();
                            } else {
                                LogUtil.e("NTADSDK(Banner)===>穿山甲聚合MSDK 未初始化");
                                bannerAdCallBack.onBannerAdError("穿山甲聚合MSDK未初始化");
                            }
                            break;
                        default:
                            // An unknown type gets an error callback; bannerAd stays null, so
                            // nothing is loaded.
                            LogUtil.e("广告sdk暂不支持该Banner广告类型");
                            bannerAdCallBack.onBannerAdError("广告sdk暂不支持该Banner广告类型");
                            break;
                    }
                    if (bannerAd != null) {
                        // The request is reported and written to the request cache before loading
                        // starts, so the record exists even if no load callback ever fires.
                        ReportUtils.reportRequestThirdAd(adSource, adConfigsBean.getAdID(), bannerPlaceID, 0L, requestTime, configFrom);
                        AdRequestCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), bannerPlaceID, requestTime);
                        // The config's updateAfterClicked flag, colors, interval, container,
                        // close-button flag and chosen entry all go to the ad, with the callback,
                        // the size callback and the container width.
                        bannerAd.showBannerAd(activity, bannerAdConfigBean.getUpdateAfterClicked() > 0, getTextColor(), getImageColor(), interval, viewGroup, bannerPlaceID, showCloseButton, adConfigsBean, new BannerManagerAdCallBack() {
                            @Override
                            public void onBannerAdSuccess() {
                                LogUtil.e("banner-----------成功");
                                // Status 0 marks a load success here. The error callback writes
                                // 4001 to this same cache for a load failure.
                                AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), bannerPlaceID, requestTime, 0);
                                ReportUtils.reportAdSuccess(adSource, adConfigsBean.getAdID(), bannerPlaceID);
                            }

                            @Override
                            public void onBannerAdPreEcpm(String preCpm) {
                                // Type 209 supplies its price from the ad at runtime. It is
                                // forwarded at once and kept for the exposure report.
                                if (bannerAdConfigs.getAdType() == 209) {
                                    mPreEcpm = preCpm;
                                    bannerAdCallBack.bannerAdPrice(preCpm, adConfigsBean.getPrice_avg());
                                }
                            }

                            @Override
                            public void onBannerAdShow(View bannerView) {
                                //展示成功时的时间
                                beforeSuccessTime = System.currentTimeMillis();
                                // beforeSuccessTime is set before forwarding, so any showAD the
                                // caller starts from inside onBannerAdShow is already throttled.
                                bannerAdCallBack.onBannerAdShow(bannerView);
                                AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), bannerPlaceID, requestTime, 0);
                                //记录当天已展示
                                SharePerfenceUtils.setIsOnceDay(activity, bannerPlaceID, adConfigsBean.getAdID());
                                // Other types report the configured price_limit as their price
                                // instead of a runtime value.
                                if (adConfigsBean.getAdType() != 209) {
                                    //回传价格
                                    bannerAdCallBack.bannerAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                                }
                            }

                            @Override
                            public void onBannerAdExposure() {
                                LogUtil.e("banner-----------曝光");
                                //上报广告播放成功
                                if (bannerAdConfigs.getAdType() == 209) {
                                    // Type 209 reports the runtime ecpm it stored earlier; the
                                    // other branch uses the configured price_limit.
                                    ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), bannerPlaceID, mPreEcpm, adConfigsBean.getPrice_avg());
                                } else {
                                    //上报广告播放成功
                                    ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), bannerPlaceID, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                                }
                            }

                            @Override
                            public void onBannerAdError(String adID, int resultCode, String resultMsg, BannerAdConfigBean.AdConfigsBean adConfigsBean) {
                                //请求成功，展示失败
                                if (resultCode > 4000 && resultCode < 5000) {
                                    // The range is exclusive at both ends: resultCode 4500 is
                                    // stored as a show failure with status 4002, while 4000 or
                                    // 3000 is stored as a load failure with 4001. The
                                    // adConfigsBean parameter here hides the outer variable, so
                                    // cache, report and removal all use the entry passed in.
                                    AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), bannerPlaceID, requestTime, 4002);
                                } else {
                                    //请求成功，加载失败
                                    AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), bannerPlaceID, requestTime, 4001);
                                }
                                // An empty message is replaced so the failure report always
                                // carries text.
                                String errorMsg = TextUtils.isEmpty(resultMsg) ? "错误信息为空" : resultMsg;
                                ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), bannerPlaceID, adID, "" + resultCode, errorMsg);
                                //失败的广告不再参与补量
                                bannerAdConfigBean.getAdConfigs().remove(adConfigsBean);
                                // The refill re-filters the shrunken bean and retries with
                                // configFrom 4. The chain stops when the filter returns null, or
                                // in showAD's "no ad" branch when it returns an empty list.
                                List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
                                if (bannerAdConfigList != null) {
                                    BannerAdManager.this.showAD(activity, interval, reShowTime, showCloseButton, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, 4);
                                } else {
                                    bannerAdCallBack.onBannerAdError("Banner广告补量失败");
                                }
                            }

                            @Override
                            public void onBannerAdClose() {
                                // Only forwarded; closing does not destroy the ad or touch any
                                // cache.
                                bannerAdCallBack.onBannerAdClose();
                            }

                            @Override
                            public void onBannerAdClicked(String posId, String ecpm, boolean isGdt,boolean isMsdk) {
                                //上报广告点击成功
                                ReportUtils.reportAdClick(adSource, adConfigsBean.getAdID(), bannerPlaceID);
                                // The click is forwarded before any refresh is scheduled, and
                                // whether a refresh runs depends only on the config.
                                bannerAdCallBack.onBannerAdClicked(posId, ecpm, isGdt,isMsdk);
                                //点击后是否刷新广告
                                if (bannerAdConfigBean.getUpdateAfterClicked() > 0) {
                                    // Cancels a refresh queued by an earlier click, so only one is
                                    // pending. refreshView remembers which view's queue holds it,
                                    // so destory can cancel it later.
                                    if (refreshRunnable != null && refreshView != null)
                                        refreshView.removeCallbacks(refreshRunnable);
                                    refreshView = viewGroup;
                                    // When it runs it reads the bannerAd field as it is then,
                                    // resumes it, re-filters the current bean and calls showAD
                                    // with configFrom 1. Any exception is printed and swallowed.
                                    refreshRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                bannerAd.adResume();
                                                //点击后重新筛选广告配置
                                                List<BannerAdConfigBean.AdConfigsBean> bannerAdConfigList = AdFilterHelper.getBannerAdConfigList(activity, bannerPlaceID, bannerAdConfigBean);
                                                if (bannerAdConfigList != null) {
                                                    showAD(activity, interval, reShowTime, showCloseButton, bannerPlaceID, bannerAdConfigList, viewGroup, bannerAdCallBack, 1);
                                                } else {
                                                    bannerAdCallBack.onBannerAdError("Banner广告刷新失败");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    // Delay of 3000 ms on the container's message queue. destory
                                    // removes it if still pending.
                                    viewGroup.postDelayed(refreshRunnable, 3000);
                                }
                            }
                        }, bannerAdSizeCallBack, getAdContainerWidth());
                    }
                } else {
                    // The filter found no single entry to show in a non-empty list.
                    bannerAdCallBack.onBannerAdError("没有可展示的广告");
                    LogUtil.e("NTADSDK(Banner)===>没有可展示的广告");
                    ReportUtils.reportAdFailed("", "", bannerPlaceID, "9400", "9400", "没有可展示的广告");
                }
            }
        } else {
            // Reached for a null or empty list, including an empty cache fallback.
            bannerAdCallBack.onBannerAdError("没有可展示的广告");
            LogUtil.e("NTADSDK(Banner)===>没有可展示的广告");
            ReportUtils.reportAdFailed("", "", bannerPlaceID, "9400", "9400", "没有可展示的广告");
        }
    }

    /**
     * Cancels any pending post-click refresh, then destroys the current network ad. Fields are
     * nulled, so a second call does nothing further.
     */
    public void destory() {
        if (refreshRunnable != null && refreshView != null)
            refreshView.removeCallbacks(refreshRunnable);
        refreshRunnable = null;
        refreshView = null;
        if (bannerAd != null) {
            bannerAd.adDestroy();
            bannerAd = null;
        }
    }

    /**
     * Returns 0 until the ad reports its size through the size callback.
     */
    public float getBannerAdWidth() {
        return bannerAdWidth;
    }

    private void setBannerAdWidth(float bannerAdWidth) {
        this.bannerAdWidth = bannerAdWidth;
    }

    public float getBannerAdHeight() {
        return bannerAdHeight;
    }

    private void setBannerAdHeight(float bannerAdHeight) {
        this.bannerAdHeight = bannerAdHeight;
    }

    private int getAdContainerWidth() {
        return adContainerWidth;
    }

    /**
     * Read each time showAD creates an ad, so a change applies to the next ad, not the one already
     * shown.
     */
    public void setAdContainerWidth(int adContainerWidth) {
        this.adContainerWidth = adContainerWidth;
    }

    private String getTextColor() {
        return textColor;
    }

    /**
     * Read when showAD creates an ad, so it must be set before showBannerAd for the first ad to
     * get it.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    private String getImageColor() {
        return imageColor;
    }

    /**
     * Read when showAD creates an ad, like the text color.
     */
    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
    }

    /**
     * Forwards only to a network ad. With the in-house banner, or with no ad created, it does
     * nothing.
     */
    public void adResume() {
        if (bannerAd != null) {
            bannerAd.adResume();
        }
    }
}
