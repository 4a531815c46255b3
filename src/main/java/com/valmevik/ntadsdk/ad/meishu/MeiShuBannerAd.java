/*
 * Loads one pre-rendered Meishu banner into the given container and relays its events to the
 * banner manager callback. The width for the request is chosen from the container, then the
 * caller's width, then the config width, then a fixed fallback, and is converted to dp before
 * being handed to the loader. When the loaded ad has the expected pattern type and a view, success
 * and the view are reported and the ad is bound to the container, which is also the only click
 * target. The loader is kept in a field so adDestroy can release it.
 */
package com.valmevik.ntadsdk.ad.meishu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.prerender.PreRenderAdLoader;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MeiShuBannerAd extends BaseBannerAd {
    private final String TAG = "美数 SDK Banner广告:";
    private PreRenderAdLoader preRenderAdLoader;
    /**
     * Width in pixels chosen on the latest showBannerAd call.
     */
    private int bannerContainerWidth = 0;

    @Override
    public void showBannerAd(final Activity activity, boolean addType, final String adTag, String adLocation, int
            placementIndex, ViewGroup bannerContainer, String containerId, boolean showBGColor, final BannerAdConfigBean.AdConfigsBean adConfigsBean, final BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack bannerAdSizeCallBack, int BannerContainerWidth) {
        // Order of preference: the measured container width, which is 0 before layout; the
        // caller-supplied width; the config width in dp converted to px; otherwise 1080 px. For
        // example, an unmeasured container with no caller width and a config width of 320 dp uses
        // dp2px(320).
        if (bannerContainer.getWidth() > 0) {
            bannerContainerWidth = bannerContainer.getWidth();
        } else if (BannerContainerWidth > 0) {
            bannerContainerWidth = BannerContainerWidth;
        } else if (adConfigsBean.getWidth() > 0) {
            bannerContainerWidth = ScreenUtils.dp2px(activity, adConfigsBean.getWidth());
        } else {
            bannerContainerWidth = 1080;
        }
        // The count argument of 1 requests a single ad; the width computed above goes in last,
        // converted back to dp.
        preRenderAdLoader = new PreRenderAdLoader(activity, adConfigsBean.getPlacementID(), 1,
                new RecyclerAdListener() {
                    @Override
                    public void onAdLoaded(List<RecyclerAdData> list) {
                        // Only the first ad in the list is used.
                        RecyclerAdData adData = list.get(0);
                        // Any pattern type other than 100000 is rejected with an error, and
                        // nothing is bound.
                        if (adData.getAdPatternType() != 100000) {
                            //广告类型错误
                            LogUtil.e(TAG + "广告类型错误");
                            bannerAdCallBack.onBannerAdError("9300", 93001, "广告类型错误", adConfigsBean);
                            return;
                        }
                        //get ad view
                        View adView = adData.getAdView();
                        if (adView == null) {
                            LogUtil.e(TAG + "onAdError");
                            bannerAdCallBack.onBannerAdError("9300", 93001, "无广告", adConfigsBean);
                            return;
                        } else {
                            // Success and the ad view are reported before the ad is bound to the
                            // container.
                            bannerAdCallBack.onBannerAdSuccess();
                            bannerAdCallBack.onBannerAdShow(adView);
                        }

                        // The whole banner container is registered as the clickable area.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(bannerContainer);
                        //绑定广告数据
                        adData.bindAdToView(activity, bannerContainer, clickViews, new RecylcerAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                bannerAdCallBack.onBannerAdClicked("", "", false, false);
                            }
                        });
                    }

                    @Override
                    public void onAdError() {
                        //无广告
                        LogUtil.e(TAG + "无广告");
                        // Reported with code 93001 like the other no-ad paths in this class.
                        bannerAdCallBack.onBannerAdError("9300", 93001, "\u6c92\u6709\u5e7f\u544a", adConfigsBean);
                    }

                    @Override
                    public void onAdExposure() {
                        bannerAdCallBack.onBannerAdExposure();
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdPlatformError(AdPlatformError adPlatformError) {
                        // Platform errors are only logged; no callback is made for them.
                        LogUtil.e(TAG + adPlatformError.getMessage());
                    }
                }, ScreenUtils.px2dp(activity, bannerContainerWidth));
        preRenderAdLoader.loadAd();
    }

    @Override
    public void adDestroy() {
        // Null until showBannerAd has run at least once.
        if (preRenderAdLoader != null){
            preRenderAdLoader.destroy();
        }
    }

    /**
     * Nothing is done on resume for this banner.
     */
    @Override
    public void adResume() {

    }

}
