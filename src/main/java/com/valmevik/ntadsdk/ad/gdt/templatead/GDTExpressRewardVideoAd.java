/*
 * Loads a template rewarded video ad in showVideoAd and plays it later through showVideo. The
 * first call stores the activity, config and callback in fields and builds rewardVideoAD.
 * showVideo needs all of these, so it may only be called after showVideoAd. The listener maps
 * load, exposure, reward, click, completion, close and error events onto the manager callback.
 * showVideo refuses an ad that was already shown or is close to expiring and reports an error
 * instead.
 */
package com.valmevik.ntadsdk.ad.gdt.templatead;

import android.app.Activity;
import android.os.SystemClock;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Describe: 广点通模板激励视频广告
 */
@Deprecated
public class GDTExpressRewardVideoAd extends BaseVideoAd {
    private final String TAG = "广点通模板激励视频广告:";
    private ExpressRewardVideoAD rewardVideoAD;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private VideoManagerAdCallBack videoAdCallBack;
    private Activity activity;

    @Override
    public void showVideoAd(Activity activity, String feedAdPlaceId, final VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, final VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        // The listener captures the callback and config parameters directly, while showVideo reads
        // the copies saved in the fields above.
        rewardVideoAD = new ExpressRewardVideoAD(activity, adConfigsBean.getPlacementID(), new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {//广告拉取成功回调
                videoAdCallBack.onVideoAdSuccess();
            }

            @Override
            public void onShow() {//激励视频广告页面展示

            }

            @Override
            public void onExpose() {//激励视频广告曝光回调
                videoAdCallBack.onVideoAdExposure();
            }

            @Override
            public void onReward(Map<String, Object> map) {//激励视频触发激励回调
                videoAdCallBack.onRewardVerify();
            }

            @Override
            public void onClick() {//激励视频广告被点击
                videoAdCallBack.onVideoAdClicked();
            }

            @Override
            public void onVideoComplete() {//激励视频播放完毕
                videoAdCallBack.onVideoAdComplete();
            }

            @Override
            public void onClose() {//激励视频广告被关闭
                videoAdCallBack.onVideoAdClose();
            }

            @Override
            public void onVideoCached() {//激励视频素材缓存成功

            }

            @Override
            public void onError(AdError adError) {//激励视频广告异常
                LogUtil.e(TAG + adError.getErrorCode());
                LogUtil.e(TAG + adError.getErrorMsg());
                videoAdCallBack.onVideoAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }
        });

        rewardVideoAD.loadAD();
        // The download confirmation listener is attached after the load request has been issued.
        rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
    }

    @Override
    public void showVideo() {
        // An ad can be shown only once; a repeat call, like an expired ad, is reported as error
        // 93001 and not shown.
        if (!rewardVideoAD.hasShown()) {
            long delta = 1000; //过期时间的时差容忍度,1s
            // The expiry time is compared on the elapsedRealtime clock with a 1000 ms margin. With
            // an expiry at 60000, time 58500 is valid, while 59500 falls inside the margin and is
            // rejected as expired.
            boolean isValidShow = SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta);
            if (isValidShow) {
                rewardVideoAD.showAD(activity);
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
