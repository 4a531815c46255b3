package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

/**
 * 信息流广告回调（宿主实现，宿主展示onFeedAdShow的数据后调用FeedAdManager.registerClickedListener）
 */
public interface FeedAdCallBack {
    void onFeedAdError(String error);

    /**
     * @param eventType 101百度 102广点通自渲染2.0 103头条自渲染 104头条模板 105广点通模板
     */
    void onFeedAdShow(int eventType, FeedAdConfigBean.FeedAdResultBean feedAdResultBean);

    void onFeedAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink, int adapterPosition);

    void onFeedAdExposed();

    void onFeedAdClose(int eventType, int index);
}
