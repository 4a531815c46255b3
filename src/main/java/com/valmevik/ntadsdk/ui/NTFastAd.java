/*
 * Shows one "fast" ad over the current activity's content root, either as a web page loaded
 * straight into the ad view's WebView when the first ad's source URL ends in "html", or through a
 * per-network BaseFastAd chosen by the ad type code. For the network path this object is its own
 * FastAdCallBack: each network reports through a FastManagerAdCallBack that writes request, load,
 * show and click reports and caches, then forwards here, where the view is attached and events are
 * relayed to the static NTAdSDK.fastAdCallBack. On a network error the failed config is removed
 * from the shared FastAdConfigBean and AdFilterHelper picks the next one. Callers construct it
 * with a live activity, then call the public loadFastAd.
 */
package com.valmevik.ntadsdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.api.ApiFastAd;
import com.valmevik.ntadsdk.ad.baidu.nativead.BaiduFastNativeAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTFastNativeAd2;
import com.valmevik.ntadsdk.ad.ks.nativead.KSFastNativeAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTFastFeedAd;
import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFastAd;
import com.valmevik.ntadsdk.itr.FastAdCallBack;
import com.valmevik.ntadsdk.itr.manager.FastManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;
import com.valmevik.ntadsdk.view.NTFastAdView;

import java.lang.ref.WeakReference;

/**
 * Description:  fast广告控制类
 */
public class NTFastAd implements FastAdCallBack {

    /**
     * Strong reference taken from activityWeakReference in initView; used to open clicked links
     * and to record the daily show.
     */
    private Activity activity;

    private WeakReference<Activity> activityWeakReference;

    /**
     * The activity's android.R.id.content frame; the ad view is added here on success so it draws
     * above the activity's own layout.
     */
    private FrameLayout activityRootContainer;


    /**
     * Holds the WebView for html ads and the containers network ads render into.
     */
    private NTFastAdView mNTFastAdView;
    /**
     * Network ad for the current attempt; destroyed and replaced on each attempt and destroyed by
     * both dismiss methods.
     */
    private BaseFastAd mBaseFastAd;

    /**
     * Full config for the placement; its getAdConfigs list shrinks as ads fail, so fallback picks
     * do not revisit a failed entry.
     */
    private FastAdConfigBean fastAdConfigBean;
    /**
     * Set only by the public loadFastAd; read for the system-browser flag and the daily-show
     * record.
     */
    private FastAdConfigBean.AdConfigsBean fastAdInfo;
    private String fastPlaceId;
    //是否显示关闭按钮
    private boolean isShowCloseButton = true;

    /**
     * Set on the first navigation in the html ad's WebView that is not the close URL; only that
     * one is treated as a click, later ones load normally.
     */
    private boolean clickFlag = false;

    /**
     * Label of the network chosen in the switch, attached to every report and cache entry of that
     * attempt; empty until a supported type is seen.
     */
    private String adSource = "";

    /**
     * Only a weak reference is kept; initView returns early and leaves the view fields null if the
     * activity is already gone.
     */
    public NTFastAd(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        initView();
    }

    private void initView() {

        if (activityWeakReference == null || activityWeakReference.get() == null) {
            return;
        }
        this.activity = activityWeakReference.get();
        this.activityRootContainer = activity.findViewById(android.R.id.content);
        mNTFastAdView = new NTFastAdView(activityWeakReference.get());
        // The view starts fully transparent and is attached to the content root only after its
        // content is ready.
        mNTFastAdView.setAlpha(0f);
        mNTFastAdView.setFocusable(true);
        mNTFastAdView.setFocusableInTouchMode(true);
        mNTFastAdView.requestFocus();
        mNTFastAdView.requestFocusFromTouch();


        mNTFastAdView.getFastWeb().setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("protocol://closeweb")) {
                    dismiss();
                    if (NTAdSDK.fastAdCallBack != null)
                        NTAdSDK.fastAdCallBack.onFastAdClose();
                    return true;
                }

                if (!clickFlag) {
                    clickFlag = true;

                    //回调返回true时由外部处理点击，否则打开链接
                    boolean isOpenInSystemBrowser = false;
                    try {
                        // The flag is the first ad's getOpenURLInSystemBrowser equal to 1; any
                        // exception, such as a null ad list, leaves it false.
                        isOpenInSystemBrowser = fastAdInfo.getAds().get(0).getOpenURLInSystemBrowser() == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The host callback gets an empty first argument and isStatic true; whether or
                    // not it takes over the click, the ad is dismissed and the navigation is
                    // cancelled.
                    boolean adStatic = NTAdSDK.fastAdCallBack != null
                            && NTAdSDK.fastAdCallBack.onFastAdClicked("", url, true, isOpenInSystemBrowser);

                    if (adStatic) {
                        dismiss();
                        return true;
                    }

                    UrlOpenUtil.getInstance().openLink(activity, url, "");
                    dismiss();
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished can fire for later navigations; the getParent() check adds the
                // view and reports success only while it is not already attached.
                if (activityRootContainer != null && mNTFastAdView != null && mNTFastAdView.getParent() == null) {
                    activityRootContainer.addView(mNTFastAdView);

                    mNTFastAdView.showWebViewAd();
                    //记录当日当前广告单元已展示
                    SharePerfenceUtils.setIsOnceDay(activity, fastPlaceId, fastAdInfo.getAdID());

                    if (NTAdSDK.fastAdCallBack != null)
                        NTAdSDK.fastAdCallBack.onFastAdLoadSuccess();
                }
            }
        });

    }

    /**
     * 加载广告
     *
     * @param activity                         上下文
     * @param fastPlaceId                      广告单元id
     * @param adConfigBean                     广告配置
     * @param fastAdInfo                       当前要展示的广告配置
     * @param isShowCloseButton                是否显示GUI内部关闭按钮
     * @param backgroundColor                  广告背景颜色，不需要可不传
     * @param adRequestType                    广告请求类型
     */
    public void loadFastAd(Activity activity, String fastPlaceId, FastAdConfigBean adConfigBean,
                           FastAdConfigBean.AdConfigsBean fastAdInfo, boolean isShowCloseButton, String backgroundColor, int adRequestType) {

        this.fastPlaceId = fastPlaceId;

        this.fastAdConfigBean = adConfigBean;

        this.fastAdInfo = fastAdInfo;

        this.isShowCloseButton = isShowCloseButton;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "#12"; null or empty leaves the background unchanged.
        if (!TextUtils.isEmpty(backgroundColor))
            mNTFastAdView.getFastParent().setBackground(new ColorDrawable(Color.parseColor(backgroundColor)));

        //广告信息为空时回调错误
        if (fastAdInfo == null) {
            if (NTAdSDK.fastAdCallBack != null)
                NTAdSDK.fastAdCallBack.onFastAdError("NTADSDK(fastAd)===>未知错误");
            LogUtil.e("NTADSDK(fastAd)===>未知错误");
            dismiss();
            return;
        }

        //如果当前广告类型为h5外链广告，则无需后续加载，直接展示即可
        if (fastAdInfo.getAds() != null &&
                fastAdInfo.getAds().size() > 0 &&
                fastAdInfo.getAds().get(0) != null &&
                !TextUtils.isEmpty(fastAdInfo.getAds().get(0).getSourceURL()) &&
                fastAdInfo.getAds().get(0).getSourceURL().endsWith("html")
        ) {
            // Example: a source URL ending in "page.html" loads here and the view is attached
            // later in onPageFinished; any other URL, or no ads list, goes to the network path
            // with adRequestType as the order value.
            mNTFastAdView.getFastWeb().loadUrl(fastAdInfo.getAds().get(0).getSourceURL());
        } else {

            // Passing this as the callback routes network results to the overrides at the end of
            // this class.
            loadFastAd(activity, this.fastPlaceId, mNTFastAdView, this.fastAdInfo, this, adRequestType);
        }
    }

    /**
     * Makes one network attempt for adConfigs: destroys any previous network ad, builds the
     * BaseFastAd for the type code, reports and caches the request, then hands it the view's
     * containers. order is sent with the request report; fallback attempts pass 4.
     */
    private void loadFastAd(final Activity activity, final String adPlaceId,
                            NTFastAdView adContainer, final FastAdConfigBean.AdConfigsBean adConfigs, final FastAdCallBack fastAdLoadCallBack,
                            final int order) {
        if (adConfigs == null) {
            LogUtil.e("NTADSDK(fastAd)===>没有可展示广告");
            fastAdLoadCallBack.onFastAdError("没有可展示广告");
            return;
        }

        // One timestamp per attempt, reused by the request, load and error cache entries so they
        // pair up.
        long requestTime = System.currentTimeMillis();
        if (mBaseFastAd != null) {
            mBaseFastAd.adDestroy();
        }
        mBaseFastAd = null;

        // Types 190, 198, 199 and 200 need NTAdManager to report that network's SDK ready;
        // otherwise the error goes to fastAdLoadCallBack, mBaseFastAd stays null and nothing is
        // reported. Type 201 has no readiness check.
        switch (adConfigs.getAdType()) {
            case 190:
                LogUtil.e("NTADSDK(fastAd)===>头条信息流自渲染快速广告");
                if (NTAdManager.getTTIsReady()) {
                    adSource = "今日头条";
                    mBaseFastAd = new TTFastFeedAd();
                } else {
                    LogUtil.e("NTADSDK(fastAd)===头条SDK未初始化");
                    fastAdLoadCallBack.onFastAdError("头条SDK未初始化");
                }
                break;
            case 198:
                LogUtil.e("NTADSDK(fastAd)===>广点通自渲染2.0广告");
                if (NTAdManager.getGDTIsReady()) {
                    adSource = "广点通";
                    mBaseFastAd = new GDTFastNativeAd2();
                } else {
                    LogUtil.e("NTADSDK(fastAd)===>广点通SDK未初始化");
                    fastAdLoadCallBack.onFastAdError("广点通SDK未初始化");
                }
                break;
            case 200:
                LogUtil.e("NTADSDK(fastAd)===>快手自渲染快速广告");
                if (NTAdManager.getKsIsReady()) {
                    adSource = "快手";
                    mBaseFastAd = new KSFastNativeAd();
                } else {
                    LogUtil.e("NTADSDK(fastAd)===快手SDK未初始化");
                    fastAdLoadCallBack.onFastAdError("快手SDK未初始化");
                }
                break;
            case 199:
                LogUtil.e("NTADSDK(fastAd)===>百度自渲染快速广告");
                if (NTAdManager.getBaiduIsReady()) {
                    adSource = "百度";
                    mBaseFastAd = new BaiduFastNativeAd();
                } else {
                    LogUtil.e("NTADSDK(fastAd)===>百度SDK未初始化");
                    fastAdLoadCallBack.onFastAdError("百度SDK未初始化");
                }
                break;
            case 201:
                LogUtil.e("NTADSDK(fastAd)===>API快速广告");
                adSource = "API";
                mBaseFastAd = new ApiFastAd(adPlaceId);
                break;
            // An unknown type dismisses and notifies the host callback directly, bypassing
            // fastAdLoadCallBack.
            default:
                //不支持的广告类型
                dismiss();
                if (NTAdSDK.fastAdCallBack != null)
                    NTAdSDK.fastAdCallBack.onFastAdError("广告sdk暂不支持快速广告类型类型");
                break;
        }

        if (mBaseFastAd != null) {
            //上报请求广告
            ReportUtils.reportRequestThirdAd(adSource, adConfigs.getAdID(), adPlaceId,
                    0, requestTime, order);
            AdRequestCacheUtils.saveAdCache(adSource, adConfigs.getAdID(), adPlaceId,
                    requestTime);

            mBaseFastAd.showFastAd(activity, adPlaceId, mNTFastAdView, mNTFastAdView.getFastAdContainer(),
                    isShowCloseButton, adConfigs, new FastManagerAdCallBack() {
                        @Override
                        public void onFastAdLoadSuccess() {
                            // Success is forwarded first, then the price pair, then the load cache
                            // entry with status 0 and the success report.
                            fastAdLoadCallBack.onFastAdLoadSuccess();
                            fastAdLoadCallBack.fastAdPrice(adConfigs.getPrice_limit(), adConfigs.getPrice_avg());
                            AdLoadCacheUtils.saveAdCache(adSource, adConfigs.getAdID(), adPlaceId,
                                    requestTime, 0);
                            ReportUtils.reportAdSuccess(adSource, adConfigs.getAdID(), adPlaceId);
                        }

                        @Override
                        public void onFastAdExposure() {
                            // The daily-show flag is set here for the config actually shown, which
                            // may be a fallback rather than fastAdInfo.
                            ReportUtils.reportAdShown(adSource, adConfigs.getAdID(), adPlaceId);
                            //记录当日当前广告单元已展示
                            SharePerfenceUtils.setIsOnceDay(activity, adPlaceId, adConfigs.getAdID());
                        }

                        @Override
                        public void onFastAdClose() {
                            fastAdLoadCallBack.onFastAdClose();
                        }

                        @Override
                        public void onFastAdClicked(String url, String action, boolean isStatic, boolean narrateOpenURL) {
                            ReportUtils.reportAdClick(adSource, adConfigs.getAdID(), adPlaceId);
                            fastAdLoadCallBack.onFastAdClicked(url, action, isStatic, narrateOpenURL);
                        }

                        @Override
                        public void onFastAdError(String errorType, int errorType1, String s, FastAdConfigBean.AdConfigsBean adConfigsBean) {
                            LogUtil.e("onFastAdError ： " + adSource);
                            // Codes strictly between 4000 and 5000, such as 4003, go to the show
                            // cache with 4002; any other code, such as 4000 or 5004, goes to the
                            // load cache with 4001.
                            if (errorType1 > 4000 && errorType1 < 5000) {
                                AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), adPlaceId,
                                        requestTime, 4002);
                            } else {
                                //加入缓存调用
                                AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), adPlaceId,
                                        requestTime, 4001);
                            }
                            // A null or empty message is reported as a fixed placeholder text.
                            String errorMessage = TextUtils.isEmpty(s) ? "错误信息为空" : s;
                            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), adPlaceId, errorType,
                                    errorType1 + "", errorMessage);
                            //本次请求错误，移除本地错误广告数据，不重新请求
                            fastAdConfigBean.getAdConfigs().remove(adConfigsBean);
                            //查找新的可用广告
                            adConfigsBean = AdFilterHelper.getFastAdFilteredAd(activity, adPlaceId, fastAdConfigBean);
                            //如果有其他可用广告，则继续请求，否则请求广告失败
                            if (adConfigsBean != null) {
                                // The retry reuses this same callback chain with order 4; each
                                // failure removes the config the network reported before the next
                                // pick, and when none is left the host gets a failure message.
                                loadFastAd(activity, adPlaceId, mNTFastAdView, adConfigsBean, fastAdLoadCallBack, 4);
                            } else {
                                fastAdLoadCallBack.onFastAdError("Fast广告补量失败");
                            }

                        }

                    });
        }
    }


    /**
     * 移除fast广告
     */
    public void animDismiss() {
        // Same teardown as dismiss except that the view's animDismiss is used; onFastAdClose takes
        // this path.
        if (mBaseFastAd != null) {
            mBaseFastAd.adDestroy();
        }
        if (mNTFastAdView != null) {
            mNTFastAdView.animDismiss();
        }
    }

    /**
     * 移除fast广告
     */
    public void dismiss() {
        // Null checks let this run before any network ad exists or when initView returned early.
        if (mBaseFastAd != null) {
            mBaseFastAd.adDestroy();
        }
        if (mNTFastAdView != null) {
            mNTFastAdView.dismiss();
        }
    }

    /**
     * ----------------------------------- 广告回调接口--------------------
     */

    @Override
    public void onFastAdLoadSuccess() {
        try {
            // Adds the view only if not already attached, then shows the image ad; any exception
            // in the block is printed and the remaining steps are skipped.
            if (mNTFastAdView != null && mNTFastAdView.getParent() == null) {
                activityRootContainer.addView(mNTFastAdView);
                //展示图片广告
                mNTFastAdView.showImageAd();
            }
            if (NTAdSDK.fastAdCallBack != null)
                NTAdSDK.fastAdCallBack.onFastAdLoadSuccess();

            //记录当日当前广告单元已展示
            SharePerfenceUtils.setIsOnceDay(activity, fastPlaceId, fastAdInfo.getAdID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFastAdError(String s) {
        // Network errors, including the final fallback failure, reach the host here before the ad
        // is removed.
        if (NTAdSDK.fastAdCallBack != null) {
            NTAdSDK.fastAdCallBack.onFastAdError(s);
        }
        dismiss();
    }

    @Override
    public boolean onFastAdClicked(String url, String action, boolean isStatic, boolean narrateOpenURL) {
        // The ad is dismissed before the host sees the click; with no host callback the result is
        // false.
        dismiss();
        if (NTAdSDK.fastAdCallBack != null)
            return NTAdSDK.fastAdCallBack.onFastAdClicked(url, action, isStatic, narrateOpenURL);
        return false;
    }

    @Override
    public void fastAdPrice(String minPrice, String avgPrice) {
        if (NTAdSDK.fastAdCallBack != null)
            NTAdSDK.fastAdCallBack.fastAdPrice(minPrice, avgPrice);
    }

    @Override
    public void onFastAdClose() {
        // A close from the network ad uses the animated removal, unlike the closeweb path, which
        // calls dismiss.
        animDismiss();
        if (NTAdSDK.fastAdCallBack != null)
            NTAdSDK.fastAdCallBack.onFastAdClose();
    }

}
