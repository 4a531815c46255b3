package com.valmevik.ntadsdk.itr;

/**
 * Banner广告展示后的宽高
 */
public interface BannerAdSizeCallBack {
    void onAdShow(float width, float height);
}
