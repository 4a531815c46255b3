package com.valmevik.ntadsdk.itr.manager;

import android.view.View;

import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;

/**
 * 图片广告适配器回调给管理类
 */
public interface ImageManagerAdCallBack {
    void onAdSuccess();

    void onImageAdShow(View adView, String adId, String placeId, AdInfoBean adInfoBean);

    void onImageAdExposure();

    void onImageAdClose();

    boolean onImageAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);

    void onImageAdError(String category, int code, String error, ImageAdConfigBean.AdConfigsBean adConfigsBean);
}
