/*
 * Requests one full-width template feed ad and hands it to the feed callback wrapped in a
 * FeedAdResultBean with event type 105. Load results, exposures and clicks are also reported
 * through ReportUtils. On a failed or empty load, feedAdReload is asked to reload with the same
 * config. Every view handed over is added to mGdtAdBeans. Views from repeated loads build up there
 * until adDestroy destroys and clears them all.
 */
package com.valmevik.ntadsdk.ad.gdt.templatead;

import android.app.Activity;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:广点通模版信息流广告
 */
public class GDTFeedTemplateAd extends BaseFeedAd {
    private final String TAG = "广点通模版 Feed广告:";
    /**
     * Every view passed to the callback, kept only so adDestroy can destroy each one.
     */
    private List<NativeExpressADView> mGdtAdBeans;
    private NativeExpressAD mNativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    public GDTFeedTemplateAd() {
        // The list exists from construction, so adDestroy works even if no ad was ever loaded.
        mGdtAdBeans = new ArrayList<>();
    }

    @Override
    public void showFeedAd(final Activity activity, final String feedAdPlaceId, int shuffleStatus, final FeedAdConfigBean feedAdConfigBean, final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        // FULL_WIDTH with AUTO_HEIGHT lets the ad take the host's width and its own height, so no
        // width is computed here, unlike the banner.
        mNativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                adConfigsBean.getPlacementID(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                LogUtil.e(TAG + error.getErrorMsg());
                // The reload request comes before the failure report, so the reloader acts first
                // on the same adConfigsBean.
                feedAdReload.reloadAd(adConfigsBean);
                ReportUtils.reportAdFailed("广点通", adConfigsBean.getAdID(), feedAdPlaceId,
                        String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // An empty list is treated like a failure: it triggers a reload and a report with
                // code 93001.
                if (adList.size() > 0) {
                    ReportUtils.reportAdSuccess("广点通", adConfigsBean.getAdID(), feedAdPlaceId);
                } else {
                    LogUtil.e(TAG + "没有广告");
                    feedAdReload.reloadAd(adConfigsBean);
                    ReportUtils.reportAdFailed("广点通", adConfigsBean.getAdID(), feedAdPlaceId,
                            "93001", "没有广告");
                    return;
                }
                nativeExpressADView = adList.get(0);
                nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                // On the video path, pattern type 2, the result bean is built and the view stored
                // only once the video is cached after preloadVideo. Other types are handed over at
                // once.
                if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                    LogUtil.e(TAG + "视频");
                    nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {
                            FeedAdConfigBean.FeedAdResultBean bean = new FeedAdConfigBean.FeedAdResultBean();
                            bean.setAdView(nativeExpressADView);
                            bean.setEventType(105);
                            // Any positive config value enables the close button; for example, 1
                            // gives true and 0 gives false.
                            bean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                            bean.setChannel("广告");
                            mGdtAdBeans.add(nativeExpressADView);
                            if (feedAdCallBack != null) {
                                feedAdCallBack.onFeedAdShow(105, bean);
                            }
                        }
                    });
                    nativeExpressADView.preloadVideo();
                } else {
                    FeedAdConfigBean.FeedAdResultBean bean = new FeedAdConfigBean.FeedAdResultBean();
                    bean.setAdView(nativeExpressADView);
                    bean.setEventType(105);
                    bean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                    bean.setChannel("广告");
                    mGdtAdBeans.add(nativeExpressADView);
                    feedAdCallBack.onFeedAdShow(105, bean);
                }
                // Render is called on both paths, right after a video preload is started or a
                // non-video view is handed over.
                nativeExpressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                ReportUtils.reportAdShown("广点通", adConfigsBean.getAdID(), feedAdPlaceId);
                // Each exposure passes the placement id and ad id to setIsOnceDay as well as
                // reporting the show.
                SharePerfenceUtils.setIsOnceDay(activity, feedAdPlaceId, adConfigsBean.getAdID());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                ReportUtils.reportAdClick("广点通", adConfigsBean.getAdID(), feedAdPlaceId);
                // The click is reported first, then forwarded with empty strings, false flags and
                // 0.
                feedAdCallBack.onFeedAdClicked("", "", false, false, 0);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Close is reported with the same event type 105 used when the ad was shown.
                feedAdCallBack.onFeedAdClose(105, 0);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }
        });
        // Only the first view of the result is used, so one ad is requested.
        mNativeExpressAD.setVideoPlayPolicy(1);
        mNativeExpressAD.loadAD(1);
    }

    @Override
    public void adResume() {

    }

    @Override
    public void adDestroy() {
        // An exception from any destroy call is only printed, and it also skips the clear, so the
        // views stay in the list.
        try {
            for (NativeExpressADView nativeExpressADView : mGdtAdBeans) {
                nativeExpressADView.destroy();
            }
            mGdtAdBeans.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
