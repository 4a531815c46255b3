package com.valmevik.ntadsdk.itr;

import android.view.View;

import com.valmevik.ntadsdk.bean.AdInfoBean;

/**
 * 图片广告回调（宿主实现）
 */
public interface ImageAdCallBack {
    void onImageAdError(String error);

    void onImageAdShow(View adView, String adId, String placeId, AdInfoBean adInfoBean);

    void imageAdPrice(String priceLimit, String priceAvg);

    void onImageAdClose();

    /**
     * @return 宿主是否自己处理了点击
     */
    boolean onImageAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink);
}
