package com.valmevik.ntadsdk.itr;

/**
 * 图片广告展示后的宽高
 */
public interface ImageAdSizeCallBack {
    void onAdShow(float width, float height);
}
