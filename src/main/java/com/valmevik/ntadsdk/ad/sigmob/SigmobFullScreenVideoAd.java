package com.valmevik.ntadsdk.ad.sigmob;

import android.app.Activity;

import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * sigmob全屏视频广告：showVideoAd加载，showVideo在保存的activity中播放
 */
public class SigmobFullScreenVideoAd extends BaseVideoAd {
    private final String TAG = "sigmob全屏视频广告:";
    private WindFullScreenVideoAd mFullScreenVideoAd;
    private Activity activity;

    @Override
    public void showVideoAd(Activity activity, String videoPlaceId, final VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, final VideoManagerAdCallBack videoManagerAdCallBack) {
        this.activity = activity;
        mFullScreenVideoAd = new WindFullScreenVideoAd(activity, new WindFullScreenAdRequest(adConfigsBean.getPlacementID()));
        mFullScreenVideoAd.setWindFullScreenVideoAdListener(new WindFullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoadSuccess(String placementId) {
                videoManagerAdCallBack.onVideoAdSuccess();
            }

            @Override
            public void onFullScreenVideoAdLoadError(int code, String message, String placementId) {
                LogUtil.e(TAG + message);
                videoManagerAdCallBack.onVideoAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onFullScreenVideoAdPlayStart(String placementId) {
                videoManagerAdCallBack.onVideoAdExposure();
            }

            @Override
            public void onFullScreenVideoAdClicked(String placementId) {
                videoManagerAdCallBack.onVideoAdClicked();
            }

            @Override
            public void onFullScreenVideoAdPlayEnd(String placementId) {
                videoManagerAdCallBack.onVideoAdComplete();
            }

            @Override
            public void onFullScreenVideoAdClosed(String placementId) {
                videoManagerAdCallBack.onVideoAdClose();
            }
        });
        mFullScreenVideoAd.loadAd();
    }

    @Override
    public void showVideo() {
        if (mFullScreenVideoAd != null && activity != null && !activity.isFinishing()) {
            mFullScreenVideoAd.show(activity);
        }
    }
}
