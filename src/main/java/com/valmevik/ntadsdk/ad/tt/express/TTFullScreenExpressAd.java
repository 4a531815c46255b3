/*
 * Loads a full-screen video ad through the ad SDK and plays it as an interstitial as soon as the
 * SDK reports it cached. Each stage is reported to a ScreenManagerAdImageLoadCallBack. The load
 * callback stores the ad in a field and wires its show, click and close events to the manager
 * callback. The no-argument cached callback then shows the ad once and clears the field. SDK
 * errors, a cache notice with no stored ad, and exceptions while building or sending the request
 * all go to onScreenImageLoadFailed with the config bean.
 */
package com.valmevik.ntadsdk.ad.tt.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * 头条全屏模板  插屏
 */
public class TTFullScreenExpressAd extends BaseScreenAd {
    private final String TAG = "头条全屏模板插屏广告:";
    /**
     * Holds the loaded ad only between the load callback and the cached callback. It is cleared
     * after showing, so a later cached notification finds null.
     */
    private TTFullScreenVideoAd mTtFullVideoAd;
    @Override
    public void showScreenAd(final Activity activity, String ad_id, final ViewGroup splash_container, boolean IsShowAd, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        // An exception while building or sending the request, such as one from a null
        // adConfigsBean, is reported as failure 93003 with its message. It does not propagate to
        // the caller.
        try {
            // A new SDK entry point is created on every call, bound to the given activity.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            //step4:创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfigsBean.getPlacementID())
                    .setExpressViewAcceptedSize(500,500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            //step5:请求广告
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG+message);
                    // SDK error codes and messages pass through unchanged; only the leading string
                    // is fixed.
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",code,message,adConfigsBean);
                }
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Success is reported as soon as the ad object arrives, before it is cached or
                    // shown and before the interaction listener below is attached.
                    screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                    mTtFullVideoAd = ad;
                    mTtFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            screenAdImageLoadCallBack.onScreenImageAdExposure();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            // Clicks carry empty strings and false flags, so the manager receives
                            // no click details from this ad.
                            screenAdImageLoadCallBack.onScreenImageClicked("","",false,false);
                        }

                        @Override
                        public void onAdClose() {
                            screenAdImageLoadCallBack.onScreenClose();
                        }

                        // Video completion and skip are not forwarded; only show, click and close
                        // reach the manager.
                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                }
                // This no-argument cached variant triggers display; the variant that receives the
                // ad does nothing.
                @Override
                public void onFullScreenVideoCached() {
                    //判断广告是否为空
                    if (mTtFullVideoAd!=null){
                        LogUtil.e(TAG+"onFullScreenVideoCached");
                        // Shows on the activity passed to showScreenAd, using the GAME_GIFT_BONUS
                        // scene constant and a null scene string.
                        mTtFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        // Clearing the field means this path shows a given loaded ad at most once.
                        mTtFullVideoAd=null;
                    }else {
                        LogUtil.e(TAG+"加载失败");
                        // A cache notice with no stored ad is reported as failure 93001. This
                        // happens if it fires before load or after the ad was already shown.
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93001,"加载失败",adConfigsBean);
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93003,e.getMessage(),adConfigsBean);
        }
    }
}
