package com.valmevik.ntadsdk.itr.manager;

import android.view.View;

import com.valmevik.ntadsdk.bean.BannerAdConfigBean;

/**
 * Banner广告适配器回调给管理类
 */
public interface BannerManagerAdCallBack {
    void onBannerAdSuccess();

    void onBannerAdPreEcpm(String preEcpm);

    void onBannerAdShow(View bannerView);

    void onBannerAdExposure();

    void onBannerAdError(String category, int code, String error, BannerAdConfigBean.AdConfigsBean adConfigsBean);

    void onBannerAdClose();

    void onBannerAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);
}
