/*
 * Fetches a GDT splash ad without showing it, and forwards the SDK's load, failure, exposure,
 * tick, click and dismissal events to the manager callback. showAd draws the fetched ad into the
 * container stored by showSplashAd, so it must be called afterwards and with code 2. The shared
 * skip view is hidden here and never used by this class.
 */
package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTConcurrencySplashAd extends BaseConcurrencySplashAd {
    private final String TAG = "广点通sdk开屏广告:";
    private SplashAD splashAD;
    private ViewGroup viewGroup;

    @Override
    public void showSplashAd(Activity activity,
                             String developerKey,
                             final ViewGroup viewGroup,
                             NTSkipView skipView,
                             final SplashAdConfigBean.AdConfigsBean adConfigsBean,
                             int minHotTime,
                             int timeOut,
                             boolean custom,
                             int customWidth,
                             int customHeight,
                             final SplashManagerAdCallBack splashAdCallBack) {
        this.viewGroup = viewGroup;
        // The skip view is hidden at the start of the fetch and is not shown again anywhere in
        // this class.
        skipView.setVisibility(View.GONE);
        splashAD = new SplashAD(activity, adConfigsBean.getPlacementID(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorCode() + ":" + adError.getErrorMsg());
                // A failure is reported with code 2, and then the SDK's own error code and message
                // are passed on.
                splashAdCallBack.onAdLoaded(2, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", adError.getErrorCode(),
                        adError.getErrorMsg(), adConfigsBean);
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onADTick(long l) {
                splashAdCallBack.onAdTick(l);
            }

            @Override
            public void onADExposure() {
                LogUtil.e("onADExposure");
                splashAdCallBack.onSplashAdExposure();
            }

            @Override
            public void onADLoaded(long l) {
                LogUtil.e(TAG + "onADLoaded");
                // No view and empty texts are passed, because the SDK renders the ad itself in
                // showAd.
                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                splashAdCallBack.onAdLoaded(2, adConfigsBean, true);
            }
        }, timeOut * 1000);
        // This call only fetches; drawing happens in showAd through showAd(viewGroup).
        splashAD.fetchAdOnly();
    }

    @Override
    public void showAd(int loadAdType) {
        // 2 is the same code this class passes to onAdLoaded. Any other code, or a call made
        // before showSplashAd, is ignored.
        if (viewGroup != null && loadAdType == 2) {
            splashAD.showAd(viewGroup);
        }
    }
}
