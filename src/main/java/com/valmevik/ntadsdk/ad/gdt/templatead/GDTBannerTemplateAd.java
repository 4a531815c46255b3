/*
 * Loads one template banner ad and sizes it to the width of its host container. showBannerAd picks
 * a pixel width, converts it to dp for the ad size, and starts a load. The load listener reports
 * success or failure to the manager callback and clears the container. It then hands the first
 * returned view to onBannerAdShow and renders it. The current view is kept in a field so a later
 * load or adDestroy can destroy it.
 */
package com.valmevik.ntadsdk.ad.gdt.templatead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Describe: 广点通模版Banner广告
 */
public class GDTBannerTemplateAd extends BaseBannerAd {
    private final String TAG = "广点通模版Banner广告:";
    private NativeExpressAD mNativeExpressAD;
    /**
     * The view from the most recent successful load; it is replaced on each load and set to null
     * by adDestroy.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * 容器宽度
     */
    private int bannerContainerWidth = 0;

    @Override
    public void showBannerAd(final Activity activity, boolean isManager, String appId, final String feedAdPlaceId, int
            shuffleStatus, final ViewGroup viewGroup, String chanel, final boolean isSkipAd, final BannerAdConfigBean
            .AdConfigsBean adConfigsBean, final BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack sizeCallBack, int frameLayoutWidth) {
        // A null container ends the call before any ad is requested, and the manager callback is
        // not told.
        if (viewGroup == null) {
            LogUtil.e(TAG + "viewGroup为空");
            return;
        }
        //优先获取自身控件宽度，其次使用容器宽度，再次使用配置中的宽度，都没有则默认使用1080px
        if (viewGroup.getWidth() > 0) {
            // A laid-out container wins; before layout getWidth() is 0, so the later fallbacks
            // apply. For example, a container that is not yet measured, with frameLayoutWidth 720,
            // gives a width of 720 px.
            bannerContainerWidth = viewGroup.getWidth();
        } else if (frameLayoutWidth > 0) {
            bannerContainerWidth = frameLayoutWidth;
        } else if (adConfigsBean.getWidth() > 0) {
            // The configured width is in dp and is turned into px here, so all four branches leave
            // bannerContainerWidth in pixels.
            bannerContainerWidth = ScreenUtils.dp2px(activity, adConfigsBean.getWidth());
        } else {
            bannerContainerWidth = 1080;
        }
        // ADSize takes dp, so the pixel width is converted back. AUTO_HEIGHT leaves the height to
        // the rendered ad.
        mNativeExpressAD = new NativeExpressAD(activity, new ADSize(ScreenUtils.px2dp(activity, bannerContainerWidth),
                ADSize.AUTO_HEIGHT),adConfigsBean.getPlacementID(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                // Load failures are forwarded with the library's own error code and message,
                // tagged with the group code "9300".
                bannerAdCallBack.onBannerAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Success is reported before the view is handled. An empty list is turned into
                // error 93001, and nothing is shown.
                if (list.size() > 0) {
                    bannerAdCallBack.onBannerAdSuccess();
                } else {
                    LogUtil.e(TAG + "联盟未返回广告");
                    bannerAdCallBack.onBannerAdError("9300", 93001, "联盟未返回广告", adConfigsBean);
                    return;
                }
                if (nativeExpressADView != null) {
                    // Destroys the view left by an earlier load on this instance before the field
                    // is overwritten.
                    nativeExpressADView.destroy();
                }
                if (viewGroup.getVisibility() != View.VISIBLE) {
                    viewGroup.setVisibility(View.VISIBLE);
                }
                if (viewGroup.getChildCount() > 0) {
                    // Empties the container so no earlier ad remains in it; the new view itself
                    // goes to the caller through onBannerAdShow.
                    viewGroup.removeAllViews();
                }
                nativeExpressADView = list.get(0);
                nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                // For pattern type 2 (the video path), onBannerAdShow is delayed until the video
                // is cached after preloadVideo. Other types are handed over at once.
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
                            bannerAdCallBack.onBannerAdShow(nativeExpressADView);
                        }
                    });
                    nativeExpressADView.preloadVideo();
                } else {
                    bannerAdCallBack.onBannerAdShow(nativeExpressADView);
                }
                // Render is called on both paths, so a video ad is rendered even while its caching
                // is still pending.
                nativeExpressADView.render();

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                bannerAdCallBack.onBannerAdExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                bannerAdCallBack.onBannerAdClicked("", "", false, false);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                bannerAdCallBack.onBannerAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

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
        // Nulling the field after destroy means a second adDestroy does nothing.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }
}
