package com.valmevik.ntadsdk.itr;

/**
 * 并发开屏广告：showSplashAd只加载并回调onAdLoaded，showAd(adType)为自身类型时才展示
 */
public abstract class BaseConcurrencySplashAd extends BaseSplashAd {
    public abstract void showAd(int adType);
}
