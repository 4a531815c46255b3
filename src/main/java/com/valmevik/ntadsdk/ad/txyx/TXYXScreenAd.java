/*
 * Requests one interstitial for a numeric placement ID and shows it as soon as it loads, passing
 * display events on to a ScreenManagerAdImageLoadCallBack. There is no separate show step:
 * onAdLoaded attaches the event listener and calls show() itself. Load errors, display errors and
 * an unparsable placement ID all go to onScreenImageLoadFailed with the group code "9300".
 */
package com.valmevik.ntadsdk.ad.txyx;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

public class TXYXScreenAd extends BaseScreenAd {
    InterstitialAd mInterstitialAd;
    private final String TAG = "腾讯游戏插屏广告:";

    @Override
    public void showScreenAd(Activity activity,
                             String codeId,
                             ViewGroup container,
                             boolean isFullscreen,
                             ScreenAdConfigBean.AdConfigsBean config,
                             ScreenManagerAdImageLoadCallBack screenAdCallBack) {
        try {
            InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder();
            builder.setAdCount(1)
                    .setPosId(Long.parseLong(config.getPlacementID()));
            InterstitialAd.load(builder.build(), new InterstitialAd.InterstitialAdLoadListener() {
                @Override
                public void onAdLoadError(int error, String msg) {
                    LogUtil.e(TAG + msg);
                    screenAdCallBack.onScreenImageLoadFailed("9300", error, msg, config);
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Each load overwrites the field, so only the latest interstitial stays
                    // referenced.
                    mInterstitialAd = interstitialAd;
                    // If the loader hands back null, nothing is shown and the manager receives
                    // neither success nor failure.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {

                            @Override
                            public void onAdShow() {

                                screenAdCallBack.onScreenImageAdExposure();
                            }

                            @Override
                            public void onAdClick() {
                                // onAdClick supplies no details, so the click is forwarded with
                                // empty strings and both flags false.
                                screenAdCallBack.onScreenImageClicked("", "",false, false);
                            }

                            @Override
                            public void onAdClosed() {
                                screenAdCallBack.onScreenClose();
                            }

                            @Override
                            public void onAdError(int error, String msg) {
                                LogUtil.e(TAG + msg);
                                // Errors after a successful load reuse the load-failure callback
                                // with the SDK's own code and message.
                                screenAdCallBack.onScreenImageLoadFailed("9300", error, msg, config);
                            }

                        });
                        mInterstitialAd.show();
                    }
                }
            });
        } catch (NumberFormatException e) {
            LogUtil.e("腾讯游戏插屏广告: onFail: " + e.getMessage());
            e.printStackTrace();
            screenAdCallBack.onScreenImageLoadFailed("9300",
                    93003,
                    e.getMessage(),
                    config);
        }
    }
}
