package com.valmevik.ntadsdk.itr.manager;

import android.view.View;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;

/**
 * 开屏广告适配器回调给管理类
 */
public interface SplashManagerAdCallBack {
    void onAdSuccess(View view, boolean isFullScreen, String title, String desc);

    void onAdLoaded(int adType, SplashAdConfigBean.AdConfigsBean adConfigsBean, boolean isSuccess);

    void onSplashAdExposure();

    boolean onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onAdTick(long millisUntilFinished);

    void onAdDismissed();

    void onAdError(String category, int code, String error, SplashAdConfigBean.AdConfigsBean adConfigsBean);

    void onAdPreEcpm(String ecpm);
}
