package com.valmevik.ntadsdk.itr;

/**
 * 插屏广告回调（宿主实现）
 */
public interface ScreenAdCallBack {
    void onScreenAdError(String error);

    void onScreenAdShow();

    boolean onScreenAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onScreenAdClose();

    void screenAdPrice(String priceLimit, String priceAvg);
}
