package com.valmevik.ntadsdk.itr;

import com.bytedance.pangolin.empower.AdVideoEventCallback;
import com.valmevik.ntadsdk.http.ReportUtils;

/**
 * 巨量引擎小游戏内激励视频的事件上报
 */
public class AdVideoEventCallbackImpl implements AdVideoEventCallback {
    private static final String AD_SOURCE = "巨量引擎";
    private final String videoAdId;
    private final String videoPlaceId;

    public AdVideoEventCallbackImpl(String videoAdId, String videoPlaceId) {
        this.videoAdId = videoAdId;
        this.videoPlaceId = videoPlaceId;
    }

    @Override
    public void onAdShow() {
        ReportUtils.reportAdShown(AD_SOURCE, videoAdId, videoPlaceId);
    }

    @Override
    public void onAdClick() {
        ReportUtils.reportAdClick(AD_SOURCE, videoAdId, videoPlaceId);
    }

    @Override
    public void onAdError(int code, String msg) {
        ReportUtils.reportAdFailed(AD_SOURCE, videoAdId, videoPlaceId, "9300", code + "", msg);
    }
}
