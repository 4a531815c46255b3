/*
 * Loads and immediately shows a Kuaishou interstitial ad for the configured placement, reporting
 * each stage through the manager's image-load callback. There is no separate show step: as soon as
 * the load listener receives an ad, success is reported, the interaction listener is attached and
 * the ad is displayed with sound on and landscape allowed. Failures from the SDK, an empty result
 * or an exception while building the request all end in onScreenImageLoadFailed, with 93001 for an
 * empty list and 93003 for an exception.
 */
package com.valmevik.ntadsdk.ad.ks.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

public class KSScreenAd extends BaseScreenAd {

    /**
     * Prefix for every log line from this class.
     */
    private final String TAG = "快手SDK插屏广告:";

    @Override
    public void showScreenAd(Activity activity, String adTag, ViewGroup container, boolean isBottom, ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            // adNum(1) asks for a single ad; the placement ID must be numeric after trimming,
            // otherwise parsing throws and the catch block reports it.
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()))
                    .adNum(1).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.e(TAG + code + msg);
                    // The SDK's error code and message are passed through unchanged.
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", code, msg, adConfigsBean);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    if (list != null && list.size() > 0) {
                        // Success is reported before the listener is attached and before showing,
                        // so onScreenImageLoadSuccess comes ahead of any exposure, click or close
                        // event.
                        screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                        // Only the first ad is used; any others in the list are dropped.
                        KsInterstitialAd ksInterstitialAd = list.get(0);
                        // Sound is enabled and landscape display is allowed for video
                        // interstitials.
                        final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).showLandscape(true).build();
                        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // The click is reported with empty strings and false flags, since
                                // this listener method receives no details to pass on.
                                screenAdImageLoadCallBack.onScreenImageClicked("", "", false, false);
                            }

                            @Override
                            public void onAdShow() {
                                screenAdImageLoadCallBack.onScreenImageAdExposure();
                            }

                            @Override
                            public void onAdClosed() {
                                screenAdImageLoadCallBack.onScreenClose();
                            }

                            // Page dismissal and video playback events are not forwarded; only
                            // click, show and close reach the manager.
                            @Override
                            public void onPageDismiss() {

                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {

                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onSkippedAd() {

                            }
                        });
                        // Shown straight away with the activity passed to showScreenAd; container
                        // and isBottom are not used by this loader.
                        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
                    } else {
                        LogUtil.e(TAG + "广告为空");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93001, "广告为空", adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            // Exceptions are reported as 93003 with the exception message instead of propagating
            // to the caller.
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
