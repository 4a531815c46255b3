package com.valmevik.ntadsdk.ad.tt.express;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedResultBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条模板渲染Feed广告：渲染成功后把模板view交给宿主，关闭在FeedAdManager.registerClickedListener中注册
 */
public class TTFeedExpressAd extends BaseFeedAd {
    private final String TAG = "头条模板渲染Feed广告:";
    private final List<TTNativeExpressAd> mAds = new ArrayList<>();

    @Override
    public void showFeedAd(final Activity activity, final String feedPlaceId, int viewWidth, final FeedAdConfigBean feedAdConfigBean,
                           final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        int width = viewWidth > 0 ? viewWidth : ScreenUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, width), 0)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                feedAdReload.reloadAd(adConfigsBean);
                ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), feedPlaceId, String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(93001, "没有广告");
                    return;
                }
                ReportUtils.reportAdSuccess("今日头条", adConfigsBean.getAdID(), feedPlaceId);
                for (final TTNativeExpressAd ad : ads) {
                    mAds.add(ad);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ReportUtils.reportAdClick("今日头条", adConfigsBean.getAdID(), feedPlaceId);
                            feedAdCallBack.onFeedAdClicked("", "", type == 4, false, 0);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            ReportUtils.reportAdShown("今日头条", adConfigsBean.getAdID(), feedPlaceId);
                            SharePerfenceUtils.setIsOnceDay(activity, feedPlaceId, adConfigsBean.getAdID());
                            feedAdCallBack.onFeedAdExposed();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil.e(TAG + msg);
                            feedAdReload.reloadAd(adConfigsBean);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            FeedAdConfigBean.FeedAdResultBean bean = new FeedAdConfigBean.FeedAdResultBean();
                            bean.setAdView(view);
                            bean.setEventType(104);
                            bean.setChannel("广告");
                            bean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                            FeedResultBean feedResultBean = new FeedResultBean();
                            feedResultBean.setTtExpressAd(ad);
                            bean.setFeedResultBean(feedResultBean);
                            feedAdCallBack.onFeedAdShow(104, bean);
                        }
                    });
                    ad.render();
                }
            }
        });
    }

    @Override
    public void adResume() {
    }

    @Override
    public void adDestroy() {
        for (TTNativeExpressAd ad : mAds) {
            ad.destroy();
        }
        mAds.clear();
    }
}
