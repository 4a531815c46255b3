/*
 * Loads and shows a splash ad through the com.bytedance.msdk mediation SDK and passes its events
 * on to a SplashManagerAdCallBack. showSplashAd builds a TTSplashAd for the configured placement
 * and attaches a listener for clicks, exposure, skip and dismiss before requesting the ad. On load
 * success the ad is shown in the given container, its pre-eCPM is reported and success is
 * signalled. Every failure path reports error channel "9300" with the SDK's own code, 93001 for a
 * timeout, or 93003 for a thrown exception.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

public class TTMSDKSplashAd extends BaseSplashAd {

    private final String TAG = "头条msdk开屏广告:";
    /**
     * Held in a field so the load-success callback can show and price the same instance that was
     * loaded.
     */
    private TTSplashAd mTTSplashAd;
    /**
     * Starts false and becomes true only when onAdShow reports an exposure.
     */
    private boolean isAdSuccess = false;

    @Override
    public void showSplashAd(Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView splashSkipView, SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int logoWidth, boolean isPreload, int minPreloadTime, int preloadTimeOut, SplashManagerAdCallBack splashAdCallBack) {

        try {

            mTTSplashAd = new TTSplashAd(activity, adConfigsBean.getPlacementID());

            // Attached before loadAd so that events raised by the later showAd call reach the
            // manager callback.
            mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
                @Override
                public void onAdClicked() {
                    splashAdCallBack.onAdClicked("", "", false, false);
                }

                @Override
                public void onAdShow() {
                    splashAdCallBack.onSplashAdExposure();
                    isAdSuccess = true;
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    LogUtil.e(TAG + adError.message);
                    splashAdCallBack.onAdError("9300", adError.code, adError.message, adConfigsBean);
                }

                @Override
                public void onAdSkip() {
                    splashAdCallBack.onAdDismissed();
                }

                @Override
                public void onAdDismiss() {
                    splashAdCallBack.onAdDismissed();
                }
            });

            final AdSlot adslot = new AdSlot.Builder()
                    .setImageAdSize(1080, 1920)
                    .build();

            mTTSplashAd.loadAd(adslot, null, new TTSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    LogUtil.e(TAG + adError.message);
                    splashAdCallBack.onAdError("9300", adError.code, adError.message, adConfigsBean);
                }

                @Override
                public void onSplashAdLoadSuccess() {

                    //展示
                    mTTSplashAd.showAd(adContainer);

                    // Reported only when the string is non-empty and parses above zero, divided by
                    // 100: "1250" becomes 1250.0 and is sent as "12.5".
                    if (!TextUtils.isEmpty(mTTSplashAd.getPreEcpm())) {

                        float floatPrice = Float.parseFloat(mTTSplashAd.getPreEcpm());
                        if (floatPrice > 0) {
                            splashAdCallBack.onAdPreEcpm(floatPrice / 100 + "");
                        }
                    }

                    //设置获取成功回调
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                }

                @Override
                public void onAdLoadTimeout() {
                    LogUtil.e(TAG + "广告超时");
                    splashAdCallBack.onAdError("9300", 93001, "广告超时", adConfigsBean);
                }
            }, fetchDelay);
        } catch (Exception e) {
            e.printStackTrace();
            // Covers the synchronous setup and load request; the message passed on may be null.
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
