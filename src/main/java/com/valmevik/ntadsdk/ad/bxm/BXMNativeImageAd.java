/*
 * Requests self-rendered image ads from the com.dhcw.sdk library and builds their view from the
 * nt_ad_layout_custom_image layout at a size taken from the configuration. showImageAd picks a
 * width and height and calls loadAD. On a non-empty result it inflates adLayout, loads the first
 * image into its ImageView and wires an optional close button. It then registers the clickable
 * views and a style-1 click handler on the first item. The caller gets adLayout through
 * onImageAdShow only after the image displays. A registered activity lifecycle callback tracks the
 * last started activity as a fallback host for the video that a style-1 click opens through
 * VideoAdManager; adDestroy unregisters it.
 */
package com.valmevik.ntadsdk.ad.bxm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dhcw.sdk.BDAdvanceAnimationFloatIconAd;
import com.dhcw.sdk.BDAdvanceBaseAppNative;
import com.dhcw.sdk.BDAdvanceNativeRenderAd;
import com.dhcw.sdk.BDAdvanceNativeRenderItem;
import com.dhcw.sdk.BDAdvanceNativeRenderListener;
import com.dhcw.sdk.BDAppNativeOnClickListener;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.VideoAdCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.manager.VideoAdManager;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.TopActivityUtil;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description 变现猫广告\自渲染图片
 */
public class BXMNativeImageAd extends BaseImageAd {
    private final String TAG = "变现猫自渲染图片广告:";
    private BDAdvanceAnimationFloatIconAd bdAdvanceAnimationFloatIconAd;
    /**
     * Inflated again on each successful load and handed to the caller in onImageAdShow; this class
     * never adds it to adContainer.
     */
    private View adLayout;
    /**
     * Views the library treats as clickable; supplied by registerClickedViews, or defaulted to the
     * ad image when null or empty at load time.
     */
    private List<View> mClickedViews;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    Activity currentActivity = null;
    Activity webActivity = null;
    /**
     * Ad size in dp, chosen in showImageAd and converted to pixels with ScreenUtils.dp2px when the
     * views are laid out.
     */
    private int width = 0;
    private int height = 0;

    @Override
    public void showImageAd(final Context context, final boolean customTitle, final int adPosition, final String imageAdPlaceId, final ImageAdConfigBean.AdConfigsBean adConfigsBean,
                            final ViewGroup adContainer, ImageOptionsBean imageOptionsBean, boolean customClose, final ImageManagerAdCallBack imageAdCallBack, ImageAdSizeCallBack sizeCallBack) {
        try {
            final ImageAdConfigBean.AdConfigsBean.AdsBean adsBean = adConfigsBean.getAds().get(0);
            // Size sources in order: the first ad's own size, then the placement size, then 360 by
            // 200. A pair is used only when both values are positive, e.g. ad size 300x0 with
            // placement size 320x180 gives 320x180.
            if (adsBean.getWidth()>0&&adsBean.getHeight()>0){
                width = adsBean.getWidth();
                height = adsBean.getHeight();
            }else if (adConfigsBean.getWidth()>0&&adConfigsBean.getHeight()>0){
                width = adConfigsBean.getWidth();
                height = adConfigsBean.getHeight();
            }else {
                width = 360;
                height = 200;
            }
            // The context must be an Activity; otherwise the cast throws and the catch reports
            // 93003. The listener is attached before loadAD is called.
            BDAdvanceNativeRenderAd bdnative = new BDAdvanceNativeRenderAd((Activity) context, adContainer,adConfigsBean.getPlacementID());
            //创建广告回调
            bdnative.setBdAdvanceNativeRenderListener(new BDAdvanceNativeRenderListener() {
                @Override
                public void onLoadAd(final List<BDAdvanceNativeRenderItem> adList) {
                    // Success is reported only after the list and its first image list are
                    // checked, so a null or empty list yields only error 93001.
                    if (adList != null && adList.size() > 0 && !adList.get(0).getImageList().isEmpty()) {
                        imageAdCallBack.onAdSuccess();
                        // Inflated with no parent; its layout params are set below because nothing
                        // attaches it here.
                        adLayout = View.inflate(context, R.layout.nt_ad_layout_custom_image, null);
                        ImageView adView = (ImageView) adLayout.findViewById(R.id.iv_ad);
                        adView.setVisibility(View.VISIBLE);

                        // The image and the outer layout get the same pixel size, so the image
                        // fills the layout, and FIT_CENTER scales the picture inside it while
                        // keeping its aspect ratio.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(context, width),
                                ScreenUtils.dp2px(context,height));

                        adView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        adView.setLayoutParams(params);

                        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(
                                ScreenUtils.dp2px(context, width),
                                ScreenUtils.dp2px(context, height));
                        adLayout.setLayoutParams(l);

                        // A list registered before the load is kept as is, and the image view
                        // becomes the only clickable view only when none or an empty one was
                        // given. The new list stays in the field, so a later load on this instance
                        // keeps the views from the first.
                        if(mClickedViews == null || mClickedViews.size() == 0){
                            mClickedViews = new ArrayList<>();
                            mClickedViews.add(adView);
                        }

                        NTSkipImageView iv_close = (NTSkipImageView)adLayout.findViewById(R.id.iv_image_close);
                        // The built-in close button is shown only when the caller draws no close
                        // control of its own and adPosition is positive; otherwise its visibility
                        // is left as the layout sets it.
                        if (!customClose && adPosition>0){
                            iv_close.setVisibility(View.VISIBLE);
                            // nextInt(100) yields 0–99, and the flag is true when the roll is at least
                            // getMistakeCTR(). For example, with 30 the rolls 30–99 give true, 70
                            // times in 100. A value of 100 or more never gives true, and a negative
                            // value always does.
                            iv_close.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing only notifies the caller; nothing is removed or
                                    // destroyed here.
                                    imageAdCallBack.onImageAdClose();
                                }
                            });
                        }

                        // Only the first item's first image is shown. An empty image list is
                        // reported as error 93001 below.
                        NTAdImageLoader.displayImage(adList.get(0).getImageList().get(0), adView, imageOptionsBean, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                // Exposure is reported before the show event, and an exception
                                // thrown by either callback is caught here and reported as 93003.
                                try {
                                    imageAdCallBack.onImageAdExposure();
                                    imageAdCallBack.onImageAdShow(adLayout,adConfigsBean.getAdID(),imageAdPlaceId,new AdInfoBean(adsBean.getTitle(),adsBean.getDesc(),true));
                                }catch (Exception e){
                                    imageAdCallBack.onImageAdError("9300", 93003,e.getMessage(),adConfigsBean);
                                }
                            }

                            @Override
                            public void disPlayFailed(String msg) {
                                // An image that fails to load is reported with code 93001 and the
                                // loader's message.
                                imageAdCallBack.onImageAdError("9300",93001,msg,adConfigsBean);
                            }
                        });

                        // The library reports clicks on the views in mClickedViews inside
                        // adContainer; each reaches the caller with empty strings and false flags.
                        adList.get(0).registerViewForInteraction(adContainer, mClickedViews, new BDAdvanceNativeRenderListener.AdInteractionListener() {

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClicked(View view) {
                                imageAdCallBack.onImageAdClicked("","",false,false);
                            }
                        });
                        // Removes any callback from an earlier load on this instance before
                        // registering a new one, so only one stays registered.
                        unregisterLifecycleCallbacks();
                        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                            }

                            @Override
                            public void onActivityStarted(final Activity currentActivity) {
                                // Only activities that are not finishing are stored as the
                                // fallback host.
                                if (currentActivity != null && !currentActivity.isFinishing()) {
                                     BXMNativeImageAd.this.currentActivity = currentActivity;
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
                        // Only the first item gets the click handler. uiType is read on every
                        // click, but only style 1 opens a video.
                        adList.get(0).registerBdAppNativeOnClickListener(new BDAppNativeOnClickListener() {
                            @Override
                            public void onClick(int style, String url) {
                                final int uiType = adConfigsBean.getUiType();
                                if (style == 1) {
                                    // The first item is captured in a final local so the video
                                    // callbacks can forward events to it.
                                    final BDAdvanceBaseAppNative ad = adList.get(0);
                                    if (ad == null) {
                                        return;
                                    }
                                    Activity topActivity = TopActivityUtil.getCurrentActivity();

                                    // Host priority: the context given to showImageAd, then the
                                    // last started activity, then TopActivityUtil's current
                                    // activity, each only if not finishing; if none qualifies,
                                    // webActivity keeps its value from an earlier click.
                                    if (context!=null&&!((Activity)context).isFinishing()){
                                        webActivity = (Activity) context;
                                    }else if (currentActivity!=null&&!currentActivity.isFinishing()){
                                        webActivity = currentActivity;
                                    }else if (topActivity!=null&&!topActivity.isFinishing()){
                                        webActivity = topActivity;
                                    }
                                    VideoAdManager manager = new VideoAdManager();
                                    // uiType is sent as its decimal string, e.g. 5 as "5". Video
                                    // success calls onADLoad then onADShow on the item, and every
                                    // error becomes onError(0) without errorString.
                                    manager.showVideoAd(webActivity, uiType+"", new VideoAdCallBack() {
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

                    } else {
                        LogUtil.e("变现猫自渲染图片广告:广告返回失败");
                        // Reached when the list is null or empty, or its first image list is
                        // empty.
                        imageAdCallBack.onImageAdError("9300", 93001,"广告返回失败",adConfigsBean);
                    }
                }
                @Override
                public void onAdFailed() {
                    LogUtil.e("变现猫自渲染图片广告:广告返回失败");
                    // A load failure raised by the library gets the same code 93001 as an empty
                    // result.
                    imageAdCallBack.onImageAdError("9300", 93001,"广告返回失败",adConfigsBean);
                }
            });

            //请求广告
            bdnative.loadAD();

        }catch (Exception e){
            // Exceptions thrown while setting up the request, such as an empty ads list or a
            // failed Activity cast, are reported with 93003.
            e.printStackTrace();
            LogUtil.e("变现猫自渲染图片广告:"+e.getMessage());
            imageAdCallBack.onImageAdError("9300",93003,e.getMessage(),adConfigsBean);
        }
    }

    @Override
    public void registerClickedViews(List<View> mClickedViews) {
        // Takes effect only if called before the load result arrives, since onLoadAd reads the
        // field at that point.
        this.mClickedViews = mClickedViews;
    }

    @Override
    public void adDestroy() {
        // The icon is destroyed and nulled only when set, and the lifecycle callback is removed
        // afterwards; both steps do nothing once cleared.
        if (bdAdvanceAnimationFloatIconAd!=null){
            bdAdvanceAnimationFloatIconAd.destroyAd();
            bdAdvanceAnimationFloatIconAd = null;
        }
        unregisterLifecycleCallbacks();
    }

    private void unregisterLifecycleCallbacks() {
        // The null check makes repeated calls no-ops, and nulling prevents unregistering the same
        // object twice.
        if (lifecycleCallbacks != null) {
            ((Application) NTAdSDK.getAppContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * Builds a standalone ImageView sized width by height in dp and scaled with FIT_CENTER; the
     * width and height parameters shadow the fields of the same name.
     */
    public ImageView getImageView(Context context, ImageAdConfigBean.AdConfigsBean.AdsBean adBean, int width, int height){
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtils.dp2px(context, width),
                ScreenUtils.dp2px(context, height)));
        return imageView;
    }

    @Override
    public void adPause() {

    }

    @Override
    public void adResume() {

    }
}
