package com.valmevik.ntadsdk.ad.tt.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;

import java.util.List;

/**
 * 头条模板渲染Banner广告：渲染成功后把模板view交给管理类
 */
public class TTBannerExpressAd extends BaseBannerAd {
    private final String TAG = "头条模板渲染Banner广告:";
    private TTNativeExpressAd mTTAd;

    /**
     * 头条信息流模板渲染Banner以信息流接口加载
     */
    protected void loadAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadBannerExpressAd(adSlot, listener);
    }

    @Override
    public void showBannerAd(final Activity activity, boolean updateAfterClicked, String textColor, String imageColor, final int interval, ViewGroup viewGroup,
                             String bannerPlaceId, boolean showCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean,
                             final BannerManagerAdCallBack callBack, final BannerAdSizeCallBack sizeCallBack, int adContainerWidth) {
        try {
            int width = adContainerWidth > 0 ? adContainerWidth : viewGroup != null && viewGroup.getWidth() > 0 ? viewGroup.getWidth() : ScreenUtils.getScreenWidth(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfigsBean.getPlacementID())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, width), 0)
                    .build();
            loadAd(TTAdSdk.getAdManager().createAdNative(activity), adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + message);
                    callBack.onBannerAdError("9300", code, message, adConfigsBean);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        callBack.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                        return;
                    }
                    callBack.onBannerAdSuccess();
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(interval * 1000);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            callBack.onBannerAdClicked("", "", type == 4, false);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            callBack.onBannerAdExposure();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil.e(TAG + msg);
                            callBack.onBannerAdError("9300", code, msg, adConfigsBean);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            sizeCallBack.onAdShow(width, height);
                            callBack.onBannerAdShow(view);
                        }
                    });
                    mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            callBack.onBannerAdClose();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                    mTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void adDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void adResume() {
    }
}
