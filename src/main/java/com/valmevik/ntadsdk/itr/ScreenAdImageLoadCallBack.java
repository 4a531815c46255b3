package com.valmevik.ntadsdk.itr;

/**
 * 插屏广告展示回调（插屏界面实现）
 */
public interface ScreenAdImageLoadCallBack {
    void onScreenImageLoadSuccess();

    void onScreenImageLoadFailed(String error);

    boolean onScreenImageClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onScreenClose();

    void screenAdPrice(String priceLimit, String priceAvg);
}
