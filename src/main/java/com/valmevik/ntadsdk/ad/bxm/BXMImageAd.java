/*
 * Shows a floating animated icon ad from the com.dhcw.sdk library and relays its show, failure and
 * click events to the ImageManagerAdCallBack. showImageAd builds the icon and attaches its
 * listeners. It then registers an app-wide activity lifecycle callback and only afterwards calls
 * loadAd, so every listener is in place before any event can fire. The lifecycle callback keeps
 * currentActivity pointing at the last started activity. When the icon is clicked with style 1,
 * that field is one fallback for choosing the activity that hosts a video from VideoAdManager,
 * whose events are forwarded back to the icon object. adDestroy undoes the registration and
 * destroys the icon.
 */
package com.valmevik.ntadsdk.ad.bxm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dhcw.sdk.BDAdvanceAnimationFloatIconAd;
import com.dhcw.sdk.BDAdvanceAnimationFloatIconListener;
import com.dhcw.sdk.BDAdvanceBaseAppNative;
import com.dhcw.sdk.BDAdvanceCloseViewListener;
import com.dhcw.sdk.BDAppNativeOnClickListener;
import com.dhcw.sdk.manager.BDManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.VideoAdCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.manager.VideoAdManager;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.TopActivityUtil;

import java.util.List;

/**
 * @description 变现猫广告\浮标
 */
public class BXMImageAd extends BaseImageAd {
    private final String TAG = "变现猫浮标图片广告:";
    private BDAdvanceAnimationFloatIconAd bdAdvanceAnimationFloatIconAd;
    private String title = "";
    private String desc = "";
    /**
     * Last started activity that was not finishing, written by the lifecycle callback; the second
     * choice of host when a style-1 click opens a video.
     */
    Activity currentActivity = null;
    /**
     * Activity chosen on the latest style-1 click; being a field, it keeps its earlier value when
     * none of the three candidates qualifies.
     */
    Activity webActivity = null;
    /**
     * Held so the same object can be unregistered later; each show and adDestroy unregister the
     * previous one, so this instance keeps at most one registration at a time.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    @Override
    public void showImageAd(final Context context, final boolean customTitle, final int adPosition, final String imageAdPlaceId, final ImageAdConfigBean.AdConfigsBean adConfigsBean,
                            final ViewGroup adContainer, ImageOptionsBean imageOptionsBean, boolean customClose, final ImageManagerAdCallBack imageAdCallBack, ImageAdSizeCallBack sizeCallBack) {
        try {
            // Only the first configured ad supplies the title and desc for the AdInfoBean. An
            // empty ads list throws here, and a context that is not an Activity fails the cast
            // below; both are reported through the catch as error 93003.
            final ImageAdConfigBean.AdConfigsBean.AdsBean adsBean = adConfigsBean.getAds().get(0);
            //申请运行时权限
            BDManager.getStance().requestPermission(context);
            //创建变现猫浮标
            bdAdvanceAnimationFloatIconAd = new BDAdvanceAnimationFloatIconAd((Activity) context,adContainer,adConfigsBean.getPlacementID());
            bdAdvanceAnimationFloatIconAd.setBdAdvanceAnimationFloatIconListener(new BDAdvanceAnimationFloatIconListener() {
                @Override
                public void onAdShow() {
                    // The caller receives success, then the show event, then exposure, in that
                    // order; the view argument is null because the icon was given adContainer at
                    // construction.
                    imageAdCallBack.onAdSuccess();
                    imageAdCallBack.onImageAdShow(null, adConfigsBean.getAdID(),imageAdPlaceId,new AdInfoBean(adsBean.getTitle(),adsBean.getDesc(),true));
                    imageAdCallBack.onImageAdExposure();
                }

                @Override
                public void onAdFailed() {
                    LogUtil.e("变现猫浮标图片广告:加载广告失败");
                    // Load failure is reported with code 93001, distinct from the 93003 used for
                    // exceptions in the catch below.
                    imageAdCallBack.onImageAdError("9300", 93001,"加载广告失败",adConfigsBean);
                }

                @Override
                public void onAdClicked() {
                    // This listener receives no click details, so empty strings and false flags
                    // are passed on.
                    imageAdCallBack.onImageAdClicked("","",false,false);
                }

                @Override
                public void onActivityClosed() {

                }
            });
            // Drops a callback left by an earlier showImageAd on this instance before registering
            // a new one, so repeated shows do not pile up registrations on the Application.
            unregisterLifecycleCallbacks();
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(final Activity currentActivity) {
                    // Finishing activities are skipped, so the stored fallback was not already
                    // closing when it started.
                    if (currentActivity != null && !currentActivity.isFinishing()) {
                        BXMImageAd.this.currentActivity = currentActivity;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            ((Application) NTAdSDK.getAppContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            bdAdvanceAnimationFloatIconAd.setBdAppNativeOnClickListener(new BDAppNativeOnClickListener() {
                @Override
                public void onClick(int style, String url) {
                    // Only style 1 leads to a video; any other style is ignored and the url is not
                    // used.
                    if (style == 1) {
                        final int uiType = adConfigsBean.getUiType();
                        // Copied to a final local so the video callbacks keep a reference even if
                        // adDestroy later nulls the field.
                        final BDAdvanceBaseAppNative ad = bdAdvanceAnimationFloatIconAd;
                        if (ad == null) {
                            return;
                        }
                        Activity topActivity = TopActivityUtil.getCurrentActivity();

                        // Host priority: the context given to showImageAd, then the last started
                        // activity, then the one TopActivityUtil reports, each only if not
                        // finishing.
                        if (context != null && !((Activity) context).isFinishing()) {
                            webActivity = (Activity) context;
                        } else if (currentActivity != null && !currentActivity.isFinishing()) {
                            webActivity = currentActivity;
                        } else if (topActivity != null && !topActivity.isFinishing()) {
                            webActivity = topActivity;
                        }
                        VideoAdManager manager = new VideoAdManager();
                        // uiType is passed as its decimal string, e.g. 3 becomes "3". Video
                        // success calls onADLoad and then onADShow on the icon, and any error
                        // becomes onError(0) whatever errorString says.
                        manager.showVideoAd(webActivity, uiType + "", new VideoAdCallBack() {
                            @Override
                            public void videoAdPrice(String videoAdPrice, String showPrice) {

                            }

                            @Override
                            public void onVideoAdSuccess() {
                                ad.onADLoad();
                                ad.onADShow();
                            }

                            @Override
                            public void onVideoAdError(String errorString) {
                                ad.onError(0);
                            }

                            @Override
                            public void onVideoAdComplete() {
                                ad.onVideoComplete();
                            }

                            @Override
                            public void onVideoAdClicked() {
                                ad.onADClick();
                            }

                            @Override
                            public void onVideoAdClose() {
                                ad.onADClose();
                            }

                            @Override
                            public void onRewardVerify() {
                                ad.onReward();
                            }

                            @Override
                            public void onVideoAdSkip() {
                                ad.onSkipped();
                            }
                        });
                    }
                }

                @Override
                public void onActivityClosed() {

                }
            });

            bdAdvanceAnimationFloatIconAd.setBdAdvanceCloseViewListener(new BDAdvanceCloseViewListener() {
                @Override
                public void onClosed() {

                }
            });
            // Called last so that every listener above is attached before the load can report.
            bdAdvanceAnimationFloatIconAd.loadAd();
        }catch (Exception e){
            // Any exception during setup is logged and reported with code 93003 and the exception
            // message.
            e.printStackTrace();
            LogUtil.e("变现猫浮标图片广告:"+e.getMessage());
            imageAdCallBack.onImageAdError("9300",93003,e.getMessage(),adConfigsBean);
        }
    }

    @Override
    public void registerClickedViews(List<View> mClickedViews) {

    }

    @Override
    public void adDestroy() {
        // The callback is removed first so no later activity start writes into this instance after
        // the icon is gone; both the callback and the icon end up null, so a second call does
        // nothing.
        unregisterLifecycleCallbacks();
        if (bdAdvanceAnimationFloatIconAd!=null){
            bdAdvanceAnimationFloatIconAd.destroyAd();
            bdAdvanceAnimationFloatIconAd = null;
        }
    }

    private void unregisterLifecycleCallbacks() {
        // The null check makes this a no-op when nothing is registered, and nulling afterwards
        // prevents unregistering the same object twice.
        if (lifecycleCallbacks != null) {
            ((Application) NTAdSDK.getAppContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    @Override
    public void adPause() {

    }

    @Override
    public void adResume() {

    }
}
