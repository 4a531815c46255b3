package com.valmevik.ntadsdk.ad.tt.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * 头条信息流模板渲染图片广告：渲染成功后把模板view交给管理类
 */
public class TTImageNativeExpressAd extends BaseImageAd {
    private final String TAG = "头条信息流模板渲染图片广告:";
    private TTNativeExpressAd mTTAd;

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, ImageOptionsBean options,
                            boolean customClose, final ImageManagerAdCallBack callBack, final ImageAdSizeCallBack sizeCallBack) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adConfigsBean.getWidth(), adConfigsBean.getHeight())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onImageAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callBack.onImageAdClicked("", "", type == 4, false);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        callBack.onImageAdExposure();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        callBack.onImageAdError("9300", code, msg, adConfigsBean);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        sizeCallBack.onAdShow(width, height);
                        callBack.onImageAdShow(view, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean("", "", showCloseButton));
                    }
                });
                if (context instanceof Activity) {
                    mTTAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            callBack.onImageAdClose();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                }
                mTTAd.render();
            }
        });
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
    }

    @Override
    public void adDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void adPause() {
    }

    @Override
    public void adResume() {
    }
}
