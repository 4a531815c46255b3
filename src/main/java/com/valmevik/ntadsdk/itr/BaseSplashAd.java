package com.valmevik.ntadsdk.itr;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * 单个平台开屏广告（加载后即展示）
 */
public abstract class BaseSplashAd {
    /**
     * @param fetchDelay 加载超时(ms)
     * @param showTime   展示时长(ms)
     */
    public abstract void showSplashAd(Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView,
                                      SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime,
                                      boolean isCustom, int viewWidth, int viewHeight, SplashManagerAdCallBack splashAdCallBack);
}
