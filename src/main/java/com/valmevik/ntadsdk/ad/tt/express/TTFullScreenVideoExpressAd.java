/*
 * Loads a full-screen video ad in one call and plays it in a later one. showVideoAd saves the
 * activity, config and manager callback in fields, then requests the ad. On load it wires the ad's
 * show, click, close, complete and skip events to the VideoManagerAdCallBack before reporting
 * success. showVideo plays the stored ad on the saved activity if that activity is still alive.
 * App installs made through the ad are reported to the VideoAdTypeCallBack. The ad field is set
 * only by a successful load, so showVideo is meant to follow onVideoAdSuccess.
 */
package com.valmevik.ntadsdk.ad.tt.express;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * 头条个性化模板自渲染全屏视频广告
 */
public class TTFullScreenVideoExpressAd extends BaseVideoAd {
    private final String TAG = "头条个性化模板自渲染全屏视频广告:";
    private TTFullScreenVideoAd mttFullScreenVideoAd;
    private VideoManagerAdCallBack videoManagerAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    /**
     * Saved so that showVideo, which takes no arguments, displays on the same activity used for
     * loading.
     */
    private Activity activity;

    @Override
    public void showVideoAd(final Activity activity, String ad_id, final VideoAdConfigBean.AdConfigsBean adConfigsBean, final VideoAdTypeCallBack adTypeCallBack, VideoManagerAdCallBack videoManagerAdCallBack) {
        // Each call overwrites these fields, so the latest showVideoAd decides which activity and
        // callback the next showVideo uses.
        this.videoManagerAdCallBack = videoManagerAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        //step3:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080,1920)
                .setOrientation(adConfigsBean.getScreen_type())
                .build();
        //step5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                // Network error codes and messages are passed through unchanged.
                videoManagerAdCallBack.onVideoAdError("9300", code, message,adConfigsBean);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad from the load callback is reported as failure 93001 instead of
                // success, and the stored ad is left as it was.
                if (ad != null) {
                    mttFullScreenVideoAd = ad;
                    // Each of the five playback events maps one-to-one onto the matching manager
                    // callback.
                    mttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            videoManagerAdCallBack.onVideoAdExposure();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            videoManagerAdCallBack.onVideoAdClicked();
                        }

                        @Override
                        public void onAdClose() {
                            videoManagerAdCallBack.onVideoAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            videoManagerAdCallBack.onVideoAdComplete();
                        }

                        @Override
                        public void onSkippedVideo() {
                            videoManagerAdCallBack.onVideoAdSkip();
                        }
                    });
                    // Of the download events, only installation is forwarded; idle, progress,
                    // pause, failure and finish are ignored.
                    mttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {

                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                            // Only the second string the SDK passes to onInstalled is forwarded;
                            // the first is dropped.
                            adTypeCallBack.onAdInstalled(s1);
                        }
                    });
                    // Readiness is signalled on load, not on caching (both cached callbacks below
                    // are left empty), and last, because the manager plays the ad from it at once.
                    videoManagerAdCallBack.onVideoAdSuccess();
                } else {
                    videoManagerAdCallBack.onVideoAdError("9300", 93001, "联盟返回为空",adConfigsBean);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }


    /**
     * Plays only when the saved activity exists and is not finishing. Otherwise the call does
     * nothing and no callback fires.
     */
    @Override
    public void showVideo() {
        //展示广告
        if (activity!=null&&!activity.isFinishing()){
            // Uses the single-argument show with no scene, unlike the interstitial class, which
            // passes a scene constant.
            mttFullScreenVideoAd.showFullScreenVideoAd(activity);
        }

    }
}
