package com.valmevik.ntadsdk.itr;

/**
 * 快速广告回调（宿主实现）
 */
public interface FastAdCallBack {
    void onFastAdLoadSuccess();

    void onFastAdError(String error);

    boolean onFastAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void fastAdPrice(String priceLimit, String priceAvg);

    void onFastAdClose();
}
