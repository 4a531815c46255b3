package com.valmevik.ntadsdk.itr;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;

/**
 * 视频广告：showVideoAd只加载，加载成功(onVideoAdSuccess)后管理类调用showVideo播放
 */
public abstract class BaseVideoAd {
    public abstract void showVideoAd(Activity activity, String videoPlaceId, VideoAdConfigBean.AdConfigsBean adConfigsBean,
                                     VideoAdTypeCallBack videoAdTypeCallBack, VideoManagerAdCallBack videoManagerAdCallBack);

    public abstract void showVideo();
}
