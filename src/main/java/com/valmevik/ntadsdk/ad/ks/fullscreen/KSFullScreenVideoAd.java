package com.valmevik.ntadsdk.ad.ks.fullscreen;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * Full-screen video ad from the Ks SDK. showVideoAd only loads and wires callbacks; playback
 * starts in showVideo.
 */
public class KSFullScreenVideoAd extends BaseVideoAd {
    private final String TAG = "快手全屏视频广告:";
    private KsFullScreenVideoAd mFullScreenVideoAd;
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private Activity activity;

    @Override
    public void showVideoAd(Activity activity, String placementId, final VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, final VideoManagerAdCallBack videoAdCallBack) {
        // Kept in fields so showVideo and the SDK listeners can reach them after this method
        // returns.
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        try {
            // Cleared first so an ad from an earlier load is not left behind for showVideo if this
            // load fails or is still pending.
            mFullScreenVideoAd = null;
            // The placement ID is trimmed and parsed as a long. A non-numeric ID throws
            // NumberFormatException, which is caught below and reported as 93003.
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.e(TAG + msg);
                    videoAdCallBack.onVideoAdError("9300", code, msg, adConfigsBean);
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                    if (adList != null && adList.size() > 0) {
                        // Only the first ad in the list is used.
                        mFullScreenVideoAd = adList.get(0);
                        // An ad that exists but is not enabled gets the same 93001 error as an
                        // empty list.
                        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClicked() {

                                    videoAdCallBack.onVideoAdClicked();
                                }

                                @Override
                                public void onPageDismiss() {

                                    videoAdCallBack.onVideoAdClose();
                                }

                                @Override
                                public void onVideoPlayError(int code, int extra) {
                                    LogUtil.e(TAG + "播放出错");
                                    videoAdCallBack.onVideoAdError("9300", 93001, "播放出错", adConfigsBean);
                                }

                                @Override
                                public void onVideoPlayEnd() {

                                    videoAdCallBack.onVideoAdComplete();
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    videoAdCallBack.onVideoAdExposure();
                                }

                                @Override
                                public void onSkippedVideo() {

                                    videoAdCallBack.onVideoAdSkip();
                                }
                            });
                            // Success once loaded: the manager plays the ad through showVideo.
                            videoAdCallBack.onVideoAdSuccess();
                        } else {
                            LogUtil.e(TAG + "暂无可用全屏视频广告，请等待缓存加载或者重新刷新");
                            mFullScreenVideoAd = null;
                            // 广告过期或者没有广告
                            videoAdCallBack.onVideoAdError("9300", 93001, "暂无可用激励视频广告", adConfigsBean);
                        }
                    } else {
                        LogUtil.e(TAG + "暂无可用全屏视频广告，请等待缓存加载或者重新刷新");
                        videoAdCallBack.onVideoAdError("9300", 93001, "暂无可用激励视频广告", adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + "广告异常");
            videoAdCallBack.onVideoAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }


    @Override
    public void showVideo() {
        // Only valid after onFullScreenVideoAdLoad has stored an ad; until then mFullScreenVideoAd
        // is null.
        mFullScreenVideoAd.showFullScreenVideoAd(activity, null);
    }

}
