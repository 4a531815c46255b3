package com.valmevik.ntadsdk.itr.manager;

import com.valmevik.ntadsdk.bean.FastAdConfigBean;

/**
 * 快速广告适配器回调给快速广告界面
 */
public interface FastManagerAdCallBack {
    void onFastAdLoadSuccess();

    void onFastAdExposure();

    void onFastAdClose();

    void onFastAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onFastAdError(String category, int code, String error, FastAdConfigBean.AdConfigsBean adConfigsBean);
}
