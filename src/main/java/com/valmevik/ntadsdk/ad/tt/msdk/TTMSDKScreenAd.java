/*
 * Loads an interstitial ad for the placement in the ad config and shows it as soon as it loads,
 * relaying its events to the manager's callback. Each call creates its own TTInterstitialAd, so no
 * state is kept between calls. On load the listener is attached first. The ad is then either shown
 * or, when the window is hidden on a matched device brand, reported as failed. Load errors and
 * exceptions thrown during setup are reported through onScreenImageLoadFailed.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.VideoOptionUtil;

public class TTMSDKScreenAd extends BaseScreenAd {
    private final String TAG = "头条MSDK插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String placeId, ViewGroup containerView, boolean isvideo, ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            //创建插屏广告对象
            final TTInterstitialAd mInterstitialAd = new TTInterstitialAd(activity, adConfigsBean.getPlacementID());
            TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
            // The slot uses style type 1, a 600 by 600 image size and the video option from
            // VideoOptionUtil.
            AdSlot adSlot = new AdSlot.Builder()
                    .setAdStyleType(1)//广告样式
                    .setTTVideoOption(ttVideoOption)
                    .setImageAdSize(600, 600)
                    .build();
            mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    // The listener is attached before showAd, so that the show, click and close
                    // events of this display are delivered.
                    mInterstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
                        @Override
                        public void onInterstitialShow() {
                            LogUtil.e(TAG + "广告展示成功");
                            // Uses the same conversion as the rewarded ad: "250" becomes 2.5 and
                            // is sent as "2.5". Empty or non-positive values are not reported, and
                            // the exposure is reported after this check.
                            if (!TextUtils.isEmpty(mInterstitialAd.getPreEcpm())) {
                                float preEcpm = Float.parseFloat(mInterstitialAd.getPreEcpm());
                                if (preEcpm > 0) {
                                    screenAdImageLoadCallBack.onScreenAdPreEcpm(preEcpm / 100 + "");
                                }
                            }
                            screenAdImageLoadCallBack.onScreenImageAdExposure();
                        }

                        @Override
                        public void onInterstitialShowFail(AdError adError) {

                        }

                        @Override
                        public void onInterstitialAdClick() {
                            // No click details are available here, so empty strings and false
                            // flags are passed.
                            screenAdImageLoadCallBack.onScreenImageClicked("", "", false, false);
                        }

                        @Override
                        public void onInterstitialClosed() {
                            screenAdImageLoadCallBack.onScreenClose();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                    LogUtil.e(TAG + "广告渲染成功");
                    // If the activity's decor view is not visible and the lowercased brand matches
                    // either string, the ad is not shown. A failure with code 93001 goes to the
                    // manager instead.
                    if (activity.getWindow().getDecorView().getVisibility() != View.VISIBLE && ("xiaomi".equals(Build.BRAND.toLowerCase()) || "redmi".equals(Build.BRAND.toLowerCase()))) {
                        LogUtil.e(TAG + "小米手机黑屏问题");
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93001, "小米手机黑屏问题", adConfigsBean);
                    } else {
                        mInterstitialAd.showAd(activity);
                    }
                }


                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    LogUtil.e(TAG + adError.code + adError.message);
                    if (mInterstitialAd != null) {
                        LogUtil.e(TAG + "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                    }
                    // The SDK's own error code and message are passed on to the manager; the load
                    // info list is only logged.
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", adError.code, adError.message, adConfigsBean);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the ad or slot or starting the load are reported
            // with code 93003 and the exception message, which can be null.
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
