/*
 * Loads and plays a full-screen video ad through TTMediationAdSdk for a manager that gets load and
 * playback events through a VideoManagerAdCallBack. showVideoAd stores the activity, config bean
 * and callback. It then loads at once if the SDK config is ready, or registers a one-shot config
 * callback that starts the load later. loadAd builds a muted slot and reports success once the ad
 * is cached. The manager must then call showVideo, which plays mTTFullVideoAd and relays each
 * show-time event to the stored callback.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TTMSDKFullScreenVideoAd extends BaseVideoAd {
    private final String TAG = "头条MSDK聚合全屏视频广告:";
    private TTSettingConfigCallback mSettingConfigCallback;
    private TTFullVideoAd mTTFullVideoAd;
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private Activity activity;
    @Override
    public void showVideoAd(Activity activity, String placeId, VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack adConfigs,VideoManagerAdCallBack callBack) {
        this.videoAdCallBack=callBack;
        this.adConfigsBean=adConfigsBean;
        this.activity=activity;
        // A config callback still pending from an earlier showVideoAd call is unregistered, so
        // only the latest request loads when the config arrives.
        if (mSettingConfigCallback != null) {
            TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        // created before registering so the SDK receives a non-null callback
        mSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                // The callback removes itself before loading, so each request loads at most once
                // even if the SDK signals config again.
                TTMediationAdSdk.unregisterConfigCallback(this);
                // The field is cleared only if it still points at this instance, because a newer
                // call may have replaced it and that callback must stay reachable for
                // unregistering.
                if (mSettingConfigCallback == this) {
                    mSettingConfigCallback = null;
                }
                loadAd(activity,adConfigsBean,placeId,callBack);
            }
        };

        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd(activity,adConfigsBean,placeId,callBack);
        } else {
           TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(Activity activity, VideoAdConfigBean.AdConfigsBean adConfigsBean, String placeId, VideoManagerAdCallBack callBack) {
        // Each load replaces mTTFullVideoAd, so showVideo plays whichever ad was loaded most
        // recently, using the placement ID from the config bean.
        mTTFullVideoAd = new TTFullVideoAd(activity, adConfigsBean.getPlacementID());

        // Playback starts muted, and the AdMob app volume is set to 0.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0F)
                .build();

        Map<String, Object> rewardMap = new HashMap<>();
        rewardMap.put("pangle", "pangle media_extra");
        rewardMap.put("gdt", "gdt custom data");
        AdSlot build = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setCustomData(rewardMap) //用户自定义数据
                .setOrientation(1)//期望视频的播放方向
                .build();

        mTTFullVideoAd.loadFullAd(build
        ,new TTFullVideoAdLoadCallback() {
                    @Override
                    public void onFullVideoLoadFail(AdError adError) {
                        LogUtil.e(TAG+adError.message);
                        // Load failures carry the group code "9300" plus the SDK's own code and
                        // message, and pass along the config bean that was being tried.
                        callBack.onVideoAdError("9300", adError.code, adError.message,adConfigsBean);
                    }

                    @Override
                    public void onFullVideoCached() {
                        // The manager plays the ad through showVideo.
                        callBack.onVideoAdSuccess();
                    }

                    // A loaded but not yet cached ad is not reported; success is signalled only
                    // from onFullVideoCached.
                    @Override
                    public void onFullVideoAdLoad() {

                    }
                });

    }

    @Override
    public void showVideo() {
        // Precondition: a load must have run first, since mTTFullVideoAd is null until loadAd
        // creates it and videoAdCallBack is null until showVideoAd sets it.
        mTTFullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                LogUtil.e(TAG+"广告展示成功");
                videoAdCallBack.onVideoAdExposure();
            }
            @Override
            public void onFullVideoAdShowFail(AdError error) {
                LogUtil.e(TAG+error.message);
                // Show failures use the same "9300" group as load failures, so the manager handles
                // both alike.
                videoAdCallBack.onVideoAdError("9300", error.code, error.message,adConfigsBean);
            }

               @Override
               public void onFullVideoAdClick() {
                   videoAdCallBack.onVideoAdClicked();
               }

               @Override
               public void onFullVideoAdClosed() {
                   videoAdCallBack.onVideoAdClose();
               }

               @Override
               public void onVideoComplete() {
                   videoAdCallBack.onVideoAdComplete();
               }

               @Override
               public void onVideoError() {
                   LogUtil.e(TAG+"加载失败");
                   // This callback gives no AdError, so a fixed code 93001 with a fixed message is
                   // reported under the "9300" group.
                   videoAdCallBack.onVideoAdError("9300",93001, "加载失败",adConfigsBean);
               }

               @Override
               public void onSkippedVideo() {
                   // A skip is reported on its own and is not turned into a close or complete
                   // event here.
                   videoAdCallBack.onVideoAdSkip();
               }
           });

    }

}
