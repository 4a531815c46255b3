/*
 * Loads a rewarded video for a numeric placement ID and later plays it, passing the ad SDK's
 * events on to a VideoManagerAdCallBack. showVideoAd must run first: it stores the manager
 * callback and config in fields, starts the load, and reports success only once the video is
 * prepared. showVideo then attaches the playback listener and shows the stored ad. Load failures,
 * playback errors and an unparsable placement ID all reach onVideoAdError with the group code
 * "9300".
 */
package com.valmevik.ntadsdk.ad.txyx;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

public class TXYXRewardVideoAd extends BaseVideoAd {
    private final String TAG = "腾讯游戏激励视频广告:";
    /**
     * Set by either load callback and read by showVideo; it stays null until a load succeeds.
     */
    RewardAd mRewardAd;
    /**
     * These two are kept in fields because showVideo receives no callback or config. The playback
     * listener reads the fields when each event fires, so a later showVideoAd call redirects the
     * events of an earlier ad to the newest callback.
     */
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;

    @Override
    public void showVideoAd(Activity activity,
                            String codeId,
                            VideoAdConfigBean.AdConfigsBean adConfigsBean,
                            VideoAdTypeCallBack adTypeCallBack,
                            VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        try {
            RewardAdRequest.Builder builder = new RewardAdRequest.Builder();
            builder.autoMute(false)
                    .setRewardTime(30)
                    .setRewardTrigger(5)
                    .setPosId(Long.parseLong(adConfigsBean.getPlacementID()))
                    .setAdCount(1);
            RewardAd.load(builder.build(), new RewardAd.RewardAdLoadListener() {

                @Override
                public void onAdLoaded(RewardAd rewardAd) {
                    mRewardAd = rewardAd;
                }

                @Override
                public void onVideoPrepared(RewardAd rewardAd) {
                    mRewardAd = rewardAd;
                    videoAdCallBack.onVideoAdSuccess();
                }

                @Override
                public void onAdLoadError(int error, String msg) {
                    LogUtil.e(TAG + msg);
                    videoAdCallBack.onVideoAdError("9300", error, msg, adConfigsBean);
                }

            });


        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            videoAdCallBack.onVideoAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }

    }

    @Override
    public void showVideo() {
        // Calling this before onVideoPrepared, or after a load error, silently does nothing: no
        // event and no error reaches the callback.
        if (mRewardAd != null) {
            mRewardAd.setListener(new RewardAd.RewardAdListener() {



                @Override
                public void onReward() {
                    videoAdCallBack.onRewardVerify();
                }

                @Override
                public void onVideoComplete() {
                    videoAdCallBack.onVideoAdComplete();
                }

                @Override
                public void onAdShow() {

                    videoAdCallBack.onVideoAdExposure();
                }

                @Override
                public void onAdClick() {

                    videoAdCallBack.onVideoAdClicked();
                }

                @Override
                public void onAdClosed() {
                    videoAdCallBack.onVideoAdClose();
                }

                @Override
                public void onAdSkip() {

                }

                @Override
                public void onAdError(int error, String msg) {
                    // Playback errors use the same group code and callback as load errors, so the
                    // manager cannot tell from the call which stage failed.
                    LogUtil.e(TAG + msg);
                    videoAdCallBack.onVideoAdError("9300", error, msg, adConfigsBean);
                }

            });
            mRewardAd.show();
        }

    }
}
