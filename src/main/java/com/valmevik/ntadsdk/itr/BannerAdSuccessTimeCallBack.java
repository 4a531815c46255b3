package com.valmevik.ntadsdk.itr;

/**
 * 自家Banner广告展示成功的时间，用于刷新节流
 */
public interface BannerAdSuccessTimeCallBack {
    void onBannerAdReportSuccess(long reportSuccessTime);
}
