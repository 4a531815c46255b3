/*
 * Loads one template-rendered interstitial ad, renders it, and shows it on the activity once
 * rendering succeeds, reporting each step to a ScreenManagerAdImageLoadCallBack. The first ad of
 * the returned list gets an interaction listener, then render() is called, and display happens
 * inside onRenderSuccess. Load success is reported on the SDK's show event, while exposure is
 * reported right after the show call. Dismissal and a dislike choice both close through
 * onScreenClose. Load failures, render failures and exceptions during the request all go to
 * onScreenImageLoadFailed.
 */
package com.valmevik.ntadsdk.ad.tt.express;

import android.app.Activity;
import android.os.Build;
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

import java.util.List;

/**
 * 头条模板渲染插屏广告
 */
public class TTScreenExpressAd extends BaseScreenAd {

    private final String TAG = "头条模板渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String ad_id, final ViewGroup splash_container, boolean IsShowAd, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        // Exceptions while building or sending the request are reported as failure 93003 with
        // their message.
        try {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // The request asks for one ad at a requested express width of 288 and height 0, which
            // is why only the first list element is used below.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfigsBean.getPlacementID())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(288, 0)
                    .setAdCount(1)
                    .build();
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG+code+message);
                    // SDK error codes and messages pass through unchanged.
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",code,message,adConfigsBean);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result is reported as load failure 93001.
                    if (ads == null || ads.size() == 0) {
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    // Only the first ad is used, matching the count of one requested.
                    final TTNativeExpressAd mTTAd = ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            screenAdImageLoadCallBack.onScreenClose();
                        }
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Clicks carry empty strings and false flags, so no click details
                            // reach the manager.
                            screenAdImageLoadCallBack.onScreenImageClicked("","",false,false);
                        }
                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil.e(TAG+"广告展示成功");
                            // Load success is signalled only when the SDK reports the ad shown,
                            // not on load or render.
                            screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil.e(TAG+msg+" code:"+code);
                            // A render failure passes the SDK's message and code to the manager.
                            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",code,msg,adConfigsBean);
                        }
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtil.e(TAG+"广告渲染成功");
                            // 渲染成功后展示插屏广告；
                            // 窗口不可见且为小米/红米机型时不展示，按失败回调
                            if (activity.getWindow().getDecorView().getVisibility() != View.VISIBLE
                                    && ("xiaomi".equals(Build.BRAND.toLowerCase()) || "redmi".equals(Build.BRAND.toLowerCase()))) {
                                // Suppose the brand lowercases to one of the two checked values
                                // and the decor view is not VISIBLE: the ad is never shown and
                                // failure 93003 is reported. For any other brand it is shown
                                // whatever the visibility.
                                screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93003, "小米手机黑屏问题", adConfigsBean);
                            } else {
                                mTTAd.showInteractionExpressAd(activity);
                                // Exposure is reported right after the show call, separately from
                                // the onAdShow callback.
                                screenAdImageLoadCallBack.onScreenImageAdExposure();
                            }
                        }
                    });

                    // Render is started only after the interaction listener is set, so render
                    // success or failure reaches it. The dislike callback is attached afterwards.
                    mTTAd.render();
                    //使用默认模板中默认dislike弹出样式
                    mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value,boolean b) {
                            // Any dislike choice closes the ad the same way dismissal does; cancel
                            // and show are ignored.
                            screenAdImageLoadCallBack.onScreenClose();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG+e.getMessage());
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93003,e.getMessage(),adConfigsBean);
        }
    }
}
