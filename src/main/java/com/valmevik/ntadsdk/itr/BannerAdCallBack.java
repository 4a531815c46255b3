package com.valmevik.ntadsdk.itr;

import android.view.View;

/**
 * Banner广告回调（宿主实现，宿主把onBannerAdShow的view放入容器）
 */
public interface BannerAdCallBack {
    void onBannerAdError(String error);

    void bannerAdPrice(String priceLimit, String priceAvg);

    void onBannerAdShow(View bannerView);

    void onBannerAdClose();

    void onBannerAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);
}
