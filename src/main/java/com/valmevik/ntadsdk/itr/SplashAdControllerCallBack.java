package com.valmevik.ntadsdk.itr;

import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通V+开屏：加载成功后交出SplashAD，供缩小展示
 */
public interface SplashAdControllerCallBack {
    void onAdShow(SplashAD splashAD);
}
