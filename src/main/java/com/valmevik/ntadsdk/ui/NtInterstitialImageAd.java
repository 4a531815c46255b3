/*
 * Shows an interstitial ad over an activity by choosing one ad-network implementation for each
 * config entry, loading it, and passing the outcome to the global NTAdSDK.screenAdCallBack. The
 * constructor builds a transparent overlay view; loadScreenAd stores the config and starts
 * loadScreenImage, which picks a BaseScreenAd by ad type. One group of types renders without a
 * container, and the rest draw into the overlay's ad container. Each per-ad callback records
 * request, load, show or failure in the cache utilities and ReportUtils, then calls back into this
 * object, which attaches the overlay on first success. On a network failure the entry is removed
 * from the shared config list and the next filtered entry is tried, until the filter returns null.
 */
package com.valmevik.ntadsdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.api.ApiScreenAd;
import com.valmevik.ntadsdk.ad.baidu.nativead.BaiduScreenNativeAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTScreenNativeAd2;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTFullScreenAd2;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTScreenAd2;
import com.valmevik.ntadsdk.ad.gdt.templatead.GDTScreenTemplateAd;
import com.valmevik.ntadsdk.ad.ks.express.KSScreenExpressAd;
import com.valmevik.ntadsdk.ad.ks.nativead.KSScreenNativeAd;
import com.valmevik.ntadsdk.ad.ks.sdkad.KSScreenAd;
import com.valmevik.ntadsdk.ad.nt.NTScreenAd;
import com.valmevik.ntadsdk.ad.oppo.nativead2.OppoScreenNativeAd2;
import com.valmevik.ntadsdk.ad.oppo.nativeexpressad.OppoScreenNativeExpressAd;
import com.valmevik.ntadsdk.ad.oppo.sdkad.OppoScreenAd;
import com.valmevik.ntadsdk.ad.tt.express.TTFullScreenExpressAd;
import com.valmevik.ntadsdk.ad.tt.express.TTScreenExpressAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTScreenFeedAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTScreenNativeExpressAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKScreenAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKScreenFeedAd;
import com.valmevik.ntadsdk.ad.tt.nativead.TTScreenNativeAd;
import com.valmevik.ntadsdk.ad.txyx.TXYXScreenAd;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.ScreenAdImageLoadCallBack;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.view.NTInterstitialAdViewNoWeb;

import java.lang.ref.WeakReference;

/**
 * @description:图片全屏广告
 */
public class NtInterstitialImageAd implements ScreenAdImageLoadCallBack {

    /**
     * Shared config whose getAdConfigs list shrinks by one entry on each network failure, so
     * AdFilterHelper picks among the entries that remain on the next attempt.
     */
    private ScreenAdConfigBean screenAdConfigBean;
    /**
     * Entry given to loadScreenAd; onScreenImageLoadSuccess uses its AdID for the once-a-day mark,
     * whichever entry in the fallback chain actually loaded.
     */
    private ScreenAdConfigBean.AdConfigsBean screenInfo;


    /**
     * Strong reference taken from the weak reference in initView; stays null if the activity was
     * already gone at construction.
     */
    private Activity activity;
    /**
     * The activity's android.R.id.content frame; the overlay is added to it on success and removed
     * from it in dismiss.
     */
    private FrameLayout activityRootContainer;
    /**
     * Overlay created in initView with alpha 0; its ad container hosts the self-rendered ad types,
     * and its close view is made visible only for type 4.
     */
    private NTInterstitialAdViewNoWeb ntInterstitialAdView;
    private String screenPlaceId;
    /**
     * Stored here but loadScreenImage reads the field at call time, so every retry in a fallback
     * chain uses the value from the latest loadScreenAd.
     */
    private boolean isShowCloseButton = true;
    private boolean clickFlag = false;
    /**
     * Reset to null at the start of each loadScreenImage, so the null check after each switch
     * tells whether a network was chosen for this attempt.
     */
    private BaseScreenAd mBaseScreenAd;
    /**
     * Network label used in reports and cache records. The anonymous callbacks read this field
     * when they fire, not when they are created, so they see the label of the most recently chosen
     * network.
     */
    private String adSource = "";
    /**
     * Set only by onScreenAdPreEcpm for type 208, and read by the exposure report of that type in
     * place of the configured price_limit.
     */
    String mPreEcpm = "";

    /**
     * Only the weak reference is set before initView runs; if the activity is already unavailable,
     * initView returns early and both activity and the overlay stay null.
     */
    public NtInterstitialImageAd(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        initView();
    }

    /**
     * Declared after the constructor but assigned inside it before initView reads it, so field
     * order does not matter here.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Builds the overlay without attaching it; the overlay stays off-screen until
     * onScreenImageLoadSuccess adds it to the content root.
     */
    private void initView() {
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            return;
        }
        activity = activityWeakReference.get();

        // Looked up once here; dismiss and onScreenImageLoadSuccess both rely on this same
        // container.
        activityRootContainer = activity.findViewById(android.R.id.content);

        ntInterstitialAdView = new NTInterstitialAdViewNoWeb(activityWeakReference.get());
        ntInterstitialAdView.setAlpha(0);
        ntInterstitialAdView.setFocusable(true);
        ntInterstitialAdView.setFocusableInTouchMode(true);
        ntInterstitialAdView.requestFocus();
        ntInterstitialAdView.requestFocusFromTouch();
    }

    /**
     * Stores the config for later retries and starts the first attempt. activitySc is what the ad
     * implementations and the once-a-day mark use, while the overlay belongs to the constructor's
     * activity. level is only reported for this first request; every retry reports level 4.
     */
    public void loadScreenAd(Activity activitySc, String placeId, ScreenAdConfigBean screenAdConfigBean, ScreenAdConfigBean.AdConfigsBean screenInfoBean,
                             boolean isShowCloseButton, String bgColor, int level) {
        this.screenPlaceId = placeId;
        this.screenAdConfigBean = screenAdConfigBean;
        this.screenInfo = screenInfoBean;
        this.isShowCloseButton = isShowCloseButton;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse; a null or empty bgColor keeps the
        // default background.
        if (!TextUtils.isEmpty(bgColor)) {//设置全屏广告界面背景色
            ntInterstitialAdView.getScreenParent().setBackground(new ColorDrawable(Color.parseColor(bgColor)));
        }
        // Like the other error paths, this one calls the host callback only if one is registered.
        if (screenInfoBean == null) {
            if (NTAdSDK.screenAdCallBack != null)
                NTAdSDK.screenAdCallBack.onScreenAdError("NTADSDK(Screen)===>未知错误");
            LogUtil.e("NTADSDK(Screen)===>未知错误");
            // Clears the overlay even though nothing was attached yet, so the error path leaves no
            // view behind.
            dismiss();
            return;
        }
        // Passes this object as the outer callback, so every final outcome, including the end of a
        // fallback chain, reaches the ScreenAdImageLoadCallBack methods below.
        loadScreenImage(activitySc, placeId, screenInfoBean, this, level);
    }

    /**
     * Runs one load attempt for one config entry and recurses from the failure callback with the
     * next filtered entry. The screenAdImageLoadCallBack parameter is always this object, whether
     * the call comes from loadScreenAd or from a retry.
     */
    private void loadScreenImage(final Activity activity,
                                 final String placeId,
                                 final ScreenAdConfigBean.AdConfigsBean data,
                                 final ScreenAdImageLoadCallBack screenAdImageLoadCallBack,
                                 final int level) {

        // loadScreenAd already guards the first call, so null arrives here when AdFilterHelper
        // finds no entry left after failures; the chain then ends with an error to the host and a
        // dismiss.
        if (data == null) {
            LogUtil.e("NTADSDK(Screen)===>没有可展示广告");
            screenAdImageLoadCallBack.onScreenImageLoadFailed("没有可展示广告");
            return;
        }
        // Taken once so the request, load, show and failure cache records of this attempt all
        // carry the same time.
        long requestTime = System.currentTimeMillis();
        mBaseScreenAd = null;
        // The six types tested here are handed a null container and render without the overlay;
        // every other type goes to the else branch and draws into the overlay's ad container.
        if (62 == data.getAdType()
                || 147 == data.getAdType()
                || 217 == data.getAdType()
                || 219 == data.getAdType()
                || 208 == data.getAdType()
                || 225 == data.getAdType()) {
            // In each case, if the network is not ready, the failure goes straight to this
            // object's onScreenImageLoadFailed, which reports an error and dismisses; unlike a
            // network failure, this path does not try the next config entry.
            switch (data.getAdType()) {
                case 62://广点通插屏SDK2.0
                    LogUtil.e("NTADSDK(Screen)===>广点通插屏SDK2.0广告");
                    if (NTAdManager.getGDTIsReady()) {
                        adSource = "广点通";
                        mBaseScreenAd = new GDTScreenAd2();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===广点通SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("广点通SDK未初始化");
                    }
                    break;
                case 147://头条模板渲染插屏广告 类型147
                    LogUtil.e("NTADSDK(Screen)===>头条模板渲染插屏广告");
                    if (NTAdManager.getTTIsReady()) {
                        adSource = "今日头条";
                        mBaseScreenAd = new TTScreenExpressAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===头条SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("头条SDK未初始化");
                    }
                    break;
                case 217://广点通全屏视频插屏广告
                    LogUtil.e("NTADSDK(Screen)===>广点通全屏视频插屏广告");
                    if (NTAdManager.getGDTIsReady()) {
                        adSource = "广点通";
                        mBaseScreenAd = new GDTFullScreenAd2();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===广点通SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("广点通SDK未初始化");
                    }
                    break;
                case 219://腾讯游戏插屏广告
                    LogUtil.e("NTADSDK(Screen)===>腾讯游戏插屏广告");
                    if (NTAdManager.getTxyxIsReady()) {
                        adSource = "腾讯游戏";
                        mBaseScreenAd = new TXYXScreenAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===腾讯游戏SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("腾讯游戏SDK未初始化");
                    }
                    break;
                case 208://穿山甲MSDK插屏广告
                    LogUtil.e("NTADSDK(Screen)===>穿山甲MSDK插屏广告");
                    if (NTAdManager.getTTMSDKIsReady()) {
                        adSource = "头条聚合MSDK";
                        mBaseScreenAd = new TTMSDKScreenAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===穿山甲MSDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("穿山甲MSDK未初始化");
                    }
                    break;
                case 225:
                    LogUtil.e("NTADSDK(Screen)===>头条全屏模板插屏广告");
                    if (NTAdManager.getTTIsReady()) {
                        adSource = "今日头条";
                        mBaseScreenAd = new TTFullScreenExpressAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===头条SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("头条SDK未初始化");
                    }
                    break;
                default:
                    LogUtil.e("广告sdk暂不支持该插屏广告类型类型");
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("广告sdk暂不支持该插屏广告类型类型");
                    break;
            }

            // The request is reported and cached before showScreenAd, so a request record exists
            // even if the implementation fails at once.
            if (mBaseScreenAd != null) {
                ReportUtils.reportRequestThirdAd(adSource, data.getAdID(), placeId, 0, requestTime, level);
                AdRequestCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime);
                // A null container is passed because these types draw themselves; the overlay is
                // still attached on success through onScreenImageLoadSuccess.
                mBaseScreenAd.showScreenAd(activity, placeId, null, isShowCloseButton, data, new ScreenManagerAdImageLoadCallBack() {
                    @Override
                    public void onScreenImageLoadSuccess() {
                        screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                        // Load success is cached with status 0 after the outer callback has
                        // attached the overlay and told the host.
                        AdLoadCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 0);
                        ReportUtils.reportAdSuccess(adSource, data.getAdID(), placeId);
                    }

                    @Override
                    public void onScreenAdPreEcpm(String preEcpm) {
                        if (data.getAdType() == 208) {
                            mPreEcpm = preEcpm;
                            screenAdImageLoadCallBack.screenAdPrice(preEcpm, data.getPrice_avg());
                        }
                    }

                    @Override
                    public void onScreenImageAdExposure() {
                        LogUtil.e("插屏----曝光");
                        AdShowCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 0);
                        // Marks this placement and ad ID with SharePerfenceUtils on real exposure,
                        // in addition to the mark made on load success.
                        SharePerfenceUtils.setIsOnceDay(activity, placeId, data.getAdID());

                        if (data.getAdType() == 208) {
                            ReportUtils.reportAdShown(adSource, data.getAdID(), placeId, mPreEcpm, data.getPrice_avg());
                        } else {
                            ReportUtils.reportAdShown(adSource, data.getAdID(), placeId, data.getPrice_limit(), data.getPrice_avg());
                        }

                        if (data.getAdType() != 208) {
                            screenAdImageLoadCallBack.screenAdPrice(data.getPrice_limit(), data.getPrice_avg());
                        }

                    }

                    @Override
                    public void onScreenImageLoadFailed(String errorMsg, int code, String baidu, ScreenAdConfigBean.AdConfigsBean data) {
                        if (code == 40025) {
                            //插屏广告展示失败，会返回40025
                            AdShowCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 4002);

                        } else {
                            AdLoadCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 4001);
                        }
                        ReportUtils.reportAdFailed(adSource, data.getAdID(), placeId, code + "", baidu);
                        // When the activity is null or finishing, the chain stops here and no
                        // further callback reaches the host.
                        if (activity != null && !activity.isFinishing()) {
                            screenAdConfigBean.getAdConfigs().remove(data);
                            // The retry passes level 4 rather than the caller's level, so every
                            // request after the first is reported at that level.
                            loadScreenImage(activity, placeId, AdFilterHelper.getScreenFilteredAd(activity, placeId, screenAdConfigBean), screenAdImageLoadCallBack, 4);
                        }
                    }

                    @Override
                    public boolean onScreenImageClicked(String type, String name, boolean isAppAd, boolean isDown) {
                        ReportUtils.reportAdClick(adSource, data.getAdID(), placeId);
                        screenAdImageLoadCallBack.onScreenImageClicked(type, name, isAppAd, isDown);
                        return false;
                    }

                    @Override
                    public void onScreenClose() {
                        NtInterstitialImageAd.this.dismiss();
                        screenAdImageLoadCallBack.onScreenClose();
                    }
                });
            }
        } else {
            // Self-rendered and template types; each implementation is given the overlay's ad
            // container to draw into.
            switch (data.getAdType()) {
                //自渲染广告
                case 3://头条自渲染广告 类型3
                    LogUtil.e("NTADSDK(Screen)===>头条自渲染广告");
                    if (NTAdManager.getTTIsReady()) {
                        adSource = "今日头条";
                        mBaseScreenAd = new TTScreenNativeAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===头条SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("头条SDK未初始化");
                    }
                    break;
                // Needs no readiness check; this case also makes the overlay's close view visible,
                // whatever isShowCloseButton says.
                case 4://自家插屏广告
                    LogUtil.e("NTADSDK(Screen)===>自家插屏广告");
                    ntInterstitialAdView.getScreenClose().setVisibility(View.VISIBLE);
                    adSource = "自家";
                    mBaseScreenAd = new NTScreenAd();
                    break;
                case 13://广点通自渲染2.0广告
                    LogUtil.e("NTADSDK(Screen)===>广点通自渲染2.0广告");
                    if (NTAdManager.getGDTIsReady()) {
                        adSource = "广点通";
                        mBaseScreenAd = new GDTScreenNativeAd2();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===广点通SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("广点通SDK未初始化");
                    }
                    break;
                case 15://百度自渲染广告
                    LogUtil.e("NTADSDK(Screen)===>百度自渲染广告");
                    if (NTAdManager.getBaiduIsReady()) {
                        adSource = "百度";
                        mBaseScreenAd = new BaiduScreenNativeAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===>百度SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("百度SDK未初始化");
                    }
                    break;
                case 16://广点通模板渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>广点通模版插屏广告");
                    if (NTAdManager.getGDTIsReady()) {
                        adSource = "广点通";
                        mBaseScreenAd = new GDTScreenTemplateAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===广点通SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("广点通SDK未初始化");
                    }
                    break;
                case 140://头条信息流自渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>头条信息流自渲染插屏广告");
                    if (NTAdManager.getTTIsReady()) {
                        adSource = "今日头条";
                        mBaseScreenAd = new TTScreenFeedAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===头条SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("头条SDK未初始化");
                    }
                    break;
                case 146://头条信息流模板渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>头条信息流模板渲染插屏广告");
                    if (NTAdManager.getTTIsReady()) {
                        adSource = "今日头条";
                        mBaseScreenAd = new TTScreenNativeExpressAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===头条SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("头条SDK未初始化");
                    }
                    break;
                case 159://快手模板渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>快手模板渲染插屏广告");
                    if (NTAdManager.getKsIsReady()) {
                        adSource = "快手";
                        mBaseScreenAd = new KSScreenExpressAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===快手SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("快手SDK未初始化");
                    }
                    break;
                case 158://快手自渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>快手自渲染插屏广告");
                    if (NTAdManager.getKsIsReady()) {
                        adSource = "快手";
                        mBaseScreenAd = new KSScreenNativeAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===快手SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("快手SDK未初始化");
                    }
                    break;
                case 162://OPPO 插屏广告
                    LogUtil.e("NTADSDK(Screen)===>OPPO插屏广告");
                    if (NTAdManager.getOppoIsReady()) {
                        adSource = "OPPO";
                        mBaseScreenAd = new OppoScreenAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===OPPO SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("OPPO SDK未初始化");
                    }
                    break;
                case 176://OPPO模板渲染插屏广告
                    LogUtil.e("NTADSDK(Screen)===>OPPO原生模板渲染插屏广告");
                    if (NTAdManager.getOppoIsReady()) {
                        adSource = "OPPO";
                        mBaseScreenAd = new OppoScreenNativeExpressAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===OPPO SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("OPPO SDK未初始化");
                    }
                    break;
                case 242://快手sdk插屏广告
                    LogUtil.e("NTADSDK(Screen)===>快手SDK插屏广告");
                    if (NTAdManager.getKsIsReady()) {
                        adSource = "快手";
                        mBaseScreenAd = new KSScreenAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===快手  SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("快手 SDK未初始化");
                    }
                    break;
                case 238://头条聚合信息流插屏广告
                    LogUtil.e("NTADSDK(Screen)===>头条聚合信息流插屏广告");
                    if (NTAdManager.getTTMSDKIsReady()) {
                        adSource = "头条聚合MSDK";
                        mBaseScreenAd = new TTMSDKScreenFeedAd();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===OPPO SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("OPPO SDK未初始化");
                    }
                    break;
                // Needs no readiness check; the implementation is built with the placement ID.
                case 229://API插屏广告
                    LogUtil.e("NTADSDK(Screen)===>API插屏广告");
                    adSource = "API";
                    mBaseScreenAd = new ApiScreenAd(placeId);
                    break;
                case 181://OPPO原生自渲染插屏广告2.0
                    LogUtil.e("NTADSDK(Screen)===>OPPO原生自渲染2.0插屏广告");
                    if (NTAdManager.getOppoIsReady()) {
                        adSource = "OPPO";
                        mBaseScreenAd = new OppoScreenNativeAd2();
                    } else {
                        LogUtil.e("NTADSDK(Screen)===OPPO SDK未初始化");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("OPPO SDK未初始化");
                    }
                    break;
                // Dismisses before the failure callback, which dismisses again; the repeat has no
                // further effect on the overlay.
                default:
                    dismiss();
                    LogUtil.e("广告sdk暂不支持该插屏广告类型类型");
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("广告sdk暂不支持该插屏广告类型类型");
                    break;
            }
            if (mBaseScreenAd != null) {
                ReportUtils.reportRequestThirdAd(adSource, data.getAdID(), placeId, 0, requestTime, level);
                AdRequestCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime);
                // The overlay's ad container is passed here; the overlay itself is added to the
                // content root only when onScreenImageLoadSuccess runs.
                mBaseScreenAd.showScreenAd(activity, placeId, ntInterstitialAdView.getScreenAdContainer(), isShowCloseButton, data, new ScreenManagerAdImageLoadCallBack() {
                    @Override
                    public void onScreenImageLoadSuccess() {

                        screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                        AdLoadCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 0);
                        ReportUtils.reportAdSuccess(adSource, data.getAdID(), placeId);

                    }

                    @Override
                    public void onScreenAdPreEcpm(String preEcpm) {
                        if (data.getAdType() == 208) {
                            mPreEcpm = preEcpm;
                            screenAdImageLoadCallBack.screenAdPrice(preEcpm, data.getPrice_avg());
                        }
                    }

                    @Override
                    public void onScreenImageAdExposure() {
                        LogUtil.e("插屏 -- 曝光");
                        AdShowCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 0);
                        SharePerfenceUtils.setIsOnceDay(activity, placeId, data.getAdID());
                        if (data.getAdType() == 208) {
                            ReportUtils.reportAdShown(adSource, data.getAdID(), placeId, mPreEcpm, data.getPrice_avg());
                        } else {
                            ReportUtils.reportAdShown(adSource, data.getAdID(), placeId, data.getPrice_limit(), data.getPrice_avg());
                        }

                        if (data.getAdType() != 208) {
                            screenAdImageLoadCallBack.screenAdPrice(data.getPrice_limit(), data.getPrice_avg());
                        }
                    }

                    @Override
                    public void onScreenImageLoadFailed(String errorMsg, int code, String baidu, ScreenAdConfigBean.AdConfigsBean data) {

                        if (code == 40025) {
                            AdShowCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 4002);
                            //插屏广告展示失败，会返回40025
                        } else {
                            AdLoadCacheUtils.saveAdCache(adSource, data.getAdID(), placeId, requestTime, 4001);
                        }

                        ReportUtils.reportAdFailed(adSource, data.getAdID(), placeId, code + "", baidu);
                        if (activity != null && !activity.isFinishing()) {
                            screenAdConfigBean.getAdConfigs().remove(data);
                            loadScreenImage(activity, placeId, AdFilterHelper.getScreenFilteredAd(activity, placeId, screenAdConfigBean), screenAdImageLoadCallBack, 4);
                        }
                    }

                    @Override
                    public boolean onScreenImageClicked(String type, String name, boolean isAppAd, boolean isDown) {
                        ReportUtils.reportAdClick(adSource, data.getAdID(), placeId);
                        screenAdImageLoadCallBack.onScreenImageClicked(type, name, isAppAd, isDown);
                        return false;
                    }

                    @Override
                    public void onScreenClose() {
                        NtInterstitialImageAd.this.dismiss();
                        screenAdImageLoadCallBack.onScreenClose();
                    }
                });
            }
        }

    }


    /**
     * Can be called many times and on any path; both steps check for null, and removeView only
     * detaches the overlay if the root holds it.
     */
    public void dismiss() {
        if (ntInterstitialAdView != null) {

            ntInterstitialAdView.dismiss();
        }
        if (activityRootContainer != null) {
            activityRootContainer.removeView(ntInterstitialAdView);

        }
    }


    @Override
    public void onScreenImageLoadSuccess() {
        if (ntInterstitialAdView.getParent() == null) {//只调用一次
            if (ntInterstitialAdView != null) {
                activityRootContainer.addView(ntInterstitialAdView);
                ntInterstitialAdView.showImageAd();
            }

            if (NTAdSDK.screenAdCallBack != null)
                NTAdSDK.screenAdCallBack.onScreenAdShow();

            SharePerfenceUtils.setIsOnceDay(activity, screenPlaceId, screenInfo.getAdID());
        }
    }

    @Override
    public void onScreenImageLoadFailed(String error) {
        if (NTAdSDK.screenAdCallBack != null)
            NTAdSDK.screenAdCallBack.onScreenAdError(error);
        dismiss();
    }

    @Override
    public boolean onScreenImageClicked(String reason, String packageVerCode, boolean deepLink, boolean showDialog) {
        dismiss();
        if (NTAdSDK.screenAdCallBack != null)
            return NTAdSDK.screenAdCallBack.onScreenAdClicked(reason, packageVerCode, deepLink, showDialog);
        return false;
    }

    @Override
    public void onScreenClose() {
        dismiss();
        if (NTAdSDK.screenAdCallBack != null)
            NTAdSDK.screenAdCallBack.onScreenAdClose();
    }

    @Override
    public void screenAdPrice(String price, String priceAvg) {

        if (NTAdSDK.screenAdCallBack != null)
            NTAdSDK.screenAdCallBack.screenAdPrice(price, priceAvg);

    }
}
