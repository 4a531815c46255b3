package com.valmevik.ntadsdk.ad.tt.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 头条信息流自渲染Banner广告：图片加载完成后展示，曝光与点击由SDK注册的view回调
 */
public class TTBannerFeedAd extends BaseBannerAd {
    private final String TAG = "头条信息流自渲染Banner广告:";

    /**
     * 信息流与自渲染两种加载接口的结果都交给onLoad
     */
    protected abstract static class Listener implements TTAdNative.FeedAdListener, TTAdNative.NativeAdListener {
        abstract void onLoad(List<? extends TTNativeAd> ads);

        @Override
        public void onFeedAdLoad(List<com.bytedance.sdk.openadsdk.TTFeedAd> ads) {
            onLoad(ads);
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            onLoad(ads);
        }
    }

    protected void loadAd(TTAdNative adNative, AdSlot adSlot, Listener listener) {
        adNative.loadFeedAd(adSlot, listener);
    }

    @Override
    public void showBannerAd(final Activity activity, boolean updateAfterClicked, final String textColor, String imageColor, int interval, ViewGroup viewGroup,
                             String bannerPlaceId, final boolean showCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean,
                             final BannerManagerAdCallBack callBack, BannerAdSizeCallBack sizeCallBack, int adContainerWidth) {
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfigsBean.getPlacementID())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(1)
                    .build();
            loadAd(TTAdSdk.getAdManager().createAdNative(activity), adSlot, new Listener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + message);
                    callBack.onBannerAdError("9300", code, message, adConfigsBean);
                }

                @Override
                void onLoad(List<? extends TTNativeAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getImageList() == null || ads.get(0).getImageList().isEmpty()) {
                        callBack.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                        return;
                    }
                    callBack.onBannerAdSuccess();
                    TTNativeAd ad = ads.get(0);
                    final View adView = inflateBanner(activity, adConfigsBean, ad.getTitle(), ad.getDescription(), textColor, showCloseButton, callBack);
                    NTAdImageLoader.displayImage(ad.getImageList().get(0).getImageUrl(), (ImageView) adView.findViewById(R.id.iv_banner), new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {
                            callBack.onBannerAdShow(adView);
                        }

                        @Override
                        public void disPlayFailed(String error) {
                            callBack.onBannerAdError("9300", 93001, error, adConfigsBean);
                        }
                    });
                    List<View> clickViews = Collections.singletonList(adView);
                    ad.registerViewForInteraction((ViewGroup) adView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            callBack.onBannerAdClicked("", "", false, false);
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            callBack.onBannerAdClicked("", "", false, false);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            callBack.onBannerAdExposure();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void adDestroy() {
    }

    @Override
    public void adResume() {
    }
}
