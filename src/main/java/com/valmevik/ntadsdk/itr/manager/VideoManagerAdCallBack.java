package com.valmevik.ntadsdk.itr.manager;

import com.valmevik.ntadsdk.bean.VideoAdConfigBean;

/**
 * 视频广告适配器回调给管理类
 */
public interface VideoManagerAdCallBack {
    void onVideoAdSuccess();

    void onVideoPreEcpm(String preEcpm);

    void onVideoAdExposure();

    void onVideoAdError(String category, int code, String error, VideoAdConfigBean.AdConfigsBean adConfigsBean);

    void onVideoAdClose();

    void onRewardVerify();

    void onVideoAdSkip();

    void onVideoAdComplete();

    void onVideoAdClicked();
}
