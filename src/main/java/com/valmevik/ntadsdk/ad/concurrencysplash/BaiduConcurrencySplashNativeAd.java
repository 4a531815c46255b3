/*
 * Loads a Baidu native feed ad and builds its own splash view from the first response: image,
 * title, button text and logos. showAd then puts the ad on screen. The load step stores what
 * showAd needs, namely the inflated view, the logo row, the response list, the skip view and the
 * settings, so showSplashAd must run first. An impression needs two things: the main image has
 * displayed, and showAd has run. Each side sets its own flag and checks the other's, so whichever
 * happens second records it. In custom mode, a separate image-only view goes to the manager
 * through onAdSuccess, and clicks are taken on the container instead.
 */
package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.FastClickCheck;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Random;

public class BaiduConcurrencySplashNativeAd extends BaseConcurrencySplashAd {
    private final String TAG = "百度自渲染开屏广告:";
    /**
     * Set by showAd. The image callback reads it to decide whether it should record the impression
     * itself.
     */
    private boolean isAdSuccess = false;
    /**
     * Set when the main image has displayed. showAd reads it to decide whether it should record
     * the impression.
     */
    private boolean isImageDisplayed = false;
    private List<NativeResponse> mNativeResponseList;
    private View mAdView;
    private LinearLayout mLlLogoContainer;
    private NTSkipView skipView;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private int showTime;
    private SplashManagerAdCallBack splashAdCallBack;
    private boolean custom;
    private Activity activity;
    /**
     * Held so the skip click can cancel it before onFinish reports a second dismissal.
     */
    private CountDownTimer countDownTimer;
    private ViewGroup adContainer;

    @Override
    public void showSplashAd(final Activity activity, String developerKey, final ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int minHotTime, final int showTime, final boolean custom, final int customWidth, final int customHeight, final SplashManagerAdCallBack splashAdCallBack) {
        // Every argument showAd needs later is stored on the instance, because the load result
        // arrives in a callback.
        this.adContainer = adContainer;
        this.custom = custom;
        this.splashAdCallBack = splashAdCallBack;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.showTime = showTime;
        this.activity = activity;

        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adConfigsBean.getPlacementID());
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                // A null or empty list is treated as no ad: the load fails with code 93001 and
                // nothing is built.
                if (nativeResponses != null && nativeResponses.size() > 0) {
                    mNativeResponseList = nativeResponses;
                } else {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdLoaded(23, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001,
                            "没有广告", adConfigsBean);
                    return;
                }
                try {
                    // Only the first response is used; any others in the list are ignored.
                    final NativeResponse adBean = mNativeResponseList.get(0);
                    // Inflated without a parent. Outside custom mode, showAd adds it to the
                    // container.
                    mAdView = View.inflate(activity, R.layout.nt_layout_common_native_splash_new, null);

                    ImageView ivRecommend = mAdView.findViewById(R.id.iv_splash_ad_recommend);
                    ImageView ivStar = mAdView.findViewById(R.id.iv_splash_ad_star);
                    ImageView ivContainer = mAdView.findViewById(R.id.iv_splash_ad_image);
                    TextView tvTitle = mAdView.findViewById(R.id.tv_splash_ad_title);
                    TextView tvConfirm = mAdView.findViewById(R.id.tv_splash_ad_confirm);
                    mLlLogoContainer = mAdView.findViewById(R.id.ll_baidu_logo_container);
                    ImageView ivBaiduLogo = mAdView.findViewById(R.id.iv_baidu_logo);
                    ImageView ivAdLogo = mAdView.findViewById(R.id.iv_baidu_ad_logo);

                    mAdView.setBackgroundResource(R.drawable.nt_ad_splash_ad_bg06);
                    ivRecommend.setImageResource(R.drawable.nt_ad_splash_recommend06);
                    ivStar.setImageResource(R.drawable.nt_ad_splash_star06);
                    tvTitle.setTextColor(NTAdSDK.getAppContext().getResources().getColor(R.color.nt_color_000000));
                    tvConfirm.setBackgroundResource(R.drawable.nt_ad_splash_confirm_bg06);

                    // A null or empty title becomes "". The button text depends on whether the ad
                    // needs an app download.
                    tvTitle.setText(TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle());
                    tvConfirm.setText(adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");

                    ViewGroup.LayoutParams layoutParams = ivContainer.getLayoutParams();
                    // Width is the screen width minus 40 dp, and height is 0.5625 of that width.
                    // For example, with a 1080 px screen at density 3, that is 1080 − 120 = 960
                    // wide and 540 high.
                    layoutParams.width = ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()) - ScreenUtils.dp2px(NTAdSDK.getAppContext(), 40);
                    layoutParams.height = (int) (layoutParams.width * 0.5625f);
                    ivContainer.setLayoutParams(layoutParams);

                    NTAdImageLoader.displayImage(adBean.getImageUrl(), ivContainer, new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {
                            // The impression is recorded only once the main image has displayed
                            // and the ad has been shown. If the image fails, no impression is recorded.
                            isImageDisplayed = true;
                            if (isAdSuccess) {
                                // Reached only when showAd ran before the image finished. In
                                // custom mode mAdView is never attached, so the container is
                                // recorded instead.
                                adBean.recordImpression(custom ? adContainer : mAdView);
                            }
                        }

                        @Override
                        public void disPlayFailed(String message) {
                            LogUtil.e(TAG + message);
                        }
                    });
                    NTAdImageLoader.displayImage(adBean.getBaiduLogoUrl(), ivBaiduLogo, new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {

                        }

                        @Override
                        public void disPlayFailed(String message) {
                            LogUtil.e(TAG + message);
                        }
                    });
                    NTAdImageLoader.displayImage(adBean.getAdLogoUrl(), ivAdLogo, new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {

                        }

                        @Override
                        public void disPlayFailed(String message) {
                            LogUtil.e(TAG + message);
                        }
                    });

                    // Tapping the logo row opens a fixed web page through UrlOpenUtil. It does not
                    // report an ad click.
                    mLlLogoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlOpenUtil.getInstance().openLink(activity, "http://yingxiao.baidu.com", "");
                        }
                    });
                    mAdView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FastClickCheck.check(view);
                            // The click goes to the SDK with mAdView, then to the manager as a
                            // click.
                            adBean.handleClick(mAdView);
                            splashAdCallBack.onAdClicked("", "", false, false);
                        }
                    });

                    if (custom) {
                        // The custom layout's root must be a NativeAdContainer. If it is not, the
                        // cast throws, and the catch below reports error 93003.
                        NativeAdContainer nativeAdContainer = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_splash_view_custom, null);
                        ImageView imageViewCustom = nativeAdContainer.findViewById(R.id.iv_splash_ad_image);
                        imageViewCustom.setVisibility(View.VISIBLE);
                        // The image takes the caller's customWidth by customHeight, and FIT_XY
                        // stretches it to fill that box.
                        imageViewCustom.setLayoutParams(new FrameLayout.LayoutParams(
                                customWidth,
                                customHeight));
                        imageViewCustom.setScaleType(ImageView.ScaleType.FIT_XY);
                        NTAdImageLoader.displayImage(adBean.getImageUrl(), imageViewCustom, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                            }

                            @Override
                            public void disPlayFailed(String message) {
                                LogUtil.e(TAG + message);
                            }
                        });
                        // In custom mode the caller shows nativeAdContainer, so clicks are taken
                        // on adContainer rather than mAdView.
                        adContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FastClickCheck.check(view);
                                adBean.handleClick(adContainer);
                                splashAdCallBack.onAdClicked("", "", false, false);
                            }
                        });

                        // The title and button text are passed on so the caller can show them next
                        // to the custom view.
                        splashAdCallBack.onAdSuccess(nativeAdContainer,
                                adConfigsBean.getIsFullScreen() == 1,
                                TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle(),
                                adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");
                    } else {
                        splashAdCallBack.onAdSuccess(null,
                                adConfigsBean.getIsFullScreen() == 1,
                                TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle(),
                                adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");
                    }
                    // This is called after onAdSuccess, in the same order the other splash classes
                    // use.
                    splashAdCallBack.onAdLoaded(23, adConfigsBean, true);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG + e.getMessage());
                    // isAdSuccess is set only by showAd. The error is reported only if the ad has
                    // not already been marked as shown.
                    if (!isAdSuccess) {
                        splashAdCallBack.onAdError("9300", 93003,
                                e.getMessage(), adConfigsBean);
                    }
                }
            }

            public void onNativeFail(int errCode, String errMsg) {
                LogUtil.e(TAG + errMsg);
                // This is handled the same way as onNoAd: a failed load is reported, then the
                // SDK's own error code and message.
                splashAdCallBack.onAdLoaded(23, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", errCode,
                        errMsg, adConfigsBean);
            }

            public void onVideoDownloadSuccess() {

            }

            public void onVideoDownloadFailed() {

            }

            public void onLpClosed() {

            }

            public void onNoAd(int errCode, String errMsg) {
                LogUtil.e(TAG + errMsg);
                splashAdCallBack.onAdLoaded(23, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", errCode,
                        errMsg, adConfigsBean);
            }
        });
    }

    @Override
    public void showAd(int loadAdType) {
        // 23 is the same code this class passes to onAdLoaded. Any other code, or a call made
        // before showSplashAd, is ignored.
        if (adContainer != null && loadAdType == 23) {
            if (!custom) {
                // In custom mode nothing is added here; the view given to onAdSuccess is left to
                // the callback.
                adContainer.addView(mAdView);
            }
            splashAdCallBack.onSplashAdExposure();
            // The logo row and skip view become visible only now, once the ad is on screen.
            mLlLogoContainer.setVisibility(View.VISIBLE);
            skipView.setVisibility(View.VISIBLE);
            // Passes true when a random value from 0 to 99 is at least getMistakeCTR(). For example,
            // with 30, values 30 to 99 pass, about 70 in 100.
            skipView.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    splashAdCallBack.onAdDismissed();
                    // The timer is cancelled so that onFinish does not report a second dismissal
                    // after a skip.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                }
            });

            isAdSuccess = true;
            // This is the second half of the impression handshake. If the image finished first,
            // the impression is recorded here, on the container in custom mode.
            if (isImageDisplayed) {
                mNativeResponseList.get(0).recordImpression(custom ? adContainer : mAdView);
            }
            // The timer length is showTime plus 50 ms, ticking once a second. For example, with
            // 5000 the first tick reports about 5050 remaining, and onFinish follows the last
            // tick.
            countDownTimer = new CountDownTimer(showTime + 50, 1000) {
                @Override
                public void onTick(long l) {
                    splashAdCallBack.onAdTick(l);
                }

                @Override
                public void onFinish() {
                    splashAdCallBack.onAdDismissed();
                }
            }.start();
        }
    }
}
