/*
 * Loads and plays a reward video through the TTAdSdk API and relays its events to a
 * BDAdvanceBaseAppNative object from the com.dhcw.sdk library. load requests one ad. On success it
 * stores the ad in mttRewardVideoAd, attaches an interaction listener and calls onADLoad; play
 * later shows the stored ad. play must follow a successful load, and because the instance is
 * shared, only the most recently loaded ad is kept.
 */
package com.valmevik.ntadsdk.ad.bxm;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dhcw.sdk.BDAdvanceBaseAppNative;

/**
 * One instance, created when the class is initialised, is shared through getInstance, so every
 * caller shares mttRewardVideoAd.
 */
public class BXMPlayVideoUtil {
    static BXMPlayVideoUtil instance = new  BXMPlayVideoUtil();
    /**
     * Most recently loaded ad waiting to be shown; set by bindRewardListener and cleared by play.
     */
    TTRewardVideoAd mttRewardVideoAd;
    public static BXMPlayVideoUtil getInstance(){
        return instance;
    }

    /**
     * 加载视频激励广告
     */
    public void load(final Activity activity, final BDAdvanceBaseAppNative ad, String videoAdId) {
        try {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // Requests a single ad (setAdCount(1)) for videoAdId with deep links allowed; the
            // result arrives through the listener below.
            mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                            .setCodeId(videoAdId)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setRewardName("coin")
                            .setRewardAmount(1)
                            .setExpressViewAcceptedSize(500, 500)
                            .setImageAcceptedSize(1080, 1920)
                            .setOrientation(1)
                            .setMediaExtra("media_extra")
                            .setUserID("user123")
                            .build(),
                    new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Load errors pass on the library's code, while a null ad or any
                            // Throwable during the request uses 0.
                            ad.onError(code);
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad1) {
                            if (ad1 == null) {
                                ad.onError(0);
                            } else {
                                // The ad is stored and its listener bound before onADLoad is
                                // signalled, so a play triggered by that signal finds the ad.
                                bindRewardListener(ad1, ad);
                                ad.onADLoad();
                            }
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                        }

                        @Override
                        public void onRewardVideoCached() {
                        }
                    });
        }catch (Throwable e){
            ad.onError(0);
        }
    }
    private void bindRewardListener(TTRewardVideoAd ad, final BDAdvanceBaseAppNative bAd) {
        mttRewardVideoAd = ad;
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                bAd.onADShow();
            }

            @Override
            public void onAdVideoBarClick() {
                bAd.onADClick();
            }

            @Override
            public void onAdClose() {
                bAd.onADClose();
            }

            @Override
            public void onVideoComplete() {
                bAd.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                bAd.onError(0);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // A reward is forwarded only when verification passes; the amount, name and error
                // details are not passed on.
                if (rewardVerify) {
                    bAd.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                bAd.onSkipped();
            }
        });
    }
    /**
     * 播放视频激励广告
     */
    public void play(final Activity activity) {
        // Does nothing until a load has succeeded. The ad is cleared once shown, so a later
        // call does nothing until the next load succeeds.
        if(mttRewardVideoAd != null){
            mttRewardVideoAd.showRewardVideoAd(activity);
            mttRewardVideoAd = null;
        }
    }
}
