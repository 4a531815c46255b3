/*
 * Loads a Meishu splash ad without showing it and displays it later on demand. showSplashAd stores
 * the container and starts a load-only request; on load it keeps the ad, reports success and calls
 * onAdLoaded with the value 223 and true, while a failed load reports 223 with false followed by
 * an error. showAd displays the stored ad in the stored container only when it is given that same
 * 223 value. Exposure, click and close are forwarded to the manager; skip, tick and time-over
 * events are only logged.
 */
package com.valmevik.ntadsdk.ad.meishu;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

public class MeiShuConcurrencySplashAd extends BaseConcurrencySplashAd {

    private final String TAG = "美数sdk开屏广告:";
    /**
     * Ad kept from onAdLoaded and shown later by showAd.
     */
    private ISplashAd mISplashAd;
    private SplashAdLoader mSplashAdLoader;
    /**
     * Container captured in showSplashAd; showAd displays the ad in this same container.
     */
    private ViewGroup viewGroup;

    @Override
    public void showSplashAd(Activity activity, String adTag, ViewGroup viewGroup, NTSkipView skipView, SplashAdConfigBean.AdConfigsBean adConfigsBean, int showTime, int fetchTimeout, boolean needBottomView, int bottomType, int shakeType, SplashManagerAdCallBack splashAdCallBack) {
        this.viewGroup = viewGroup;
        // fetchTimeout is passed as the loader's timeout; showTime, skipView and the bottom and
        // shake options are not used here.
        mSplashAdLoader = new SplashAdLoader(activity, viewGroup, adConfigsBean.getPlacementID(),
                new SplashAdListener() {
                    @Override
                    public void onAdPresent(ISplashAd iSplashAd) {
                        //开屏广告展示

                        LogUtil.e(TAG + "onAdPresent");
                    }

                    @Override
                    public void onAdSkip(ISplashAd iSplashAd) {
                        //开屏广告跳过
                        LogUtil.e(TAG + "onAdSkip");

                    }

                    @Override
                    public void onAdTimeOver(ISplashAd iSplashAd) {
                        //开屏广告停留倒计时完成
                        LogUtil.e(TAG + "onAdTimeOver");

                    }

                    @Override
                    public void onAdTick(long leftTime) {
                        //开屏广告停留倒计时
                        LogUtil.e(TAG + "onAdTick");

                    }

                    @Override
                    public void onAdLoaded(ISplashAd iSplashAd) {
                        //开屏广告数据加载成功
                        LogUtil.e(TAG + "onAdLoaded");
                        // Stored before reporting, so a showAd call made in response to the
                        // callbacks below finds the ad.
                        mISplashAd = iSplashAd;
                        iSplashAd.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdClicked() {
                                splashAdCallBack.onAdClicked("","",false,false);
                            }
                        });
                        // No view is passed to onAdSuccess; full-screen is true only when the
                        // config's isFullScreen equals 1.
                        splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");

                        // The value 223 passed here is the one showAd requires before it will
                        // display the ad.
                        splashAdCallBack.onAdLoaded(223, adConfigsBean, true);

                    }

                    @Override
                    public void onAdError() {
                        //开屏广告数据加载失败
                        LogUtil.e(TAG + "onAdError");
                        // Failure goes to onAdLoaded with false first, then is reported as error
                        // 93001.
                        splashAdCallBack.onAdLoaded(223, adConfigsBean, false);

                        splashAdCallBack.onAdError("9300",
                                93001, "onAdError", adConfigsBean);
                    }

                    @Override
                    public void onAdExposure() {
                        //开屏广告曝光

                        LogUtil.e(TAG + "onAdExposure");
                        splashAdCallBack.onSplashAdExposure();

                    }

                    @Override
                    public void onAdClosed() {
                        //开屏广告关闭

                        LogUtil.e(TAG + "onAdClosed");
                        // Records that the ad ended through a close before the dismissal is
                        // reported.
                        isNormal = true;
                        splashAdCallBack.onAdDismissed();

                    }

                    @Override
                    public void onAdPlatformError(AdPlatformError adPlatformError) {
                        //开屏广告加载异常
                        LogUtil.e(TAG + adPlatformError.getMessage());
                    }
                }, fetchTimeout);
        //”只加载，不显示“
        mSplashAdLoader.loadAdOnly();
    }

    @Override
    public void showAd(int type) {
        // Ignores calls before showSplashAd has set the container, and any type other than 223.
        if (viewGroup != null && type == 223) {
            mISplashAd.showAd(viewGroup);
        }
    }

    /**
     * Set to true once the ad is closed.
     */
    private boolean isNormal = false;
}
