/*
 * Loads a rewarded video for a placement and plays it later on demand. showVideoAd builds the
 * RewardVideoAD, keeps the callback and config in fields and starts the load, while showVideo
 * plays the ad. showVideo depends on showVideoAd having run first, since that is where
 * rewardVideoAD is assigned. SDK events for load, exposure, reward, click, completion, close and
 * error are forwarded to the VideoManagerAdCallBack.
 */
package com.valmevik.ntadsdk.ad.gdt.sdkad;

import android.app.Activity;
import android.os.SystemClock;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GDTRewardVideoAd extends BaseVideoAd {

    private final String TAG = "广点通激励视频广告:";
    /**
     * Kept so that showVideo, which takes no arguments, can report expiry or repeat-show errors
     * with the same callback and config used for loading.
     */
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;

    public GDTRewardVideoAd() {
        super();
    }

    private RewardVideoAD rewardVideoAD;

    @Override
    public void showVideoAd(Activity context, String adTag, final VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, final VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        rewardVideoAD = new RewardVideoAD(context, adConfigsBean.getPlacementID(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                videoAdCallBack.onVideoAdSuccess();
            }

            @Override
            public void onADExpose() {
                videoAdCallBack.onVideoAdExposure();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                videoAdCallBack.onRewardVerify();
            }

            @Override
            public void onADClick() {
                videoAdCallBack.onVideoAdClicked();
            }

            @Override
            public void onVideoComplete() {
                videoAdCallBack.onVideoAdComplete();
            }

            @Override
            public void onADClose() {
                videoAdCallBack.onVideoAdClose();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onError(AdError adError) {
                videoAdCallBack.onVideoAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }
        });
        rewardVideoAD.loadAD();
        rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
    }

    @Override
    public void showVideo() {
        // A loaded ad is played at most once here: once hasShown is true, each further call
        // reports an error instead of showing.
        if (!rewardVideoAD.hasShown()) {
            long delta = 1000;//提示可以根据广告的过期时间设置
            // The ad is shown only while the current elapsed time is more than delta before the
            // expiry timestamp. For example, with an expiry of 50000 ms, a time of 48999 passes
            // (48999 < 49000), while 49000 or later reports the expired error.
            if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                rewardVideoAD.showAD();
            } else {
                LogUtil.e(TAG + "激励视频广告已过期，请再次请求广告后进行广告展示！");
                videoAdCallBack.onVideoAdError("9300", 93001, "激励视频广告已过期", adConfigsBean);
            }
        } else {
            LogUtil.e(TAG + "此条广告已经展示过，请再次请求广告后进行广告展示！");
            videoAdCallBack.onVideoAdError("9300", 93001, "此条广告已经展示过", adConfigsBean);
        }
    }
}
