package com.valmevik.ntadsdk.itr;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.FastManagerAdCallBack;
import com.valmevik.ntadsdk.view.NTFastAdView;

/**
 * 快速广告适配器基类
 */
public abstract class BaseFastAd {
    public abstract void showFastAd(Activity activity, String fastPlaceId, NTFastAdView fastAdView, ViewGroup adContainer,
                                    boolean isShowCloseButton, FastAdConfigBean.AdConfigsBean adConfigsBean, FastManagerAdCallBack callBack);

    public abstract void adDestroy();

    public abstract void adResume();
}
