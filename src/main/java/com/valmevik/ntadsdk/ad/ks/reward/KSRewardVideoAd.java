/*
 * Wraps Kuaishou reward video ads in two steps: showVideoAd loads one ad for the configured
 * placement and reports readiness or failure to the manager callback, and showVideo later plays
 * the ad that was kept. The load step stores the activity, config and callback in fields so the
 * asynchronous listeners and showVideo can use them. Playback events (start, end, reward, click,
 * dismiss, play error) are relayed one to one to the manager callback, while skip-to-end and
 * request-result events are ignored. Calling showVideo before a successful load does nothing,
 * because the ad field stays null.
 */
package com.valmevik.ntadsdk.ad.ks.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;

import java.util.List;

public class KSRewardVideoAd extends BaseVideoAd {

    /**
     * Ad kept from the last successful load; it is null before any load, while a new load is
     * pending and after a failed or disabled load, which makes showVideo a no-op.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    /**
     * Activity from the latest showVideoAd call, reused by showVideo to present the ad.
     */
    private Activity activity;

    @Override
    public void showVideoAd(Activity activity, String adTag, VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        try {
            // Cleared first so a previously loaded ad cannot be shown while this new request is
            // pending or after it fails.
            mRewardVideoAd = null;
            // The placement ID is trimmed and parsed as a long; a non-numeric ID throws
            // NumberFormatException, which the catch below reports as error 93003 with the
            // exception message.
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    // SDK load failures pass the SDK's own code and message through, under the
                    // same 9300 prefix as the other failures in this class.
                    videoAdCallBack.onVideoAdError("9300", code, msg, adConfigsBean);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    if (list != null && list.size() > 0) {
                        // Only the first ad of the list is used, even if the SDK returns several.
                        mRewardVideoAd = list.get(0);
                        // An ad the SDK marks as not enabled is treated like an empty result: the
                        // field is cleared and the no-ad error is reported.
                        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
                            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onPageDismiss() {
                                    videoAdCallBack.onVideoAdClose();
                                }

                                @Override
                                public void onVideoPlayError(int i, int i1) {
                                    videoAdCallBack.onVideoAdError("9300", 93001, "播放出错", adConfigsBean);
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    videoAdCallBack.onVideoAdComplete();
                                }

                                @Override
                                public void onVideoSkipToEnd(long l) {

                                }

                                @Override
                                public void onVideoPlayStart() {
                                    videoAdCallBack.onVideoAdExposure();
                                }

                                @Override
                                public void onRewardVerify() {
                                    videoAdCallBack.onRewardVerify();
                                }

                                @Override
                                public void onAdClicked() {
                                    videoAdCallBack.onVideoAdClicked();
                                }

                            });
                            // Success is reported only after the interaction listener is attached,
                            // so events from a later showVideo reach the manager.
                            videoAdCallBack.onVideoAdSuccess();
                        } else {
                            mRewardVideoAd = null;
                            videoAdCallBack.onVideoAdError("9300", 93001, "暂无可用激励视频广告", adConfigsBean);
                        }
                    } else {
                        videoAdCallBack.onVideoAdError("9300", 93001, "暂无可用激励视频广告", adConfigsBean);
                    }

                }

                @Override
                public void onRequestResult(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while building the scene or starting the load are reported through
            // the same error callback with code 93003 rather than propagated.
            videoAdCallBack.onVideoAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void showVideo() {
        if (mRewardVideoAd != null) {
            // Shows the ad with the activity captured at load time; no play configuration is
            // passed.
            mRewardVideoAd.showRewardVideoAd(activity, null);
        }
    }
}
