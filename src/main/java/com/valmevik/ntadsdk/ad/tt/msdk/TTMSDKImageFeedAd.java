package com.valmevik.ntadsdk.ad.tt.msdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.VideoOptionUtil;

import java.util.Collections;
import java.util.List;

/**
 * 头条MSDK信息流自渲染图片广告：图片加载完成后展示，曝光与点击由SDK注册的view回调
 */
public class TTMSDKImageFeedAd extends BaseImageAd {
    private final String TAG = "头条MSDK信息流自渲染图片广告:";
    private List<View> mClickedViews;

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, final ImageOptionsBean options,
                            final boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .setAdStyleType(2)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        new TTUnifiedNativeAd(context, adConfigsBean.getPlacementID()).loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                final TTNativeAd ad = ads.get(0);
                final View adLayout = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
                ad.setTTNativeAdListener(new TTNativeAdListener() {
                    @Override
                    public void onAdClick() {
                        callBack.onImageAdClicked(ad.getTitle(), "", false, true);
                    }

                    @Override
                    public void onAdShow() {
                        callBack.onImageAdExposure();
                    }
                });
                NTAdImageLoader.displayImage(ad.getImageUrl(), (ImageView) adLayout.findViewById(R.id.iv_ad), options, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onImageAdShow(adLayout, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean(ad.getTitle(), ad.getDescription(), showCloseButton));
                        List<View> clickViews = mClickedViews != null && !mClickedViews.isEmpty() ? mClickedViews : Collections.singletonList(adLayout.findViewById(R.id.iv_ad));
                        ad.registerView((ViewGroup) adLayout, clickViews, clickViews, new TTViewBinder.Builder(R.layout.nt_ad_layout_custom_image)
                                .mainImageId(R.id.iv_ad).logoLayoutId(R.id.ll_tt_logo_container).build());
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onImageAdError("9300", 93001, error, adConfigsBean);
                    }
                });
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                LogUtil.e(TAG + adError.message);
                callBack.onImageAdError("9300", adError.code, adError.message, adConfigsBean);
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
