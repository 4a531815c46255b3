/*
 * Loads and shows a Baidu SDK splash ad straight into adContainer and passes
 * SplashInteractionListener events on to SplashManagerAdCallBack. The request time is cached
 * before loading. Dismissal can come from the SDK's own onAdDismissed or from a delayed fallback
 * posted when the ad appears. The shared isNormal flag lets only the first of these reach the
 * callback.
 */
package com.valmevik.ntadsdk.ad.baidu.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * @Description: 百度SDK开屏广告
 */
public class BaiduSplashAd extends BaseSplashAd {
    private final String TAG = "百度sdk开屏广告:";
    /**
     * Created anew on each showSplashAd call.
     */
    private SplashAd splashAd;
    /**
     * Set once onAdDismissed has been reported, by the Baidu SDK or by the fallback in onAdPresent.
     */
    private boolean isNormal = false;

    @Override
    public void showSplashAd(Activity activity, String slotID, ViewGroup adContainer, NTSkipView skipView, SplashAdConfigBean.AdConfigsBean adi, int timeout,
                             int showTime, boolean isCustom, int adWidth, int adHeight, SplashManagerAdCallBack splashAdCallBack) {

        // Saves the request time, keyed by "百度", the ad ID and the slot.
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestCacheUtils.saveAdCache("百度", adi.getAdID(), slotID, currentTimeMillis);
        RequestParameters requestParams = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        // 初始化广告视图类
        splashAd = new SplashAd(activity, adi.getAdID(), requestParams,
                new SplashInteractionListener() {
                    @Override
                    public void onAdPresent() {// 广告展示，超时未正常关闭时兜底回调关闭
                        splashAdCallBack.onSplashAdExposure();
                        // Example: showTime 5000 posts the fallback 5500 ms after the ad appears.
                        // If the SDK has not dismissed the ad by then, the fallback reports the
                        // dismissal.
                        adContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNormal) {
                                    isNormal = true;
                                    splashAdCallBack.onAdDismissed();
                                }
                            }
                        }, showTime + 500);
                    }

                    @Override
                    public void onAdDismissed() { // 用来接收展示结束的回调
                        // The fallback has already reported the dismissal, so the SDK's later call
                        // is dropped.
                        if (isNormal) {
                            return;
                        }
                        isNormal = true;
                        splashAdCallBack.onAdDismissed();
                    }

                    @Override
                    public void onADLoaded() {
                        // Reports a null view and empty title and button text, because the SDK
                        // draws the ad into adContainer itself.
                        splashAdCallBack.onAdSuccess(null, adi.getIsFullScreen() == 1, "", "");

                    }

                    @Override
                    public void onAdFailed(String arg0) {
                        // Any SDK failure is reported under fixed code 93001 with the SDK's
                        // message.
                        splashAdCallBack.onAdError("9300", 93001, arg0, adi);
                    }

                    @Override
                    public void onAdClick() {
                        splashAdCallBack.onAdClicked("", "", false, false);
                    }

                    @Override
                    public void onLpClosed() {

                    }
                });
        // Loads and renders in one call. timeout, skipView, isCustom and the size parameters are
        // not used on this path.
        splashAd.loadAndShow(adContainer);
    }
}
