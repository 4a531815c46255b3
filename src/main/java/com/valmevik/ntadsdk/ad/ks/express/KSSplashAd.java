/*
 * Loads one splash ad from the KsAdSDK load manager, fills adContainer with its full-size view,
 * and turns the ad's interaction events into SplashManagerAdCallBack calls. Showing reports
 * success and exposure and posts a delayed dismissal on the container. The end, skip and delayed
 * paths all check and set isNormal, so onAdDismissed is sent at most once per instance. SDK load
 * and show errors keep their codes under 9300, while a bad placement ID or a missing load manager
 * reports 93003.
 */
package com.valmevik.ntadsdk.ad.ks.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

public class KSSplashAd extends BaseSplashAd {
    /**
     * Prefix for error log lines.
     */
    private final String TAG = "快手sdk 开屏广告:";


    /**
     * Set once dismissal has been reported, by the SDK end or skip or by the delayed fallback in
     * onAdShowStart. All of them check it.
     */
    private boolean isNormal = false;

    /**
     * The request starts at once, and everything afterwards runs in the SDK callbacks, which
     * report to callBack.
     */
    @Override
    public void showSplashAd(final Activity activity, String parentPlacementID, final ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int showTime, final int timeoutMillis, boolean hasAdContentAlliance, int adContentAlliancePosition, int adContentAllianceTime, final SplashManagerAdCallBack callBack) {
        try {
            // A non-numeric placement ID throws NumberFormatException; a missing placement ID or
            // load manager throws NullPointerException. Both are caught below.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()));
            // Requests a single splash ad.
            KsScene scene = builder.adNum(1).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int errorCode, String message) {
                    LogUtil.e(TAG + message);
                    // A load error keeps the SDK code and message.
                    callBack.onAdError("9300", errorCode, message, adConfigsBean);
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {

                    // The view is built with the listener attached and placed below; nothing is
                    // shown until it is added to the container.
                    View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callBack.onAdClicked("", "", false, false);
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {
                            LogUtil.e(TAG + extra);
                            // Show errors take the same error path as load errors, with the SDK's
                            // code and extra text.
                            callBack.onAdError("9300", code, extra, adConfigsBean);
                        }

                        @Override
                        public void onAdShowEnd() {
                            // The normal end of the ad. It reports dismissal unless the skip or
                            // delayed path already did.
                            if (!isNormal) {
                                isNormal = true;
                                callBack.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            callBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                            callBack.onSplashAdExposure();
                            // 未收到结束回调时延迟关闭
                            adContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isNormal) {
                                        isNormal = true;
                                        callBack.onAdDismissed();
                                    }
                                }
                            }, timeoutMillis + 500);
                        }

                        @Override
                        public void onSkippedAd() {
                            // A skip ends the flow the same way as a normal end.
                            if (!isNormal) {
                                isNormal = true;
                                callBack.onAdDismissed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    });

                    // Old views are cleared first so the splash is the only child, and it is sized
                    // to fill the container.
                    adContainer.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adContainer.addView(view);
                }
            });

        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            // 93003 here covers a placement ID that is missing or cannot be parsed, or a load
            // manager that is not yet available.
            callBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
