package com.valmevik.ntadsdk.itr;

import android.view.View;

/**
 * 开屏广告回调（宿主实现）
 */
public interface SplashAdCallBack {
    void onAdError(String error);

    void onAdSuccess();

    void splashAdPrice(String priceLimit, String priceAvg);

    /**
     * 自渲染开屏广告加载成功，由宿主展示view
     */
    void onCustomAdSuccess(View view, boolean isFullScreen, String title, String desc);

    void onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onAdTick(long millisUntilFinished);

    void onAdDismissed();
}
