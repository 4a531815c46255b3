/*
 * Fetches an encrypted ad configuration for one image placement, picks one entry from it, and runs
 * that entry through the matching ad-network wrapper, relaying its events to the host callback.
 * showImageAd builds and encrypts a request, posts it, then decrypts, caches and filters the reply
 * before handing the chosen entry to showAd. Any request or parse failure falls back to
 * showImageAdFromCache, which filters the last saved configuration instead. showAd destroys the
 * previous ad, builds the new one, and retries with the next entry when the network fails. The
 * setters must run before showImageAd, because showAd reads their fields when it builds an ad.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.api.ApiImageAd;
import com.valmevik.ntadsdk.ad.baidu.nativead.BaiduImageNativeAd;
import com.valmevik.ntadsdk.ad.bxm.BXMImageAd;
import com.valmevik.ntadsdk.ad.bxm.BXMNativeImageAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTImageNativeAd2;
import com.valmevik.ntadsdk.ad.gdt.templatead.GDTImageTemplateAd;
import com.valmevik.ntadsdk.ad.ks.nativead.KSImageNativeAd;
import com.valmevik.ntadsdk.ad.meishu.MeiShuImageFeedAd;
import com.valmevik.ntadsdk.ad.nt.NTImageAd;
import com.valmevik.ntadsdk.ad.oppo.nativead2.OppoImageNativeAd2;
import com.valmevik.ntadsdk.ad.tt.feed.TTImageFeedAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTImageNativeExpressAd;
import com.valmevik.ntadsdk.ad.tt.funeng.TTImageGameAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKImageFeedAd;
import com.valmevik.ntadsdk.ad.xiaoman.XiaoManImageAd;
import com.valmevik.ntadsdk.ad.yd.YDImageAd;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.global.AdTypeConfigs;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdCallBack;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 图片广告管理类
 */

public class ImageAdManager {


    /**
     * The one live ad for this manager. showAd destroys and replaces it on every call, and
     * adPause, adResume and adDestroy only forward to it, doing nothing while it is null.
     */
    private BaseImageAd imageAd;
    //可点击视图
    private List<View> clickViews;
    /**
     * Configuration in use, written either from a fresh server reply or from the cache. The retry
     * path removes failed entries from its list, so later filter passes on this object see fewer
     * entries.
     */
    private ImageAdConfigBean imageAdConfigBean;
    //头条小游戏广告--用户信息
    private UserInfo mUserInfo;
    //头条小游戏广告--Application
    private Application mApplication;
    //头条小游戏广告--视频广告ID
    private String mVideoAdId;
    //头条小游戏广告--版本号
    private long mVersionCode;
    //容器
    private ViewGroup adContainer;
    //图片广告宽
    private float imageAdWidth = 0;
    //图片广告高
    private float imageAdHeight = 0;
    //小满广告使用的用户ID
    private String ntAdUserId;
    //广告来源
    private String adSource = "";
    //失败时是否记录为展示失败
    private boolean isLoad = false;
    //是否自定义关闭按钮
    private boolean customClose = false;
    //点击后待执行的刷新任务
    private Runnable refreshRunnable;
    //刷新任务所在的容器
    private ViewGroup refreshView;

    /**
     * @desc 拉取服务器广告
     */
    public void showImageAd(final Context context,
                             final String imagePlaceID,
                             final ViewGroup viewGroup,
                             final ImageOptionsBean imageOptions,
                             final ImageAdCallBack imageAdCallBack) {
        // The outer try covers building, signing and encrypting the request, so an exception there
        // also takes the cache fallback instead of reaching the caller.
        try {
            // A missing placement ID or context returns after logging only. The callback is never
            // told, so the host gets no error event in this case.
            if (TextUtils.isEmpty(imagePlaceID)) {
                LogUtil.e("NTADSDK(Image)===>未填写图片广告位ID");
                return;
            }
            if (context == null) {
                LogUtil.e("NTADSDK(Image)===>activity为空");
                return;
            }

            // One millisecond timestamp serves two uses: its whole-second value goes into the
            // request, for example 12345678 ms becomes 12345, and reportGetAdListSuccess gets it
            // as the start of the request duration.
            final Long adRequest = System.currentTimeMillis();
            Map<String, Object> signMap = new HashMap<>();
            //时间戳
            signMap.put("time", adRequest / 1000);
            //手机类型
            Object systemType = "android";
            signMap.put("system", systemType);
            //版本号
            Object versionCode = NTAdManager.getAppVersion();
            signMap.put("version", versionCode);
            //SDK版本号
            signMap.put("sdk_version", "2.8.8");
            //appKey
            signMap.put("appkey", NTAdManager.getAppId());
            //位置ID
            signMap.put("adpositionId", imagePlaceID);
            //是否是iPhone X设备
            int isIphoneX = 0;
            signMap.put("isIphoneX", isIphoneX);
            //渠道号
            signMap.put("channel", NTAdManager.getAppChannel());
            // Both new-user flags are computed the same way from the app context and the current
            // time, and are sent as 1 or 0.
            signMap.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            signMap.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            //设备号
            signMap.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            //IMEI
            signMap.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            //用户ID
            signMap.put("user_id", SharePerfenceUtils.getInstance(context).getUserId());

            // The whole map is serialized to JSON with fastjson and encrypted, then sent as a
            // single "code" form parameter, so the server sees none of these fields in plain form.
            String code = JSON.toJSONString(signMap);
            RequestParams map = new RequestParams();
            map.put("code", AesUtils.encrypt(code));

            // Posts with a timeout argument of 5000. onSucess handles every reply the server
            // returns, including error codes, and onError handles transport failures. Each of them
            // either shows an ad or falls back to the cache.
            HttpUtils.postRequest("https://adsys.example/api/Adlist/getAdList", map, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String result) {

                    // An empty body is treated like a failed request: it takes the cache path and
                    // is reported with its own sub-code.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            BaseResponseBean baseResponseBean = JSON.parseObject(result, BaseResponseBean.class);
                            // Only code 1 counts as success. Any other code, like an exception
                            // while parsing the wrapper, ends in the cache fallback.
                            if (baseResponseBean.getCode() == 1) {
                                // With a null callback a successful reply is ignored entirely:
                                // nothing is decrypted, cached or shown.
                                if (imageAdCallBack != null) {
                                    try {
                                        // Decryption or config parsing that throws lands in the
                                        // inner catch, which tries the cache. A result that
                                        // decrypts to empty instead reports "no data" and stops
                                        // without trying the cache.
                                        String data = AesUtils.decrypt(baseResponseBean.getData());
                                        if (TextUtils.isEmpty(data)) {
                                            LogUtil.e("NTADSDK(Image)===>没有数据");
                                            imageAdCallBack.onImageAdError("没有数据");
                                            ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9202", "没有数据");
                                            return;
                                        }
                                        // The config is saved under the placement ID only when it
                                        // has a configs list, so a reply without one leaves the
                                        // earlier saved copy in place for later fallbacks.
                                        imageAdConfigBean = JSON.parseObject(data, ImageAdConfigBean.class);
                                        if (imageAdConfigBean != null && imageAdConfigBean.getAdConfigs() != null) {
                                            DataCacheHelper.initialized().saveObject(imageAdConfigBean, ImageAdConfigBean.class, imagePlaceID);
                                        }
                                        //筛选可展示的广告
                                        ImageAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                                        // When the filter finds nothing it reports and returns.
                                        // The cache is not consulted here, because the fresh
                                        // config was already valid.
                                        if (adConfigsBean == null) {
                                            LogUtil.e("NTADSDK(Image)===>拉取广告配置成功，但没有可展示的广告");
                                            imageAdCallBack.onImageAdError("拉取广告配置成功，但没有可展示的广告");
                                            ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9206", "没有可展示的广告");
                                            return;
                                        } else {
                                            adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                                        }
                                        if (adConfigsBean != null) {
                                            //上报服务器广告代码位ID接口时间
                                            ReportUtils.reportGetAdListSuccess("", "", imagePlaceID, adRequest, System.currentTimeMillis());
                                            // Show type 1 marks an ad picked from a fresh server
                                            // configuration, and reportRequestThirdAd receives
                                            // that value.
                                            showAd(context, imagePlaceID, viewGroup, adConfigsBean, imageOptions, imageAdCallBack, 1);
                                        } else {
                                            LogUtil.e("NTADSDK(Image)===>没有可展示的广告");
                                            imageAdCallBack.onImageAdError("没有可展示的广告");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.e("NTADSDK(Image)===>广告数据格式错误");
                                        // The cache attempt runs before the failure report, so the
                                        // host may get an ad or an error from the cached config
                                        // even though this reply was unusable.
                                        showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
                                        ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9202", "广告数据格式错误");
                                    }
                                }
                            } else {
                                LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败:返回值为空");
                                showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
                                ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9203", "接口报错");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败:返回值格式错误");
                            // Reached when the reply body cannot be parsed into the response
                            // wrapper at all. It falls back to the cache the same way as a
                            // non-success code.
                            showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
                            ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9203", "接口报错");
                        }

                    } else {
                        LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败:返回值为空");
                        showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
                        ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9202", "配置返回为空");
                    }

                }

                @Override
                public void onError(String error) {
                    LogUtil.e(String.format("NTADSDK(Image)===>拉取服务器广告配失败:%s", error));
                    // Transport failure: the network error text goes into the failure report with
                    // a different first code than the parse and empty-reply paths.
                    showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
                    ReportUtils.reportAdFailed("", "", imagePlaceID, "9201", "9203", error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败:返回值格式错误");
            // Covers exceptions thrown while the request was being assembled, before any network
            // call.
            showImageAdFromCache(context, imagePlaceID, viewGroup, imageOptions, imageAdCallBack);
            ReportUtils.reportAdFailed("", "", imagePlaceID, "9200", "9203", "接口报错");
        }

    }

    /**
     * @desc 展示缓存广告
     */
    private void showImageAdFromCache(final Context context,
                                       final String imagePlaceID,
                                       final ViewGroup viewGroup,
                                       final ImageOptionsBean imageOptions,
                                       final ImageAdCallBack imageAdCallBack) {
        // Without a callback the cache path does nothing, the same as the success path.
        if (imageAdCallBack != null) {
            // Overwrites the shared config field, so showAd and every later retry or refresh work
            // on the cached copy.
            imageAdConfigBean = DataCacheHelper.initialized().getCacheResp(ImageAdConfigBean.class, imagePlaceID);
            if (imageAdConfigBean == null) {
                LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败，缓存广告配置也为空");
                imageAdCallBack.onImageAdError("拉取服务器广告配置失败，缓存广告配置也为空");
            } else {
                //筛选可展示的广告
                ImageAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                if (adConfigsBean == null) {
                    LogUtil.e("NTADSDK(Image)===>拉取服务器广告配置失败，缓存广告配置没有可展示的广告");
                    imageAdCallBack.onImageAdError("拉取服务器广告配置失败，缓存广告配置没有可展示的广告");
                    return;
                } else {
                    adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                }
                if (adConfigsBean != null) {
                    // Show type 2 marks an ad picked from the cached configuration rather than a
                    // fresh one.
                    showAd(context, imagePlaceID, viewGroup, adConfigsBean, imageOptions, imageAdCallBack, 2);
                } else {
                    LogUtil.e("NTADSDK(Image)===>没有可展示的广告");
                    imageAdCallBack.onImageAdError("没有可展示的广告");
                }
            }

        }
    }

    /**
     * @desc 展示广告
     */
    private void showAd(final Context context,
                         final String imagePlaceID,
                         final ViewGroup viewGroup,
                         final ImageAdConfigBean.AdConfigsBean adConfigsBean,
                         final ImageOptionsBean imageOptions,
                         final ImageAdCallBack imageAdCallBack,
                         final int showType) {

        // Destroys the current ad before building the next, because one manager holds only one ad
        // at a time. This runs on retries and refreshes too, so the failed or clicked ad is always
        // torn down first.
        if (imageAd != null)
            imageAd.adDestroy();
        imageAd = null;
        // From here on the callback is used without a null check, so every caller has already
        // ensured it is non-null.
        if (adConfigsBean == null) {
            imageAdCallBack.onImageAdError("没有可展示的广告");
            return;
        }

        // A single timestamp for this attempt, shared by the request, load and show cache records,
        // so all three can be matched to one request.
        final long requestTime = System.currentTimeMillis();
        //设置广告位大小
        ImageAdSizeCallBack imageAdSizeCallBack = new ImageAdSizeCallBack() {
            @Override
            public void onAdShow(float width, float height) {
                // Width and height reported by the ad wrapper are stored on this manager, where
                // the host can read them through getImageAdWidth and getImageAdHeight.
                setImageAdWidth(width);
                setImageAdHeight(height);
            }
        };

        // Each case sets adSource and builds a wrapper only if its network SDK reports ready.
        // Otherwise it calls onImageAdError and leaves imageAd null, which skips every request
        // report and cache write below.
        switch (adConfigsBean.getAdType()) {
            // No readiness check for this type: the wrapper is always built.
            case AdTypeConfigs.AD_IMAGE_NT:
                LogUtil.e("NTADSDK(Image)===>自家图片广告");
                adSource = "自家";
                imageAd = new NTImageAd();
                break;
            case AdTypeConfigs.AD_IMAGE_GDT_NATIVE2:
                LogUtil.e("NTADSDK(Image)===>广点通自渲染2.0图片广告");
                if (NTAdManager.getGDTIsReady()) {
                    adSource = "广点通";
                    // Passes the container given to setAdContainer, which stays null unless the
                    // host set it.
                    imageAd = new GDTImageNativeAd2(adContainer);
                } else {
                    LogUtil.e("NTADSDK(Image)===>广点通SDK未初始化");
                    imageAdCallBack.onImageAdError("广点通SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_BAIDU_NATIVE:
                LogUtil.e("NTADSDK(Image)===>百度自渲染图片广告");
                if (NTAdManager.getBaiduIsReady()) {
                    adSource = "百度";
                    imageAd = new BaiduImageNativeAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>百度SDK未初始化");
                    imageAdCallBack.onImageAdError("百度SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_GDT_TEMPLATE:
                LogUtil.e("NTADSDK(Image)===>广点通模版图片广告");
                if (NTAdManager.getGDTIsReady()) {
                    adSource = "广点通";
                    imageAd = new GDTImageTemplateAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>广点通SDK未初始化");
                    imageAdCallBack.onImageAdError("广点通SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_TT_FEED_NATIVE:
                LogUtil.e("NTADSDK(Image)===>头条信息流自渲染图片广告");
                if (NTAdManager.getTTIsReady()) {
                    adSource = "今日头条";
                    imageAd = new TTImageFeedAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>头条SDK未初始化");
                    imageAdCallBack.onImageAdError("头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_TT_FEED_NATIVE_EXPRESS:
                LogUtil.e("NTADSDK(Image)===>头条信息流模板渲染图片广告");
                if (NTAdManager.getTTIsReady()) {
                    adSource = "今日头条";
                    imageAd = new TTImageNativeExpressAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>头条SDK未初始化");
                    imageAdCallBack.onImageAdError("头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_KS_NATIVE:
                LogUtil.e("NTADSDK(Image)===>快手自渲染图片广告");
                if (NTAdManager.getKsIsReady()) {
                    adSource = "快手";
                    imageAd = new KSImageNativeAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>快手SDK未初始化");
                    imageAdCallBack.onImageAdError("快手SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_OPPO_NATIVE2:
                LogUtil.e("NTADSDK(Image)===>OPPO原生自渲染2.0图片广告");
                if (NTAdManager.getOppoIsReady()) {
                    adSource = "OPPO";
                    imageAd = new OppoImageNativeAd2();
                } else {
                    LogUtil.e("NTADSDK(Image)===>OPPO SDK未初始化");
                    imageAdCallBack.onImageAdError("OPPO SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_BXM:
                LogUtil.e("NTADSDK(Image)===>变现猫浮标图片广告");
                if (NTAdManager.getBxmIsReady()) {
                    adSource = "变现猫";
                    imageAd = new BXMImageAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>变现猫SDK未初始化");
                    imageAdCallBack.onImageAdError("变现猫SDK未初始化");
                }
                break;
            // Built without a readiness check, the same as the in-house and API types.
            case AdTypeConfigs.AD_IMAGE_YD:
                LogUtil.e("NTADSDK(Image)===>亿典图片广告");
                adSource = "亿典";
                imageAd = new YDImageAd();
                break;
            case AdTypeConfigs.AD_IMAGE_TT_GAME:
                LogUtil.e("NTADSDK(Image)===>头条图片农场小游戏广告");
                if (NTAdManager.getTTIsReady()) {
                    adSource = "今日头条";
                    // Needs the application, user info, video ad ID and version code from their
                    // setters. Any of them not set is passed as null or zero.
                    imageAd = new TTImageGameAd(getApplication(), getUserInfo(), getVideoAdId(), getVersionCode());
                } else {
                    LogUtil.e("NTADSDK(Image)===>头条SDK未初始化");
                    imageAdCallBack.onImageAdError("头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_TT_MSDK_FEED:
                LogUtil.e("NTADSDK(Image)===>头条MSDK信息流自渲染图片广告");
                if (NTAdManager.getTTMSDKIsReady()) {
                    adSource = "头条聚合MSDK";
                    imageAd = new TTMSDKImageFeedAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>头条MSDK未初始化");
                    imageAdCallBack.onImageAdError("头条MSDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_XIAOMAN:
                LogUtil.e("NTADSDK(Image)===>小满图片广告");
                if (NTAdManager.getXiaoManIsReady()) {
                    adSource = "小满";
                    // Uses the user ID from setNtAdUserId.
                    imageAd = new XiaoManImageAd(getNtAdUserId());
                } else {
                    LogUtil.e("NTADSDK(Image)===>小满SDK未初始化");
                    imageAdCallBack.onImageAdError("小满SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_BXM_NATIVE:
                LogUtil.e("NTADSDK(Image)===>变现猫自渲染图片广告");
                if (NTAdManager.getBxmIsReady()) {
                    adSource = "变现猫";
                    imageAd = new BXMNativeImageAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>变现猫SDK未初始化");
                    imageAdCallBack.onImageAdError("变现猫SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_MEISHU:
                LogUtil.e("NTADSDK(Image)===>美数图片广告");
                if (NTAdManager.getMeiShuIsReady()) {
                    adSource = "美数";
                    imageAd = new MeiShuImageFeedAd();
                } else {
                    LogUtil.e("NTADSDK(Image)===>美数SDK未初始化");
                    imageAdCallBack.onImageAdError("美数SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_IMAGE_API:
                /**
                 * API
                 */
                LogUtil.e("NTADSDK(Splash)===>API开屏广告");
                adSource = "API";
                // The API wrapper is the only one built with the placement ID.
                imageAd = new ApiImageAd(imagePlaceID);
                break;
            // Unknown types end with an error and a null imageAd, so nothing is requested.
            default:
                LogUtil.e("广告sdk暂不支持该图片广告类型");
                imageAdCallBack.onImageAdError("广告sdk暂不支持该图片广告类型");
                break;
        }

        // Runs only when a wrapper was built, so request reporting and caching happen once per
        // real attempt.
        if (imageAd != null) {
            //上报服务器第三方广告请求
            ReportUtils.reportRequestThirdAd(adSource, adConfigsBean.getAdID(), imagePlaceID, 0L, requestTime, showType);
            //保存第三方广告请求缓存
            AdRequestCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), imagePlaceID, requestTime);

            // Click views are registered before showImageAd, so they are in place when the wrapper
            // renders. An empty or null list is skipped.
            if (clickViews != null && clickViews.size() > 0) {
                imageAd.registerClickedViews(clickViews);
            }
            // The click-refresh setting becomes a boolean, true when it is above zero. The
            // close-button setting and the customClose flag are passed through as they are.
            imageAd.showImageAd(context, imageAdConfigBean.getUpdateAfterClicked() >0 ,imageAdConfigBean.getShowCloseButton(), imagePlaceID, adConfigsBean, viewGroup, imageOptions, customClose, new ImageManagerAdCallBack() {
                @Override
                public void onAdSuccess() {
                    //保存第三方广告加载时间缓存
                    AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), imagePlaceID, requestTime, 0);
                    //上报服务器第三方广告加载成功
                    ReportUtils.reportAdSuccess(adSource, adConfigsBean.getAdID(), imagePlaceID);
                }

                @Override
                public void onImageAdShow(View adView, String tag, String adId, AdInfoBean adInfoBean) {
                    //保存第三方广告展示时间缓存
                    AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), imagePlaceID, requestTime, 0);
                    //保存展示缓存状态
                    SharePerfenceUtils.setIsOnceDay(context, imagePlaceID, adConfigsBean.getAdID());
                    imageAdCallBack.onImageAdShow(adView, adConfigsBean.getAdID(), imagePlaceID, adInfoBean);
                    imageAdCallBack.imageAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    //记录广告展示次数
                    if (adConfigsBean.getShow_time() != 0) {
                        SharePerfenceUtils.getInstance(context).addShowAdTime(adConfigsBean.getAdID());
                    }
                }

                @Override
                public void onImageAdExposure() {
                    LogUtil.e("图片广告 - 曝光");
                    // Exposure is reported apart from show. adSource is the field read when this
                    // fires, not the value it had when the ad was built.
                    ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), imagePlaceID);
                }

                @Override
                public void onImageAdClose() {
                    // Closing notifies the host first, then empties the container passed to
                    // showImageAd.
                    imageAdCallBack.onImageAdClose();
                    if (viewGroup != null)
                        viewGroup.removeAllViews();
                }

                @Override
                public boolean onImageAdClicked(String tag, String adId, boolean canChangeStyle, boolean isMatchInstall) {
                    //上报服务器第三方广告点击接口
                    ReportUtils.reportAdClick(adSource, adConfigsBean.getAdID(), imagePlaceID);

                    //是否点击更新广告
                    if (imageAdConfigBean.getUpdateAfterClicked() > 0 && viewGroup != null){
                        if (refreshRunnable != null && refreshView != null)
                            refreshView.removeCallbacks(refreshRunnable);
                        refreshView = viewGroup;
                        refreshRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //筛选可展示的广告
                                ImageAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                                if (adConfigsBean!=null){
                                    // A refresh reuses show type 1 and the same container and
                                    // callback, and showAd destroys the clicked ad before showing
                                    // the new one.
                                    showAd(context, imagePlaceID, viewGroup, adConfigsBean, imageOptions, imageAdCallBack, 1);
                                }else {
                                    imageAdCallBack.onImageAdError("图片广告刷新失败");
                                }
                            }
                        };
                        viewGroup.postDelayed(refreshRunnable, 3000);
                    }
                    // The host's click result is returned to the wrapper unchanged, after the
                    // refresh has been scheduled.
                    return imageAdCallBack.onImageAdClicked(tag, adId, canChangeStyle, isMatchInstall);
                }

                @Override
                public void onImageAdError(String errorTag, int reason, String desc, ImageAdConfigBean.AdConfigsBean adBean) {
                    // isLoad decides whether the failure is cached as a show failure or a load
                    // failure. It is reset to false after every error, so each error starts from
                    // the load-failure case.
                    if (isLoad){
                        //保存第三方广告展示失败缓存
                        AdShowCacheUtils.saveAdCache(adSource, adBean.getAdID(), imagePlaceID, requestTime, reason);
                    }else {
                        //保存第三方广告加载失败缓存
                        AdLoadCacheUtils.saveAdCache(adSource, adBean.getAdID(), imagePlaceID, requestTime, reason);
                    }
                    isLoad = false;

                    //上报服务器广告第三方加载失败接口
                    ReportUtils.reportAdFailed(adSource, adBean.getAdID(), imagePlaceID, reason + "", desc);
                    if (imageAdConfigBean != null && imageAdConfigBean.getAdConfigs() != null) {
                        // Drops the failed entry and filters again to find a backfill. For
                        // example, with entries [A, B, C] and A failing, the next pick comes from
                        // [B, C] with show type 4. Once the filter returns null, the host receives
                        // a single error.
                        imageAdConfigBean.getAdConfigs().remove(adBean);
                        //尝试加载补量广告
                        ImageAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getImageFilteredAd(context, imagePlaceID, imageAdConfigBean);
                        if (adConfigsBean != null) {
                            showAd(context, imagePlaceID, viewGroup, adConfigsBean, imageOptions, imageAdCallBack, 4);
                        } else {
                            imageAdCallBack.onImageAdError("图片广告补量失败");
                        }
                    } else {
                        imageAdCallBack.onImageAdError("图片广告补量失败");
                    }
                }
            }, imageAdSizeCallBack);

            // A positive show time makes the wrapper alternate showing and hiding, using showTime
            // and reShowTime with the registered click views.
            if (imageAdConfigBean.getShowTime()>0){
                imageAd.doShowAndHind(imageAdConfigBean.getShowTime(), imageAdConfigBean.getReShowTime(), clickViews);
            }

        }
    }

    /**
     * @desc 暂停
     */
    public void adPause() {
        // Forwards to the current ad only. Between destroy and the next show it does nothing.
        if (imageAd != null)
            imageAd.adPause();
    }

    /**
     * @desc 恢复
     */
    public void adResume() {
        if (imageAd != null)
            imageAd.adResume();
    }

    /**
     * @desc 销毁
     */
    public void adDestroy() {
        // Cancels any pending click refresh so it cannot build a new ad after destroy. The imageAd
        // reference itself stays set after adDestroy.
        if (refreshRunnable != null && refreshView != null)
            refreshView.removeCallbacks(refreshRunnable);
        refreshRunnable = null;
        refreshView = null;
        if (imageAd != null)
            imageAd.adDestroy();
    }

    /**
     * @desc 设置可点击视图
     */
    public void registerClickedViews(List<View> clickableViews) {
        // The list reference is kept and applied on each later showAd, including retries and
        // refreshes.
        clickViews = clickableViews;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public String getVideoAdId() {
        return mVideoAdId;
    }

    public void setVideoAdId(String videoAdId) {
        mVideoAdId = videoAdId;
    }

    public long getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(long versionCode) {
        mVersionCode = versionCode;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public float getImageAdWidth() {
        return imageAdWidth;
    }

    /**
     * Private, because only the size callback inside showAd writes it.
     */
    private void setImageAdWidth(float imageAdWidth) {
        this.imageAdWidth = imageAdWidth;
    }

    public float getImageAdHeight() {
        return imageAdHeight;
    }

    private void setImageAdHeight(float imageAdHeight) {
        this.imageAdHeight = imageAdHeight;
    }

    public String getNtAdUserId() {
        return ntAdUserId;
    }

    public void setNtAdUserId(String ntAdUserId) {
        this.ntAdUserId = ntAdUserId;
    }

    /**
     * @desc 自定义关闭按钮
     */
    public void setCustomClose() {
        // Once set, the flag stays true for every later ad from this manager, since nothing here
        // resets it.
        this.customClose = true;
    }
}
