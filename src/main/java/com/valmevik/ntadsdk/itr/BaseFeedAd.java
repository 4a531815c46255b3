package com.valmevik.ntadsdk.itr;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

/**
 * 信息流广告适配器基类：自行上报，加载结果直接交给宿主回调
 */
public abstract class BaseFeedAd {
    public abstract void showFeedAd(Activity activity, String feedPlaceId, int viewWidth, FeedAdConfigBean feedAdConfigBean,
                                    FeedAdConfigBean.AdConfigsBean adConfigsBean, FeedAdCallBack feedAdCallBack, FeedAdReload feedAdReload);

    public abstract void adResume();

    public abstract void adDestroy();
}
