package com.valmevik.ntadsdk.itr.manager;

import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;

/**
 * 插屏广告适配器回调给插屏界面
 */
public interface ScreenManagerAdImageLoadCallBack {
    void onScreenImageLoadSuccess();

    void onScreenAdPreEcpm(String ecpm);

    void onScreenImageAdExposure();

    void onScreenImageLoadFailed(String category, int code, String error, ScreenAdConfigBean.AdConfigsBean adConfigsBean);

    boolean onScreenImageClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onScreenClose();
}
