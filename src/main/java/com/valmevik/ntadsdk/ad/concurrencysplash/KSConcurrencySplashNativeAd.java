package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.FastClickCheck;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 快手自渲染开屏广告：加载后先做好广告view，showAd(145)时才放入容器并开始倒计时
 */
public class KSConcurrencySplashNativeAd extends BaseConcurrencySplashAd {
    private final String TAG = "快手自渲染开屏广告:";
    private KsNativeAd mNativeAd;
    private View mAdView;
    private ViewGroup adContainer;
    private NTSkipView skipView;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private SplashManagerAdCallBack splashAdCallBack;
    private boolean isCustom;
    private int showTime;
    private CountDownTimer countDownTimer;

    @Override
    public void showSplashAd(final Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, final boolean isCustom, final int viewWidth, final int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.adContainer = adContainer;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.splashAdCallBack = splashAdCallBack;
        this.isCustom = isCustom;
        this.showTime = showTime;
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + message);
                    splashAdCallBack.onAdLoaded(145, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", code, message, adConfigsBean);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    if (list == null || list.isEmpty()) {
                        LogUtil.e(TAG + "没有广告");
                        splashAdCallBack.onAdLoaded(145, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    mNativeAd = list.get(0);
                    final String title = TextUtils.isEmpty(mNativeAd.getAppName()) ? "" : mNativeAd.getAppName();
                    final String desc = TextUtils.isEmpty(mNativeAd.getAdDescription()) ? "" : mNativeAd.getAdDescription();
                    mAdView = View.inflate(activity, R.layout.nt_layout_ks_native_splash, null);
                    ((TextView) mAdView.findViewById(R.id.tv_splash_ad_title)).setText(title);
                    ((ImageView) mAdView.findViewById(R.id.iv_splash_ad_logo)).setImageBitmap(mNativeAd.getSdkLogo());
                    ImageView ivImage = mAdView.findViewById(R.id.iv_splash_ad_image);
                    FrameLayout flVideo = mAdView.findViewById(R.id.iv_splash_ad_video);
                    final NativeAdContainer customView = isCustom ? (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_splash_view_custom, null) : null;
                    if (isCustom) {
                        ivImage = customView.findViewById(R.id.iv_splash_ad_image);
                        flVideo = customView.findViewById(R.id.iv_splash_ad_video);
                    }
                    int width = isCustom ? viewWidth : ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40);
                    int height = isCustom ? viewHeight : (int) (width * 9.f / 16);
                    View videoView = mNativeAd.getMaterialType() == 1
                            ? mNativeAd.getVideoView(activity, new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).build()) : null;
                    KsImage image = mNativeAd.getImageList() == null || mNativeAd.getImageList().isEmpty() ? null : mNativeAd.getImageList().get(0);
                    if (videoView != null) {
                        ivImage.setVisibility(View.GONE);
                        flVideo.setVisibility(View.VISIBLE);
                        flVideo.getLayoutParams().width = width;
                        flVideo.getLayoutParams().height = height;
                        flVideo.addView(videoView);
                        splashAdCallBack.onAdSuccess(customView, adConfigsBean.getIsFullScreen() == 1, title, desc);
                        splashAdCallBack.onAdLoaded(145, adConfigsBean, true);
                    } else if (image != null && image.isValid()) {
                        ivImage.setVisibility(View.VISIBLE);
                        flVideo.setVisibility(View.GONE);
                        ivImage.getLayoutParams().width = width;
                        ivImage.getLayoutParams().height = height;
                        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        NTAdImageLoader.displayImage(image.getImageUrl(), ivImage, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                splashAdCallBack.onAdSuccess(customView, adConfigsBean.getIsFullScreen() == 1, title, desc);
                                splashAdCallBack.onAdLoaded(145, adConfigsBean, true);
                            }

                            @Override
                            public void disPlayFailed(String message) {
                                LogUtil.e(TAG + message);
                                splashAdCallBack.onAdLoaded(145, adConfigsBean, false);
                                splashAdCallBack.onAdError("9300", 93001, message, adConfigsBean);
                            }
                        });
                    } else {
                        splashAdCallBack.onAdLoaded(145, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", 93001, "没有广告素材", adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            splashAdCallBack.onAdLoaded(145, adConfigsBean, false);
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != 145 || mAdView == null) {
            return;
        }
        if (!isCustom) {
            adContainer.addView(mAdView);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(isCustom ? adContainer : mAdView);
        mNativeAd.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                FastClickCheck.check(view);
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });
        splashAdCallBack.onSplashAdExposure();
        skipView.setVisibility(View.VISIBLE);
        skipView.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashAdCallBack.onAdDismissed();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        countDownTimer = new CountDownTimer(showTime + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                splashAdCallBack.onAdTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                splashAdCallBack.onAdDismissed();
            }
        }.start();
    }
}
