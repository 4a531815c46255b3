/*
 * Loads a Baidu splash ad and shows it later: showSplashAd builds and loads the ad, and showAd
 * draws it into the stored container. showAd only works after showSplashAd has run, because that
 * call sets both viewGroup and splashAd. Load results go to the manager callback as onAdSuccess
 * then onAdLoaded with code 22, or as onAdLoaded false then onAdError. Exposure starts a fallback
 * timer. The isNormal flag makes sure only one dismissal is reported, by either the SDK or the
 * timer, whichever comes first.
 */
package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

public class BaiduConcurrencySplashAd extends BaseConcurrencySplashAd {
    private final String TAG = "百度sdk开屏广告:";
    private SplashAd splashAd;
    private ViewGroup viewGroup;
    /**
     * Set once a dismissal has been reported, so neither the SDK nor the fallback timer reports a
     * second one.
     */
    private boolean isNormal = false;

    @Override
    public void showSplashAd(Activity activity,
                             String developerKey,
                             final ViewGroup adContainer,
                             NTSkipView skipView,
                             final SplashAdConfigBean.AdConfigsBean adConfigsBean,
                             int minHotTime,
                             final int showTime,
                             boolean custom,
                             int customWidth,
                             int customHeight,
                             final SplashManagerAdCallBack splashAdCallBack) {
        // Kept for showAd, which does nothing while this is still null.
        viewGroup = adContainer;
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        splashAd = new SplashAd(activity, adConfigsBean.getAdID(), parameters, new SplashInteractionListener() {
            public void onAdDismissed() {
                if (isNormal) {
                    return;
                }
                isNormal = true;
                splashAdCallBack.onAdDismissed();
            }

            public void onAdPresent() {
                splashAdCallBack.onSplashAdExposure();
                // Dismiss anyway if the SDK has not reported a dismissal after the show time
                adContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The timer starts at onAdPresent, so with a showTime of 3000 it fires
                        // 3500 ms later. If onAdDismissed has already set the flag by then, it
                        // does nothing.
                        if (!isNormal) {
                            isNormal = true;
                            splashAdCallBack.onAdDismissed();
                        }
                    }
                }, showTime + 500);
            }

            public void onLpClosed() {

            }

            public void onADLoaded() {
                LogUtil.e(TAG + "onADLoaded");
                // No view and empty title and button texts are passed, because the SDK draws the
                // ad itself when showAd calls show.
                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                splashAdCallBack.onAdLoaded(22, adConfigsBean, true);
            }

            public void onAdFailed(String message) {
                LogUtil.e(TAG + message);
                // On failure, onAdLoaded is called with false before the error is reported, which
                // mirrors the success order.
                splashAdCallBack.onAdLoaded(22, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", 93001,
                        message, adConfigsBean);
            }

            public void onAdClick() {
                splashAdCallBack.onAdClicked("", "", false, false);
            }
        });
        // This method only calls load; the ad is shown only by the show call in showAd.
        splashAd.load();
    }

    @Override
    public void showAd(int loadAdType) {
        // 22 is the same code this class passes to onAdLoaded. Any other code, or a call made
        // before showSplashAd, is ignored.
        if (viewGroup != null && loadAdType == 22) {
            splashAd.show(viewGroup);
        }
    }
}
