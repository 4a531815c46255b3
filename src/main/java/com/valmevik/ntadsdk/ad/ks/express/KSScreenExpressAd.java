/*
 * Loads one template feed ad through loadConfigFeedAd and shows it as an interstitial. The SDK
 * view goes into a layout inflated from nt_layout_ks_express_screen, and that layout replaces the
 * contents of adContainer. Load success is reported only after the layout is in the container, and
 * every failure path reports onScreenImageLoadFailed with code 9300. Clicks close the screen
 * before reporting the click, dislike only closes it, and exposure comes from the SDK's show
 * event.
 */
package com.valmevik.ntadsdk.ad.ks.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * description 快手模板渲染插屏类
 */
public class KSScreenExpressAd extends BaseScreenAd {

    private final String TAG = "快手模板渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String parentPlacementID, final ViewGroup adContainer, boolean isPreload, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callback) {
        try {
            // A non-numeric placement ID throws here and ends in the catch below with 93003.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()));
            KsScene scene = builder.adNum(1).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int errorCode, String message) {
                    LogUtil.e(TAG + errorCode + message);
                    // SDK errors keep their own error code and message.
                    callback.onScreenImageLoadFailed("9300", errorCode, message, adConfigsBean);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {
                    // A null or empty list is reported as 93001, like the banner.
                    if (adList != null && adList.size() > 0) {
                        KsFeedAd ksFeedAd = adList.get(0);
                        // Each load inflates a fresh wrapper layout, and the ad view goes into its
                        // ll_ad container.
                        View adView = View.inflate(activity, R.layout.nt_layout_ks_express_screen, null);
                        LinearLayout linearLayout = adView.findViewById(R.id.ll_ad);
                        View ksBannerView = ksFeedAd.getFeedView(activity);
                        // Android throws when a view that already has a parent is added to another
                        // ViewGroup, so such a view is treated like a missing one.
                        if (ksBannerView != null && ksBannerView.getParent() == null) {
                            // Without an ll_ad container the wrapper is still shown, just without
                            // the ad view inside it.
                            if (linearLayout != null) {
                                linearLayout.removeAllViews();
                                linearLayout.addView(ksBannerView);
                            }
                            // Load success is reported only when a container holds the ad. With a
                            // null container, a failure is reported instead.
                            if (adContainer != null) {
                                // Anything already in the container is cleared so only this ad is
                                // shown.
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                                callback.onScreenImageLoadSuccess();
                            } else {
                                LogUtil.e(TAG + "广告布局为空");
                                callback.onScreenImageLoadFailed("9300", 93001, "广告布局为空", adConfigsBean);
                            }

                            // The listener is registered even when the null-container failure has
                            // just been reported above.
                            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    // A click first closes the interstitial, then reports the
                                    // click.
                                    callback.onScreenClose();
                                    callback.onScreenImageClicked("", "", false, false);
                                }

                                @Override
                                public void onAdShow() {
                                    LogUtil.e(TAG + "广告展示成功");
                                    callback.onScreenImageAdExposure();
                                }

                                @Override
                                public void onDislikeClicked() {
                                    // Dislike closes the screen without any click report.
                                    callback.onScreenClose();
                                }
                            });
                        } else {
                            // A null or already-parented view uses the same code and message as
                            // the missing-container case, so the logs do not tell them apart.
                            LogUtil.e(TAG + "广告布局为空");
                            callback.onScreenImageLoadFailed("9300", 93001, "广告布局为空", adConfigsBean);
                        }
                    } else {
                        LogUtil.e(TAG + "广告布局为空");
                        callback.onScreenImageLoadFailed("9300", 93001, "广告布局为空", adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the scene or starting the load report their message
            // with 93003.
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            callback.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
