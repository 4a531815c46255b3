/*
 * Loads and plays a rewarded video through the mediation SDK for the placement taken from the ad
 * config. showVideoAd stores the activity, config and manager callback. It then calls loadAd at
 * once if the SDK settings are already loaded, or waits for the settings callback. loadAd builds a
 * muted slot and reports success to the manager when the video is cached. The manager then calls
 * showVideo, which plays the ad held in mttRewardAd and relays show, click, close, complete, skip,
 * reward and error events. showVideoAd must run first, since showVideo depends on the fields it
 * sets.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TTMSDKRewardVideoAd extends BaseVideoAd {
    private final String TAG = "头条MSDK聚合激励视频广告:";
    private TTRewardAd mttRewardAd;
    private TTSettingConfigCallback mSettingConfigCallback;
    /**
     * Set on the first show and never cleared here; once it is true, later load failures are not
     * reported to the manager.
     */
    private boolean isShown;
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private Activity activity;

    @Override
    public void showVideoAd(Activity activity, String placeID, VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack videoAdTypeCallBack, VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        // 配置加载完成后再加载广告
        if (mSettingConfigCallback != null) {
            // Drops a callback left by an earlier call, so that a second showVideoAd cannot start
            // two loads when the settings arrive.
            TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        mSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                // The callback unregisters itself before loading, so it starts only one load.
                TTMediationAdSdk.unregisterConfigCallback(this);
                loadAd(activity, adConfigsBean, placeID, videoAdCallBack);
            }
        };
        // When the settings are already loaded no callback would come, so the ad is loaded
        // directly.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd(activity, adConfigsBean, placeID, videoAdCallBack);
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(Activity activity, VideoAdConfigBean.AdConfigsBean adConfigsBean, String placeID, VideoManagerAdCallBack videoAdCallBack) {
        //创建激励视频广告对象
        mttRewardAd = new TTRewardAd(activity, adConfigsBean.getPlacementID());
        //设置激励视频播放：静音
        TTVideoOption videoOption = new TTVideoOption
                .Builder()
                .setMuted(true)
                .setAdmobAppVolume(0)//admob音量
                .build();
        // Extra data keyed by network name, handed to the slot through setCustomData.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        AdSlot.Builder builder = new AdSlot.Builder();
        // The slot asks for a fixed reward of 3 units under the given reward name, with
        // orientation value 1.
        builder
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setCustomData(customData)
                .setOrientation(1);//期望视频的播放方向
        AdSlot adSlot = builder.build();
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtil.e(TAG + adError.message);
                // A load failure is reported only while nothing has been shown by this instance.
                if (!isShown) {
                    videoAdCallBack.onVideoAdError("9300", adError.code, adError.message, adConfigsBean);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {

            }

            @Override
            public void onRewardVideoCached() {
                // Success is reported on caching. The manager then plays the ad through showVideo.
                videoAdCallBack.onVideoAdSuccess();
            }
        });
    }

    @Override
    public void showVideo() {
        // Does nothing when no ad was created or it is not ready yet, so a call made before
        // onRewardVideoCached plays nothing.
        if (null != mttRewardAd && mttRewardAd.isReady()) {
            //广告已就绪，展示激励视频广告
            mttRewardAd.showRewardAd(activity, new TTRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    LogUtil.e(TAG + "广告展示成功");
                    isShown = true;
                    // The pre-ECPM string is divided by 100 before it is reported: "250" gives
                    // 2.5f and is sent as "2.5". Empty, zero or negative values are skipped, and
                    // only the exposure is reported.
                    if (!TextUtils.isEmpty(mttRewardAd.getPreEcpm())) {
                        float preEcpm = Float.parseFloat(mttRewardAd.getPreEcpm());
                        if (preEcpm > 0) {
                            videoAdCallBack.onVideoPreEcpm(preEcpm / 100 + "");
                        }
                    }
                    videoAdCallBack.onVideoAdExposure();
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {

                }

                @Override
                public void onRewardClick() {
                    videoAdCallBack.onVideoAdClicked();
                }

                @Override
                public void onRewardedAdClosed() {
                    videoAdCallBack.onVideoAdClose();
                }

                @Override
                public void onVideoComplete() {
                    videoAdCallBack.onVideoAdComplete();
                }

                @Override
                public void onVideoError() {
                    LogUtil.e(TAG + "加载失败");
                    // Playback errors reach the manager whatever the value of isShown, using the
                    // fixed code 93001.
                    videoAdCallBack.onVideoAdError("9300", 93001, "加载失败", adConfigsBean);
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    videoAdCallBack.onRewardVerify();
                }

                @Override
                public void onSkippedVideo() {
                    videoAdCallBack.onVideoAdSkip();
                }
            });
        }
    }
}
