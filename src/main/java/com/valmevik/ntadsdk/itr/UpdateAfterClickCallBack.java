package com.valmevik.ntadsdk.itr;

/**
 * 自家Banner广告点击后刷新
 */
public interface UpdateAfterClickCallBack {
    void updateAfterClick();
}
