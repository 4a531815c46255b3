package com.valmevik.ntadsdk.itr;

/**
 * 激励视频回调（宿主实现）
 */
public interface VideoAdCallBack {
    void onVideoAdSuccess();

    void onRewardVerify();

    void onVideoAdClicked();

    void onVideoAdClose();

    void onVideoAdSkip();

    void onVideoAdComplete();

    void onVideoAdError(String error);

    void videoAdPrice(String priceLimit, String priceAvg);
}
