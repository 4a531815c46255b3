/*
 * Adapts a Meishu splash ad to the SDK's splash callbacks. showSplashAd builds a SplashAdLoader
 * for the container and placement and starts a load. The listener then shows the ad, forwards
 * clicks, exposure and closing, and reports success or failure, while ticks, skips, time-over and
 * platform errors are only logged.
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
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

public class MeiShuSplashAd extends BaseSplashAd {
    private final String TAG = "美数sdk开屏广告:";
    /**
     * Holds the loader created by the latest showSplashAd call.
     */
    private SplashAdLoader mSplashAdLoader;

    @Override
    public void showSplashAd(Activity activity, String currentTannerADCode, ViewGroup adContainer, NTSkipView skipView, SplashAdConfigBean.AdConfigsBean adConfigsBean, int requestType, int currentAdPercent, boolean skipForbidden, int skipHeight, int skipNumShow, SplashManagerAdCallBack splashAdCallBack) {
        mSplashAdLoader = new SplashAdLoader(activity, adContainer, adConfigsBean.getPlacementID(), new SplashAdListener() {
            @Override
            public void onAdLoaded(ISplashAd ad) {
                LogUtil.e(TAG + "onAdLoaded");
                // The ad is shown first, then the click listener is attached, and only then is
                // success reported.
                ad.showAd(adContainer);
                ad.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        splashAdCallBack.onAdClicked("", "",false,false);
                    }
                });
                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                // The same code 223 is passed on success and on failure; only the boolean tells
                // them apart.
                splashAdCallBack.onAdLoaded(223, adConfigsBean, true);
            }

            @Override
            public void onAdTick(long l) {
                LogUtil.e(TAG + "onAdTick");
            }

            @Override
            public void onAdError() {
                LogUtil.e(TAG + "onAdError");
                // On failure, onAdLoaded with false comes before error 93001.
                splashAdCallBack.onAdLoaded(223, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", 93001, "onAdError", adConfigsBean);
            }

            @Override
            public void onAdExposure() {
                LogUtil.e(TAG + "onAdExposure");
                splashAdCallBack.onSplashAdExposure();
            }

            @Override
            public void onAdClosed() {
                LogUtil.e(TAG + "onAdClosed");
                // Closing is forwarded as a dismissal; skip and time-over events are not forwarded
                // themselves.
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                LogUtil.e(TAG + error.getMessage());
            }

            @Override
            public void onAdPresent(ISplashAd ad) {
                LogUtil.e(TAG + "onAdPresent");
            }

            @Override
            public void onAdSkip(ISplashAd ad) {
                LogUtil.e(TAG + "onAdSkip");
            }

            @Override
            public void onAdTimeOver(ISplashAd ad) {
                LogUtil.e(TAG + "onAdTimeOver");
            }
        }, currentAdPercent);
        // Only the load starts here; display is driven by the showAd call in onAdLoaded.
        mSplashAdLoader.loadAdOnly();
    }

}
