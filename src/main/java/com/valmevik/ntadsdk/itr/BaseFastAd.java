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
    private Runnable mCloseRunnable;
    private ViewGroup mCloseContainer;

    public abstract void showFastAd(Activity activity, String fastPlaceId, NTFastAdView fastAdView, ViewGroup adContainer,
                                    boolean isShowCloseButton, FastAdConfigBean.AdConfigsBean adConfigsBean, FastManagerAdCallBack callBack);

    public abstract void adDestroy();

    public abstract void adResume();

    /**
     * Posts callBack.onFastAdClose on adContainer after the config's duration in seconds, at least
     * 3 seconds. cancelClose removes it.
     */
    protected void postClose(ViewGroup adContainer, final FastManagerAdCallBack callBack, FastAdConfigBean.AdConfigsBean adConfigsBean) {
        mCloseContainer = adContainer;
        mCloseRunnable = new Runnable() {
            @Override
            public void run() {
                callBack.onFastAdClose();
            }
        };
        adContainer.postDelayed(mCloseRunnable, adConfigsBean.getDuration() < 3 ? 3 * 1000 : adConfigsBean.getDuration() * 1000);
    }

    protected void cancelClose() {
        if (mCloseContainer != null && mCloseRunnable != null) {
            mCloseContainer.removeCallbacks(mCloseRunnable);
        }
    }
}
