package com.valmevik.ntadsdk.ad.tt.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 头条信息流自渲染图片广告：图片加载完成后展示，曝光与点击由SDK注册的view回调
 */
public class TTImageFeedAd extends BaseImageAd {
    private final String TAG = "头条信息流自渲染图片广告:";
    private List<View> mClickedViews;

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, final ImageOptionsBean options,
                            final boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onImageAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onFeedAdLoad(List<com.bytedance.sdk.openadsdk.TTFeedAd> ads) {
                if (ads == null || ads.isEmpty() || ads.get(0).getImageList() == null || ads.get(0).getImageList().isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                final com.bytedance.sdk.openadsdk.TTFeedAd ad = ads.get(0);
                final View adLayout = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
                NTAdImageLoader.displayImage(ad.getImageList().get(0).getImageUrl(), (ImageView) adLayout.findViewById(R.id.iv_ad), options, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onImageAdShow(adLayout, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean(ad.getTitle(), ad.getDescription(), showCloseButton));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onImageAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                List<View> clickViews = mClickedViews != null && !mClickedViews.isEmpty() ? mClickedViews : Collections.singletonList(adLayout.findViewById(R.id.iv_ad));
                ad.registerViewForInteraction((ViewGroup) adLayout, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        callBack.onImageAdClicked(ad.getTitle(), "", false, false);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        callBack.onImageAdClicked(ad.getTitle(), "", false, false);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        callBack.onImageAdExposure();
                    }
                });
            }
        });
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
        mClickedViews = clickViews;
    }

    @Override
    public void adDestroy() {
    }

    @Override
    public void adPause() {
    }

    @Override
    public void adResume() {
    }
}
