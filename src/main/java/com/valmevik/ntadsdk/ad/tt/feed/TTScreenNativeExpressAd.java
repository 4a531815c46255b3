package com.valmevik.ntadsdk.ad.tt.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;

import java.util.List;

/**
 * 头条信息流模板渲染插屏广告：渲染好的模板视图放进插屏容器
 */
public class TTScreenNativeExpressAd extends BaseScreenAd {
    private final String TAG = "头条信息流模板渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfigsBean.getPlacementID())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity)) - 60, 0)
                    .setAdCount(1)
                    .build();
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + code + message);
                    callBack.onScreenImageLoadFailed("9300", code, message, adConfigsBean);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            callBack.onScreenImageClicked("", "", false, false);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            callBack.onScreenImageAdExposure();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil.e(TAG + msg + " code:" + code);
                            callBack.onScreenImageLoadFailed("9300", code, msg, adConfigsBean);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(view);
                            }
                            callBack.onScreenImageLoadSuccess();
                        }
                    });
                    ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            callBack.onScreenClose();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                    ad.render();
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
