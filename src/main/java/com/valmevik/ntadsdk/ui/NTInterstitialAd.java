/*
 * Shows a full-screen interstitial ad over an activity's content root by loading an HTML creative
 * into the view's WebView, and reports show, click, close, error and price events to the static
 * NTAdSDK.screenAdCallBack. The constructor builds the view transparent and installs the
 * WebViewClient, then loadScreenAd must be called to store the placement and ad data and start the
 * page load. The view is attached when the page finishes or when the image-load success callback
 * fires, and both paths record the ad as shown for the day. Many paths end in dismiss, which
 * detaches the view.
 */
package com.valmevik.ntadsdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.ScreenAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;
import com.valmevik.ntadsdk.view.NTInterstitialAdView;

import java.lang.ref.WeakReference;

public class NTInterstitialAd implements ScreenAdImageLoadCallBack {

    private NTInterstitialAdView ntInterstitialAdView;
    private boolean isShowCloseButton = true;
    private WeakReference<Activity> activityWeakReference;
    private ScreenAdConfigBean screenAdConfigBean;
    private ScreenAdConfigBean.AdConfigsBean screenInfo;
    private FrameLayout activityRootContainer;
    private Activity activity;
    /**
     * Set on the first non-close navigation so only that one is handled as an ad click; later
     * navigations fall through to the default WebViewClient handling.
     */
    private boolean clickFlag = false;
    private String screenPlaceId;

    public NTInterstitialAd(Activity activity){
        activityWeakReference = new WeakReference<Activity>(activity);
        initView();
    }

    private void initView() {
        // Everything below runs only if the activity is still reachable; otherwise the view,
        // container and activity fields all stay null.
        if (null != activityWeakReference && null != activityWeakReference.get()) {
            activity = activityWeakReference.get();
            activityRootContainer = activity.findViewById(android.R.id.content);
            ntInterstitialAdView = new NTInterstitialAdView(activityWeakReference.get());
            ntInterstitialAdView.setAlpha(0.0f);
            ntInterstitialAdView.setFocusable(true);
            ntInterstitialAdView.setFocusableInTouchMode(true);
            ntInterstitialAdView.requestFocus();
            ntInterstitialAdView.requestFocusFromTouch();
            ntInterstitialAdView.getScreenWeb().setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The creative closes itself by navigating to this scheme; returning true
                    // stops the WebView from trying to load it.
                    if (url.startsWith("protocol://closeweb")) {
                        dismiss();
                        if (NTAdSDK.screenAdCallBack != null) {
                            NTAdSDK.screenAdCallBack.onScreenAdClose();
                        }
                        return true;
                    } else {
                        if (!clickFlag) {
                            clickFlag = true;
                            boolean openInSafari = false;
                            try {
                                // Any exception here, such as an empty or null ads list, leaves
                                // openInSafari false; a flag value of 1 gives true and any other
                                // value gives false.
                                if (screenInfo.getAds().get(0).getOpenURLInSystemBrowser() == 1) {
                                    openInSafari = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A true return means the host handled the click, so the SDK only
                            // dismisses; otherwise the link is opened through UrlOpenUtil with the
                            // stored activity before dismissing.
                            if (NTAdSDK.screenAdCallBack != null
                                    && NTAdSDK.screenAdCallBack.onScreenAdClicked("", url, true, openInSafari)) {
                                dismiss();
                                return true;
                            }
                            UrlOpenUtil.getInstance().openLink(activity, url, "");
                            dismiss();
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The view is attached to the content root only once the page has finished
                    // loading, so a page that never finishes is never shown. A later page, such
                    // as a redirect, finishing while it is attached is not shown again.
                    if (activityRootContainer != null && ntInterstitialAdView != null && ntInterstitialAdView.getParent() == null) {
                        activityRootContainer.addView(ntInterstitialAdView);
                        ntInterstitialAdView.showWebViewAd();
                        SharePerfenceUtils.setIsOnceDay(activity, screenPlaceId, screenInfo.getAdID());
                        if (NTAdSDK.screenAdCallBack != null) {
                            NTAdSDK.screenAdCallBack.onScreenAdShow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the placement id and ad data that the page-finished and image callbacks read later,
     * so it must run before those callbacks can fire.
     */
    public void loadScreenAd(Activity activity, String screenPlaceId, ScreenAdConfigBean screenAdConfigBean, ScreenAdConfigBean.AdConfigsBean screenInfo, boolean isShowCloseButton, String adbackGroundColor, int timeoutSecond) {
        this.screenPlaceId = screenPlaceId;
        this.screenAdConfigBean = screenAdConfigBean;
        this.screenInfo = screenInfo;
        this.isShowCloseButton = isShowCloseButton;
        // Color.parseColor accepts strings like "#FF0000" and throws IllegalArgumentException for
        // an unparseable value.
        if (!TextUtils.isEmpty(adbackGroundColor)) {
            ntInterstitialAdView.getScreenParent().setBackground(new ColorDrawable(Color.parseColor(adbackGroundColor)));
        }
        // A null ad info is reported as an error and the ad is dismissed without loading anything.
        if (screenInfo == null) {
            if (NTAdSDK.screenAdCallBack != null) {
                NTAdSDK.screenAdCallBack.onScreenAdError("NTADSDK(Screen)===>未知错误");
            }
            LogUtil.e("NTADSDK(Screen)===>未知错误");
            dismiss();
            return;
        }
        // Only the first ad is used, and only a source URL ending in "html" is loaded; for example
        // ".../ad.html" loads, while ".../ad.png" loads nothing and this method reports nothing.
        if (screenInfo.getAds() != null && screenInfo.getAds().size() > 0 && screenInfo.getAds().get(0) != null) {
            if (!TextUtils.isEmpty(screenInfo.getAds().get(0).getSourceURL())) {
                if (screenInfo.getAds().get(0).getSourceURL().endsWith("html")) {
                    ntInterstitialAdView.getScreenWeb().loadUrl(screenInfo.getAds().get(0).getSourceURL());
                }
            }
        }
    }

    /**
     * If the view is not attached, the container is left unchanged, because ViewGroup.removeView
     * ignores views that are not its children.
     */
    public void dismiss(){
        if (null != ntInterstitialAdView){
            ntInterstitialAdView.dismiss();
        }
        if (null != activityRootContainer){
            activityRootContainer.removeView(ntInterstitialAdView);
        }
    }

    @Override
    public void onScreenImageLoadSuccess() {
        // Unlike onPageFinished, there is no parent check here; the view must not already have a
        // parent, because addView throws IllegalStateException for a view that has one.
        if (ntInterstitialAdView != null){
            activityRootContainer.addView(ntInterstitialAdView);
            ntInterstitialAdView.showImageAd();
        }
        if (NTAdSDK.screenAdCallBack != null) {
            NTAdSDK.screenAdCallBack.onScreenAdShow();
        }
        //广告已经显示就表示今天已经展示过了
        SharePerfenceUtils.setIsOnceDay(activity,screenPlaceId,screenInfo.getAdID());
    }

    @Override
    public void onScreenImageLoadFailed(String errorMessage) {
        if (NTAdSDK.screenAdCallBack != null) {
            NTAdSDK.screenAdCallBack.onScreenAdError(errorMessage);
        }
        dismiss();
    }

    @Override
    public boolean onScreenImageClicked(String adid, String clickurl, boolean isContainUserParam, boolean isBrowserAdverturl) {
        // The ad is dismissed before the host is asked; the returned value tells the caller
        // whether the host handled the click, and it is false when no callback is set.
        dismiss();
        if (NTAdSDK.screenAdCallBack != null) {
            return NTAdSDK.screenAdCallBack.onScreenAdClicked(adid,clickurl,isContainUserParam,isBrowserAdverturl);
        }
        return false;
    }

    @Override
    public void onScreenClose() {
        // The view is detached first and the host is notified after.
        dismiss();
        if (NTAdSDK.screenAdCallBack != null) {
            NTAdSDK.screenAdCallBack.onScreenAdClose();
        }
    }

    @Override
    public void screenAdPrice(String price, String currency) {
        // Price and currency are passed to the host unchanged; with no callback set they are
        // dropped.
        if (NTAdSDK.screenAdCallBack != null) {
            NTAdSDK.screenAdCallBack.screenAdPrice(price, currency);
        }
    }
}
