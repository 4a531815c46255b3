package com.valmevik.ntadsdk.ad.tt.nativead;

import com.valmevik.ntadsdk.ad.tt.feed.TTBannerFeedAd;

/**
 * 头条自渲染Banner广告：与信息流自渲染Banner相同的加载与展示
 */
public class TTBannerNativeAd extends TTBannerFeedAd {
}
