/*
 * Requests one unified native ad from the com.qq.e SDK and renders it as a banner for a
 * BannerManagerAdCallBack. showBannerAd first settles a container width, then starts an
 * asynchronous load. The load callback builds the view from one of four layouts, binds the ad to
 * it, and fills it with a video or an image; only then does it report the view through
 * onBannerAdShow. The loaded ad is kept in mAdBean, which is the only state shared with adResume
 * and adDestroy. Those two methods do nothing until a load has succeeded.
 */
package com.valmevik.ntadsdk.ad.gdt.nativead2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广告网络：广点通自渲染2.0
 * <p>
 * 支持功能：
 * 1、实现Banner广告的基本功能。
 */
public class GDTBannerNativeAd2 extends BaseBannerAd {

    /*TAG*/
    private final String TAG = "广点通自渲染2.0Banner广告: ";
    /*广告数据*/
    private NativeUnifiedADData mAdBean;
    /*容器宽度*/
    private int bannerContainerWidth = 0;

    /**
     * Returns as soon as the request is started, and every result reaches the listener later
     * through SDK callbacks. The mistakeCTR, codeId, viewGroup width and isNightMode arguments
     * feed no branch below except the width choice; the close button's odds come from bean
     * instead.
     */
    @Override
    public void showBannerAd(final Activity activity, boolean isNightMode,final String textColor, final String imageColor,
                             int mistakeCTR, final ViewGroup viewGroup, final String codeId,
                             final boolean isShowCloseButton, final BannerAdConfigBean.AdConfigsBean bean,
                             final BannerManagerAdCallBack listener, BannerAdSizeCallBack sizeCallBack,int bannerContainerWidth) {
        // With no container the method only logs and returns, so the listener gets no success or
        // error call at all.
        if (viewGroup == null){
            LogUtil.e(TAG + "viewGroup为空");
            return;
        }

        // The width is chosen in order of precedence: the container's measured width, then the
        // caller's value, then the bean width in dp converted to px, then a fixed 1080 px. A
        // container that has not been laid out yet reports 0 and falls through to the later
        // choices.
        if (viewGroup.getWidth() > 0) {
            this.bannerContainerWidth = viewGroup.getWidth();
        } else if (bannerContainerWidth > 0) {
            // The parameter shadows the field, so the explicit this. is what stores it.
            this.bannerContainerWidth = bannerContainerWidth;
        } else {
            if (bean.getWidth() > 0) {
                this.bannerContainerWidth = ScreenUtils.dp2px(activity, bean.getWidth());
            } else {
                this.bannerContainerWidth = 1080;
            }
        }
        // The ad is requested with the bean's placement ID. loadData(1) asks for a single ad, and
        // the code below reads only the first element of the list.
        new NativeUnifiedAD(activity, bean.getPlacementID(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list produces no listener call of any kind.
                if (null != list && list.size() > 0){
                    // Success is reported before the view is built. If a later step throws or the
                    // media fails to load, an error can still follow this success for the same
                    // request.
                    listener.onBannerAdSuccess();
                    try {
                        // The ad is stored in the field so that adResume and adDestroy can reach
                        // it after this callback returns.
                        mAdBean = list.get(0);
                        mAdBean.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        String title = mAdBean.getTitle();
                        String desc = mAdBean.getDesc();
                        String imgUrl = mAdBean.getImgUrl();

                        List<View> clickViews = new ArrayList<>();
                        NativeAdContainer adView;
                        // uiType 1, and any value outside 1 to 4, uses the type01 layout. The cast
                        // needs each layout's root to be a NativeAdContainer; a ClassCastException
                        // would land in the outer catch and be reported as an error.
                        switch (bean.getUiType()) {
                            case 1:
                            default:
                                adView = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_gdt_native2_banner_type01,null);break;
                            case 2:
                                adView = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_gdt_native2_banner_type02,null);break;
                            case 3:
                                adView = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_gdt_native2_banner_type03,null);break;
                            case 4:
                                adView = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_gdt_native2_banner_type04,null);break;
                        }

                        // Of these views, only ivAdSign is null-checked below. The others must
                        // exist in every layout, or a NullPointerException falls to the outer
                        // catch.
                        ImageView ivBanner = adView.findViewById(R.id.iv_banner);
                        final MediaView mvBanner = adView.findViewById(R.id.mv_banner);
                        TextView tvDesc = adView.findViewById(R.id.tv_banner_desc);
                        TextView tvTitle = adView.findViewById(R.id.tv_banner_title);
                        ImageView ivAdSign = adView.findViewById(R.id.iv_ad_sign);
                        try {
                            // Color.parseColor throws on a malformed string. Catching it here
                            // keeps the ad showing with the layout's own text colors instead of
                            // failing the whole load.
                            if (!TextUtils.isEmpty(textColor)){
                                tvTitle.setTextColor(Color.parseColor(textColor));
                                tvDesc.setTextColor(Color.parseColor(textColor) );
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtil.e("请使用正确的颜色值-FFFFFF");
                        }

                        final NTSkipImageView ivClose = adView.findViewById(R.id.iv_banner_close);
                        // Layout 4 uses ll_ad_container as its click area and never sets the title
                        // text. The other layouts use rl_ad_container and set the title.
                        if (bean.getUiType() != 4) {
                            final RelativeLayout rlAdContainer = adView.findViewById(R.id.rl_ad_container);
                            RelativeLayout rlImageContainer = adView.findViewById(R.id.rl_banner_image_container);
                            //设置容器宽高
                            if (bean.getUiType() == 2 || bean.getUiType() == 3) {
                                // The image area is the container width less a 12 dp margin, at a
                                // height of 0.5625 times that width. For example, a 1080 px
                                // container with 12 dp converting to 36 px gives 1044 px, and 1044
                                // * 0.5625 = 587.25 truncates to 587 px.
                                int width = GDTBannerNativeAd2.this.bannerContainerWidth - ScreenUtils.dp2px(activity, 12);
                                ViewGroup.LayoutParams params1 = rlImageContainer.getLayoutParams();
                                params1.width = width;
                                params1.height = (int) (width * .5625f);
                                rlImageContainer.setLayoutParams(params1);
                                ViewGroup.LayoutParams params2 = ivBanner.getLayoutParams();
                                params2.width = width;
                                params2.height = params1.height;
                                ivBanner.setLayoutParams(params2);
                                // The ImageView and the MediaView receive the same LayoutParams
                                // object, so both share one size.
                                mvBanner.setLayoutParams(params2);
                            }
                            tvTitle.setText(title);
                            clickViews.add(rlAdContainer);
                       } else {
                            LinearLayout layout = adView.findViewById(R.id.ll_ad_container);
                            clickViews.add(layout);
                        }
                        try {
                            // The tint is applied to the close button and, only where the layout
                            // has one, the ad-sign icon. A bad color string is caught and logged
                            // without stopping the load.
                            if (!TextUtils.isEmpty(imageColor)) {
                                ivClose.setColorFilter(Color.parseColor(imageColor));
                                if (ivAdSign != null) {
                                    ivAdSign.setColorFilter(Color.parseColor(imageColor));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtil.e("使用广点通模板");
                        }
                        tvDesc.setText(desc);

                        ivClose.setVisibility(isShowCloseButton ? View.VISIBLE : View.GONE);
                        // nextInt(100) yields 0 to 99, so the close button accepts the action with
                        // probability (100 - mistakeCTR)%, e.g. a mistakeCTR of 20 passes for
                        // 20..99, 80 times in 100; at 100 or above it never passes. The value comes
                        // from the config bean, not the mistakeCTR parameter.
                        ivClose.setIsAcceptAction(new Random().nextInt(100) >= bean.getMistakeCTR());
                        // Each click that reaches this listener reports a close. This class does
                        // not remove adView itself.
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onBannerAdClose();
                            }
                        });

                        // These FrameLayout params are handed to bindAdToView together with
                        // clickViews, which register the click area. Layout 1 places the 28x10 dp
                        // box from the top-left with 74 dp and 50 dp margins. Layouts 2 and 3 pin
                        // it bottom-end with different margins. Layout 4 gives it zero size.
                        FrameLayout.LayoutParams params;
                        switch (bean.getUiType()) {
                            case 1:
                            default:
                                params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 28), ScreenUtils.dp2px(activity, 10));
                                // The size is converted with the activity, while the margins are
                                // converted with the SDK's application context.
                                params.setMargins(ScreenUtils.dp2px(NTAdSDK.getAppContext(), 74), ScreenUtils.dp2px(NTAdSDK.getAppContext(), 50), 0, 0);
                                mAdBean.bindAdToView(activity, adView, params, clickViews);break;
                            case 2:
                                params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 28), ScreenUtils.dp2px(activity, 10));
                                params.gravity = Gravity.END | Gravity.BOTTOM;
                                params.setMargins(0, 0, ScreenUtils.dp2px(NTAdSDK.getAppContext(), 6), ScreenUtils.dp2px(NTAdSDK.getAppContext(), 37));
                                mAdBean.bindAdToView(activity, adView, params, clickViews);break;
                            case 3:
                                params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 28), ScreenUtils.dp2px(activity, 10));
                                params.gravity = Gravity.END | Gravity.BOTTOM;
                                params.setMargins(0, 0, ScreenUtils.dp2px(NTAdSDK.getAppContext(), 10), ScreenUtils.dp2px(NTAdSDK.getAppContext(), 6));
                                mAdBean.bindAdToView(activity, adView, params, clickViews);break;
                            case 4:
                                params = new FrameLayout.LayoutParams(0, 0);
                                mAdBean.bindAdToView(activity, adView, params, clickViews);break;
                        }


                        // 2 = video ad pattern
                        if (mAdBean.getAdPatternType() == 2) {
                            LogUtil.e(TAG + "视频类型广告");
                            ivBanner.setVisibility(View.GONE);
                            mvBanner.setVisibility(View.VISIBLE);
                            mAdBean.preloadVideo(new VideoPreloadListener() {

                                @Override
                                public void onVideoCached() {
                                    Log.d(TAG, "onVideoCached");
                                    // bindMediaView runs only after caching succeeds. Playback
                                    // starts muted, and the policy value is passed to the SDK as
                                    // given.
                                    mAdBean.bindMediaView(mvBanner, new VideoOption.Builder()
                                            .setAutoPlayMuted(true).setAutoPlayPolicy(0)
                                            .build(), new NativeADMediaListener() {
                                        @Override
                                        public void onVideoInit() {
                                        }

                                        @Override
                                        public void onVideoLoading() {
                                        }

                                        @Override
                                        public void onVideoReady() {
                                        }

                                        @Override
                                        public void onVideoLoaded(int videoDuration) {
                                        }

                                        @Override
                                        public void onVideoStart() {
                                        }

                                        @Override
                                        public void onVideoPause() {
                                        }

                                        @Override
                                        public void onVideoResume() {
                                            // When playback resumes, the ad data is resumed as
                                            // well, matching what adResume does.
                                            mAdBean.resume();
                                        }

                                        @Override
                                        public void onVideoCompleted() {
                                        }

                                        @Override
                                        public void onVideoError(AdError adError) {
                                        }

                                        @Override
                                        public void onVideoStop() {
                                        }

                                        @Override
                                        public void onVideoClicked() {
                                        }
                                    });
                                    // For video ads, onBannerAdShow fires once the media view is
                                    // bound, inside the cache callback.
                                    listener.onBannerAdShow(adView);
                                }

                                @Override
                                public void onVideoCacheFailed(int errorCode, String message) {
                                    // A failed cache reports the SDK's own error code and message,
                                    // and no show call follows for this ad.
                                    listener.onBannerAdError("9300", errorCode, message,bean);
                                    LogUtil.e(TAG + message);
                                }
                            });
                        } else {
                            LogUtil.e(TAG + "图片类型广告");
                            ivBanner.setVisibility(View.VISIBLE);
                            mvBanner.setVisibility(View.GONE);
                            // Image ads load imgUrl into ivBanner through NTAdImageLoader, and its
                            // result decides between a show and an error.
                            NTAdImageLoader.displayImage(imgUrl, ivBanner, new NTAdImageLoader.DisplayCallBack() {
                                @Override
                                public void disPlaySuccess() {
                                    // For image ads, onBannerAdShow fires only after the image is
                                    // displayed. A failed image load reports an error instead.
                                    listener.onBannerAdShow(adView);
                                }

                                @Override
                                public void disPlayFailed(String message) {
                                    LogUtil.e(TAG + message);
                                    listener.onBannerAdError("9300", 93001, message, bean);
                                }
                            });
                        }

                        //广告事件监听
                        mAdBean.setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                LogUtil.e(TAG + "onADExposed");
                                listener.onBannerAdExposure();
                            }

                            @Override
                            public void onADClicked() {
                                LogUtil.e(TAG + "onADClicked");
                                // Clicks carry two empty strings and two false flags. The listener
                                // cannot tell from this call which part of the view was clicked.
                                listener.onBannerAdClicked("", "", false, false);
                            }

                            @Override
                            public void onADError(AdError error) {
                                LogUtil.e(TAG + error.getErrorMsg());
                                // Runtime errors from the SDK use the same first argument as load
                                // errors, with the SDK's code and message.
                                listener.onBannerAdError("9300", error.getErrorCode(), error.getErrorMsg(),bean);
                            }

                            @Override
                            public void onADStatusChanged() {
                            }
                        });

                    }catch (Exception e){
                        // Any exception thrown while building or binding the view is reported here
                        // with a fixed code and the exception message. A success call may already
                        // have gone out for this request.
                        e.printStackTrace();
                        LogUtil.e(TAG + e.getMessage());
                        listener.onBannerAdError("9300", 93003, e.getMessage(),bean);
                    }
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                listener.onBannerAdError("9300", adError.getErrorCode(), adError.getErrorMsg(),bean);
            }
        }).loadData(1);
    }

    /**
     * Forwards a resume to the last loaded ad, if one exists.
     */
    @Override
    public void adResume() {
        if (mAdBean != null) {
            mAdBean.resume();
        }
    }

    /**
     * Destroys the last loaded ad, if any. The field keeps its reference afterwards, so a later
     * adResume would still call resume on it.
     */
    @Override
    public void adDestroy() {
        if (mAdBean != null) {
            mAdBean.destroy();
        }
    }
}
