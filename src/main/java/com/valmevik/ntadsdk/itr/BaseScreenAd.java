package com.valmevik.ntadsdk.itr;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;

/**
 * 插屏广告适配器基类（adContainer 为空时由SDK自己绘制）
 */
public abstract class BaseScreenAd {
    public abstract void showScreenAd(Activity activity, String screenPlaceId, ViewGroup adContainer, boolean isShowCloseButton,
                                      ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenManagerAdImageLoadCallBack callBack);
}
