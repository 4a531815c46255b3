package com.valmevik.ntadsdk.ad.tt.feed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedResultBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * 头条自渲染Feed广告：把广告数据交给宿主展示，曝光与点击在FeedAdManager.registerClickedListener中注册
 * （SDK的同名类型以全名书写）
 */
public class TTFeedAd extends BaseFeedAd {
    private final String TAG = "头条自渲染Feed广告:";

    @Override
    public void showFeedAd(Activity activity, final String feedPlaceId, int viewWidth, final FeedAdConfigBean feedAdConfigBean,
                           final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                feedAdReload.reloadAd(adConfigsBean);
                ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), feedPlaceId, String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<com.bytedance.sdk.openadsdk.TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(93001, "没有广告");
                    return;
                }
                ReportUtils.reportAdSuccess("今日头条", adConfigsBean.getAdID(), feedPlaceId);
                for (com.bytedance.sdk.openadsdk.TTFeedAd ad : ads) {
                    FeedAdConfigBean.FeedAdResultBean bean = new FeedAdConfigBean.FeedAdResultBean();
                    bean.setTitle(ad.getTitle());
                    bean.setChannel("广告");
                    bean.setEventType(103);
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        bean.setImageUrl(ad.getImageList().get(0).getImageUrl());
                    }
                    bean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                    FeedResultBean feedResultBean = new FeedResultBean();
                    feedResultBean.setTtNativeExpressAd(ad);
                    bean.setFeedResultBean(feedResultBean);
                    feedAdCallBack.onFeedAdShow(103, bean);
                }
            }
        });
    }

    @Override
    public void adResume() {
    }

    @Override
    public void adDestroy() {
    }
}
