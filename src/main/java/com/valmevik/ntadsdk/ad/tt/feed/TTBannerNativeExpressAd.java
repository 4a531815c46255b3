package com.valmevik.ntadsdk.ad.tt.feed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.valmevik.ntadsdk.ad.tt.express.TTBannerExpressAd;

/**
 * 头条信息流模板渲染Banner广告：与模板Banner相同，以信息流模板接口加载
 */
public class TTBannerNativeExpressAd extends TTBannerExpressAd {
    @Override
    protected void loadAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadNativeExpressAd(adSlot, listener);
    }
}
