package com.valmevik.ntadsdk.ad.ks.nativead;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Renders a Ks native ad into one of four banner layouts, chosen by uiType, and reports every
 * outcome through BannerManagerAdCallBack.
 */
public class KSBannerNativeAd extends BaseBannerAd {
    private final String TAG = "快手自渲染Banner广告:";
    private List<View> mClickedViews;
    /**
     * Banner width in pixels, used to size the 16:9 image area for uiType 2 and 3.
     */
    private int bannerContainerWidth = 0;

    @Override
    public void showBannerAd(final Activity activity, boolean isWebView, final String textColor, final String imageColor, int style, ViewGroup viewGroup, String idArea, final boolean isShowCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean, final BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack callBack, int screenOrientation) {
        // A null container returns without any callback, so the caller gets neither success nor
        // error.
        if (viewGroup == null) {
            LogUtil.e(TAG + "viewGroup为空");
            return;
        }
        // Width fallback order: the measured container width, then screenOrientation, then the
        // configured width in dp, then 1080 px.
        if (viewGroup.getWidth() > 0) {
            bannerContainerWidth = viewGroup.getWidth();
        } else {
            // A positive screenOrientation is taken as a width in pixels.
            if (screenOrientation > 0){
                bannerContainerWidth = screenOrientation;
            }else{
                if (adConfigsBean.getWidth() > 0){
                    bannerContainerWidth = ScreenUtils.dp2px(activity, adConfigsBean.getWidth());
                }else{
                    bannerContainerWidth = 1080;
                }
            }
        }
        try {
            // adNum(1) asks for a single ad; only index 0 is read below.
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                // Set only when uiType is not 4.
                private ImageView mIvKsLogo;

                @Override
                public void onError(int code, String msg) {
                    LogUtil.e(TAG + msg);
                    bannerAdCallBack.onBannerAdError("9300", code, msg, adConfigsBean);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> adList) {
                    if (adList == null || adList.size() <= 0) {
                        LogUtil.e(TAG + "没有广告");
                        bannerAdCallBack.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                        return;
                    }
                    // Success is reported as soon as the list is non-empty, before the view is
                    // built. Later steps can still call onBannerAdError after this.
                    bannerAdCallBack.onBannerAdSuccess();
                    try {
                        final KsNativeAd mAdData = adList.get(0);
                        final View adView;
                        // uiType 1 to 4 select a layout; any other value falls back to the type01
                        // layout.
                        switch (adConfigsBean.getUiType()) {
                            case 1:
                                adView = View.inflate(activity, R.layout.nt_layout_gdt_native_banner_type01, null);
                                break;
                            case 2:
                                adView = View.inflate(activity, R.layout.nt_layout_gdt_native_banner_type02, null);
                                break;
                            case 3:
                                adView = View.inflate(activity, R.layout.nt_layout_gdt_native_banner_type03, null);
                                break;
                            case 4:
                                adView = View.inflate(activity, R.layout.nt_layout_native_banner_type04, null);
                                break;
                            default:
                                adView = View.inflate(activity, R.layout.nt_layout_gdt_native_banner_type01, null);
                                break;
                        }
                        ImageView iv_banner = adView.findViewById(R.id.iv_banner);
                        LinearLayout ll_banner_adview_container = adView.findViewById(R.id.ll_banner_adview_container);
                        TextView tv_banner_desc = adView.findViewById(R.id.tv_banner_desc);
                        TextView tv_banner_title = adView.findViewById(R.id.tv_banner_title);
                        ImageView iv_ad_sign = adView.findViewById(R.id.iv_ad_sign);
                        // 设置文字颜色
                        try {
                            // An unparsable colour makes Color.parseColor throw. The exception is
                            // caught and logged, and the layout's own colours stay.
                            if (!TextUtils.isEmpty(textColor)) {
                                tv_banner_title.setTextColor(Color.parseColor(textColor));
                                tv_banner_desc.setTextColor(Color.parseColor(textColor));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("请使用正确的颜色值-" + "FFFFFF");
                        }
                        final NTSkipImageView iv_banner_close = adView.findViewById(R.id.iv_banner_close);
                        // uiType 4 skips the image container sizing, the SDK logo and the app-name
                        // title.
                        if (adConfigsBean.getUiType() != 4) {
                            RelativeLayout rl_banner_image_container = adView.findViewById(R.id.rl_banner_image_container);
                            mIvKsLogo = adView.findViewById(R.id.iv_ks_logo);
                            if (adConfigsBean.getUiType() == 2 || adConfigsBean.getUiType() == 3) {
                                // 图片区域按 16:9 铺满容器宽度
                                ViewGroup.LayoutParams layoutParams = rl_banner_image_container.getLayoutParams();
                                // Example: with a 1080 px width and 12 dp at density 3 (36 px),
                                // width is 1044 and height is (int)(1044 × 0.5625) = 587.
                                int width = bannerContainerWidth - ScreenUtils.dp2px(activity, 12);
                                layoutParams.width = width;
                                layoutParams.height = (int) (width * 0.5625f);
                                rl_banner_image_container.setLayoutParams(layoutParams);
                                ViewGroup.LayoutParams layoutParams1 = iv_banner.getLayoutParams();
                                layoutParams1.width = width;
                                layoutParams1.height = layoutParams.height;
                                iv_banner.setLayoutParams(layoutParams1);
                            }
                            tv_banner_title.setText(mAdData.getAppName());
                            mIvKsLogo.setImageBitmap(mAdData.getSdkLogo());
                            mIvKsLogo.setVisibility(View.VISIBLE);
                        }
                        // 设置图标颜色
                        try {
                            if (!TextUtils.isEmpty(imageColor)) {
                                iv_ad_sign.setColorFilter(Color.parseColor(imageColor));
                                if (mIvKsLogo != null) {
                                    mIvKsLogo.setColorFilter(Color.parseColor(imageColor));
                                }
                                iv_banner_close.setColorFilter(Color.parseColor(imageColor));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("请使用正确的颜色值-" + "FFFFFF");
                        }
                        // 0 未知，1 视频，2 单图，3 多图
                        switch (mAdData.getMaterialType()) {
                            case 1:
                                LogUtil.e(TAG + "视频类型广告");
                                // Video plays muted.
                                KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).build();
                                View videoView = mAdData.getVideoView(activity, playConfig);
                                // If the SDK returns no view, or one that already has a parent,
                                // an error with code 93001 is reported.
                                if (videoView != null && videoView.getParent() == null) {
                                    if (adConfigsBean.getUiType() != 4) {
                                        ll_banner_adview_container.removeAllViews();
                                        ll_banner_adview_container.addView(videoView);
                                        ll_banner_adview_container.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_banner.setVisibility(View.GONE);
                                    }
                                    // Video ads report shown right away, while image ads report it
                                    // only after the image has loaded.
                                    bannerAdCallBack.onBannerAdShow(adView);
                                    mAdData.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                                        @Override
                                        public void onVideoPlayStart() {

                                        }

                                        @Override
                                        public void onVideoPlayError(int i, int i1) {
                                            LogUtil.e(TAG + "视频播放失败");
                                            bannerAdCallBack.onBannerAdError("9300", i, "视频播放失败", adConfigsBean);
                                        }

                                        @Override
                                        public void onVideoPlayComplete() {

                                        }
                                    });
                                } else {
                                    bannerAdCallBack.onBannerAdError("9300", 93001, "视频不可用", adConfigsBean);
                                }
                                break;
                            case 2:
                                LogUtil.e(TAG + "单图类型广告");
                                // A missing, empty or invalid image list is reported as an error
                                // with code 93001.
                                if (mAdData.getImageList() != null && !mAdData.getImageList().isEmpty()) {
                                    KsImage image = mAdData.getImageList().get(0);
                                    if (image != null && image.isValid()) {
                                        NTAdImageLoader.displayImage(image.getImageUrl(), iv_banner, new NTAdImageLoader.DisplayCallBack() {
                                            @Override
                                            public void disPlaySuccess() {
                                                bannerAdCallBack.onBannerAdShow(adView);
                                            }

                                            @Override
                                            public void disPlayFailed(String errorMessage) {
                                                LogUtil.e(TAG + errorMessage);
                                                bannerAdCallBack.onBannerAdError("9300", 93001, errorMessage, adConfigsBean);
                                            }
                                        });
                                    } else {
                                        bannerAdCallBack.onBannerAdError("9300", 93001, "图片无效", adConfigsBean);
                                    }
                                } else {
                                    bannerAdCallBack.onBannerAdError("9300", 93001, "没有图片", adConfigsBean);
                                }
                                break;
                            case 3:
                                LogUtil.e(TAG + "多图类型广告");
                                List list = mAdData.getImageList();
                                if (list != null && !list.isEmpty()) {
                                    // Only the first valid image is loaded into iv_banner, so
                                    // onBannerAdShow fires at most once.
                                    for (int i = 0; i < list.size(); i++) {
                                        KsImage image1 = mAdData.getImageList().get(i);
                                        if (image1 != null && image1.isValid()) {
                                            NTAdImageLoader.displayImage(image1.getImageUrl(), iv_banner, new NTAdImageLoader.DisplayCallBack() {
                                                @Override
                                                public void disPlaySuccess() {
                                                    bannerAdCallBack.onBannerAdShow(adView);
                                                }

                                                @Override
                                                public void disPlayFailed(String errorMessage) {
                                                    LogUtil.e(TAG + errorMessage);
                                                    bannerAdCallBack.onBannerAdError("9300", 93001, errorMessage, adConfigsBean);
                                                }
                                            });
                                            break;
                                        }
                                    }
                                }
                                break;
                            // After the error, the view is still built and registered for
                            // interaction. Material types outside 0 to 3 match no case and report
                            // nothing.
                            case 0:
                                LogUtil.e(TAG + "未知类型");
                                bannerAdCallBack.onBannerAdError("9300", 93001, "未知类型", adConfigsBean);
                                break;
                        }
                        tv_banner_desc.setText(mAdData.getAdDescription());
                        iv_banner_close.setVisibility(isShowCloseButton ? View.VISIBLE : View.GONE);
                        // nextInt(100) gives 0 to 99, so the flag is true when the value is at least
                        // mistakeCTR. Example: mistakeCTR 30 makes it true for 30 to 99, 70 times
                        // in 100. A value of 100 or more makes it always false.
                        iv_banner_close.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                        iv_banner_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bannerAdCallBack.onBannerAdClose();
                            }
                        });
                        //可点击的view
                        if (mClickedViews == null || mClickedViews.size() == 0 || !mClickedViews.contains(adView)) {
                            mClickedViews = new ArrayList<>();
                            mClickedViews.add(adView);
                        }
                        mAdData.registerViewForInteraction((ViewGroup) adView, mClickedViews, new KsNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                // Clicks are reported with empty strings and both flags false.
                                bannerAdCallBack.onBannerAdClicked("", "", false, false);
                            }

                            @Override
                            public void onAdShow(KsNativeAd ksNativeAd) {
                                bannerAdCallBack.onBannerAdExposure();
                            }

                            @Override
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(TAG + e.getMessage());
                        bannerAdCallBack.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            bannerAdCallBack.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    /**
     * Nothing is released here, and adResume does nothing either.
     */
    @Override
    public void adDestroy() {

    }

    @Override
    public void adResume() {

    }
}
