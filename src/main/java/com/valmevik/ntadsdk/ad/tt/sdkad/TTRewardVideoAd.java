package com.valmevik.ntadsdk.ad.tt.sdkad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * 头条激励视频（非模板）：showVideoAd加载并缓存，showVideo在保存的activity中播放
 */
public class TTRewardVideoAd extends BaseVideoAd {
    private final String TAG = "头条激励视频广告:";
    private com.bytedance.sdk.openadsdk.TTRewardVideoAd mttRewardVideoAd;
    private VideoManagerAdCallBack videoManagerAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private Activity activity;


    @Override
    public void showVideoAd(final Activity activity, String ad_id, final VideoAdConfigBean.AdConfigsBean adConfigsBean, final VideoAdTypeCallBack adTypeCallBack, VideoManagerAdCallBack videoManagerAdCallBack) {
        this.videoManagerAdCallBack = videoManagerAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        //创建一个广告请求实例，使用AdSlot配置广告参数
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .setOrientation(adConfigsBean.getScreen_type())
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.e(TAG+errorMsg);
                videoManagerAdCallBack.onVideoAdError("9300", code, errorMsg,adConfigsBean);
            }

            // Left empty: the ad is taken only from the cached callback, so an ad that loads but
            // never caches is never stored.
            @Override
            public void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached(com.bytedance.sdk.openadsdk.TTRewardVideoAd ttRewardVideoAd) {
                // A null cached ad is reported as error 93001 and leaves the field unset.
                if (ttRewardVideoAd!=null) {
                    mttRewardVideoAd = ttRewardVideoAd;
                    videoManagerAdCallBack.onVideoAdSuccess();
                    //设置广告与展示周期相关的监听
                    mttRewardVideoAd.setRewardAdInteractionListener(new com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtil.e(TAG+"广告展示");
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
                        public void onVideoError() {
                            LogUtil.e(TAG+"头条激励视频播放异常");
                            // Playback failure uses the same error callback as a load failure,
                            // with code 93001.
                            videoManagerAdCallBack.onVideoAdError("9300", 93001, "激励视频播放异常",adConfigsBean);
                        }

                        @Override
                        public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                            // All reward details from the network are dropped. The manager only
                            // learns that verification succeeded.
                            if (b) {
                                videoManagerAdCallBack.onRewardVerify();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            videoManagerAdCallBack.onVideoAdSkip();
                        }
                    });
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
                            // Only installation is forwarded, with the second string argument.
                            adTypeCallBack.onAdInstalled(s1);
                        }
                    });
                }else {
                    videoManagerAdCallBack.onVideoAdError("9300", 93001, "联盟返回为空",adConfigsBean);
                }
            }

            // The no-argument cached overload is unused.
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void showVideo() {
        // If no cached ad has been stored yet, the show attempt is reported as error 93003. This
        // happens only when a manager callback has been set.
        if (mttRewardVideoAd!=null){
            // With a cached ad but a null or finishing activity, nothing is shown and nothing is
            // reported.
            if (activity!=null&&!activity.isFinishing()){
                mttRewardVideoAd.showRewardVideoAd(activity);
            }
        }else {
            if (videoManagerAdCallBack!=null){
                videoManagerAdCallBack.onVideoAdError("9300", 93003, "超时未返回错误",adConfigsBean);
            }
        }
    }
}
