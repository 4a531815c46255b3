package com.valmevik.ntadsdk.ad.tt.nativead;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valmevik.ntadsdk.ad.tt.feed.TTBannerFeedAd;

/**
 * 头条自渲染Banner广告：以自渲染接口加载，展示同信息流自渲染Banner
 */
public class TTBannerNativeAd extends TTBannerFeedAd {
    @Override
    protected void loadAd(TTAdNative adNative, AdSlot adSlot, Listener listener) {
        adNative.loadNativeAd(adSlot, listener);
    }
}
