/*
 * Loads one splash ad through the Tencent klevin SplashAd API and later shows it on request,
 * turning that SDK's load and display events into SplashManagerAdCallBack calls. showSplashAd must
 * run first: it stores the callback, container and config, then starts an asynchronous load. Only
 * after the load listener has set mSplashAd will showAd(212) attach a display listener and show
 * the ad. Every load outcome reports onAdLoaded with type 212 and a success flag, and each failure
 * then follows with onAdError under code "9300".
 */
package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

/**
 * 腾讯游戏sdk开屏广告
 */
public class TXYXConcurrencySplashAd extends BaseConcurrencySplashAd {

    private final String TAG = "腾讯游戏sdk开屏广告:";

    /**
     * Set only by the load listener's success path and null until then, so a showAd call made
     * before a successful load does nothing.
     */
    private SplashAd mSplashAd;
    private ViewGroup viewGroup;
    private SplashManagerAdCallBack splashAdCallBack;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;

    @Override
    public void showSplashAd(Activity activity, String appId, final ViewGroup viewGroup, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int time, int defaultTime, boolean isProgress, int delay, int quantity, final SplashManagerAdCallBack splashAdCallBack) {
        this.splashAdCallBack = splashAdCallBack;
        this.viewGroup = viewGroup;
        this.adConfigsBean = adConfigsBean;
        try {
            SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
            // time is taken as seconds and turned into milliseconds for the wait time, e.g. 3
            // becomes 3000; a placement ID that does not parse as a long throws
            // NumberFormatException, handled below.
            builder.setWaitTime(time * 1000).setAdCount(1).setPosId(Long.parseLong(adConfigsBean.getPlacementID()));
            SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
                @Override
                public void onTimeOut() {
                    LogUtil.e(TAG + "加载超时");
                    // A timeout is reported as a failed load first and then as error 93001, the
                    // same order that every failure branch in this method uses.
                    splashAdCallBack.onAdLoaded(212, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, "加载超时", adConfigsBean);
                }

                @Override
                public void onAdLoadError(int err, String msg) {
                    LogUtil.e(TAG + msg);
                    splashAdCallBack.onAdLoaded(212, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", err, msg, adConfigsBean);
                }

                @Override
                public void onAdLoaded(SplashAd splashAd) {
                    mSplashAd = splashAd;
                    // An isFullScreen value of 1 maps to true, and any other value maps to false.
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1 ? true : false, "", "");
                    splashAdCallBack.onAdLoaded(212, adConfigsBean, true);

                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Code 93003 separates a bad placement ID from the 93001 timeout; the SDK's own load
            // errors pass its error code through unchanged.
            splashAdCallBack.onAdLoaded(212, adConfigsBean, false);
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void showAd(int type) {
        // Type 212 selects this source; the listener is attached just before show() so that events
        // from this display reach the stored callback.
        if (viewGroup != null && type == 212 && mSplashAd != null) {
            mSplashAd.setListener(new SplashAd.SplashAdListener() {

                @Override
                public void onAdShow() {
                    LogUtil.e(TAG + "广告展示成功");
                    splashAdCallBack.onSplashAdExposure();
                }

                @Override
                public void onAdClick() {
                    splashAdCallBack.onAdClicked("", "", false, false);
                }

                @Override
                public void onAdClosed() {
                    // Both closing and skipping the ad are reported to the manager as the same
                    // dismissal.
                    splashAdCallBack.onAdDismissed();
                }

                @Override
                public void onAdError(int err, String msg) {
                    LogUtil.e(TAG + msg);
                    LogUtil.e(TAG + err);
                    splashAdCallBack.onAdError("9300", err, msg, adConfigsBean);
                }

                @Override
                public void onAdSkip() {
                    splashAdCallBack.onAdDismissed();
                }
            });
            mSplashAd.show();
        }
    }
}
