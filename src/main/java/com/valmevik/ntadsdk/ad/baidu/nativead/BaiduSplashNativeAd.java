/*
 * Loads one Baidu native feed ad through BaiduNativeManager, draws it as a splash screen from a
 * shared layout, and reports each outcome to SplashManagerAdCallBack. Only the first loaded
 * response is used. Its title, button text, main image and logos are bound to the view. Clicks go
 * to the response's handleClick and to onAdClicked, and the skip view ends the ad early. In custom
 * mode the caller gets a separate image-only NativeAdContainer and adContainer itself takes
 * clicks; otherwise the built view is added to adContainer. A CountDownTimer kept in a field
 * drives ticks and the timed dismissal, and isAdSuccess stops late exceptions from being reported
 * as errors.
 */
package com.valmevik.ntadsdk.ad.baidu.nativead;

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
import com.valmevik.ntadsdk.itr.BaseSplashAd;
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

/**
 * @Description: 百度自渲染广告
 */

public class BaiduSplashNativeAd extends BaseSplashAd {
    /**
     * Prefix put in front of every log message from this loader.
     */
    private final String TAG = "百度自渲染开屏广告:";
    /**
     * Timer for the current showing. The skip handler cancels it so that onFinish does not report
     * onAdDismissed a second time after a skip.
     */
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once the ad has been handed to the callback and attached. After that, an
     * exception from timer setup or the exposure callback is only logged and is not reported
     * through onAdError.
     */
    private boolean isAdSuccess = false;

    /**
     * Starts an asynchronous load and returns at once; every result arrives through
     * splashAdCallBack from the listener below. slotID and timeout are not read here, and adWidth
     * and adHeight only size the image in custom mode.
     */
    @Override
    public void showSplashAd(
            Activity activity,
            String slotID,
            ViewGroup adContainer,
            NTSkipView skipView,
            SplashAdConfigBean.AdConfigsBean adi,
            int timeout,
            int showTime,
            boolean isCustom,
            int adWidth,
            int adHeight,
            SplashManagerAdCallBack splashAdCallBack) {
        // Uses the same request parameters as the other Baidu loaders in this package.
        RequestParameters requestParameters = new RequestParameters.Builder().
                downloadAppConfirmPolicy(1).
                build();
        // The manager is keyed by the config's placement ID, not by slotID.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adi.getPlacementID());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                // A null or empty list goes to the else branch and is reported as error 93001.
                if (nativeResponseList != null && nativeResponseList.size() > 0) {
                    try {
                        // Only the first response is rendered; any further responses in the list
                        // are ignored.
                        NativeResponse adBean = nativeResponseList.get(0);
                        //设置View
                        View adView = View.inflate(activity, R.layout.nt_layout_common_native_splash_new, null);
                        ImageView ivSplashAdRecommend = adView.findViewById(R.id.iv_splash_ad_recommend);
                        ImageView ivSplashAdStar = adView.findViewById(R.id.iv_splash_ad_star);
                        ImageView ivSplashAdImage = adView.findViewById(R.id.iv_splash_ad_image);
                        TextView tvSplashAdTitle = adView.findViewById(R.id.tv_splash_ad_title);
                        TextView tvSplashAdConfirm = adView.findViewById(R.id.tv_splash_ad_confirm);
                        LinearLayout llLogoContainer = adView.findViewById(R.id.ll_baidu_logo_container);
                        ImageView ivBaiduLogo = adView.findViewById(R.id.iv_baidu_logo);
                        ImageView ivBaiduAdLogo = adView.findViewById(R.id.iv_baidu_ad_logo);
                        // Applies the fixed "06" style set: background, recommend and star icons,
                        // title colour and confirm button background.
                        adView.setBackgroundResource(R.drawable.nt_ad_splash_ad_bg06);
                        ivSplashAdRecommend.setImageResource(R.drawable.nt_ad_splash_recommend06);
                        ivSplashAdStar.setImageResource(R.drawable.nt_ad_splash_star06);
                        tvSplashAdTitle.setTextColor(NTAdSDK.getAppContext().getResources().getColor(R.color.nt_color_000000));
                        tvSplashAdConfirm.setBackgroundResource(R.drawable.nt_ad_splash_confirm_bg06);

                        // A null or empty title becomes "". The same expression is worked out
                        // again for onAdSuccess.
                        tvSplashAdTitle.setText(TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle());
                        tvSplashAdConfirm.setText(adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");

                        // Image box is the screen width minus 40dp, at a 16:9 ratio. Example: on a
                        // 1080px screen where dp2px(40) gives 120, the width is 960 and the height
                        // is (int)(960 * 0.5625) = 540.
                        int screenWidth = ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()) - ScreenUtils.dp2px(NTAdSDK.getAppContext(), 40);
                        ViewGroup.LayoutParams layoutParams = ivSplashAdImage.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = (int) (screenWidth * 0.5625f);
                        ivSplashAdImage.setLayoutParams(layoutParams);
                        //显示图片
                        NTAdImageLoader.displayImage(adBean.getImageUrl(), ivSplashAdImage, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                adBean.recordImpression(isCustom ? adContainer : adView);
                            }

                            @Override
                            public void disPlayFailed(String msg) {
                                LogUtil.e(TAG + msg);

                            }
                        });
                        // The logo strip becomes visible as soon as either logo image loads. If
                        // both fail, it keeps whatever visibility the layout gives it.
                        NTAdImageLoader.displayImage(adBean.getBaiduLogoUrl(), ivBaiduLogo, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                llLogoContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void disPlayFailed(String msg) {
                                LogUtil.e(TAG + msg);

                            }
                        });
                        NTAdImageLoader.displayImage(adBean.getAdLogoUrl(), ivBaiduAdLogo, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                llLogoContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void disPlayFailed(String msg) {
                                LogUtil.e(TAG + msg);

                            }
                        });
                        // Tapping the logo strip opens a fixed external link instead of the ad.
                        llLogoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlOpenUtil.getInstance().openLink(activity, "http://yingxiao.baidu.com", "");
                            }
                        });
                        // Click path for non-custom mode: any tap on adView is passed to
                        // handleClick and reported with empty strings and false flags.
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FastClickCheck.check(view);
                                adBean.handleClick(adView);
                                splashAdCallBack.onAdClicked("", "", false, false);

                            }
                        });
                        //跳过
                        skipView.setVisibility(View.VISIBLE);
                        // Example: with getMistakeCTR() = 20, draws 0–19 give false and draws
                        // 20–99 give true, so the skip view accepts the action on about 80 of 100
                        // showings. A value of 0 always gives true, and 100 or more never does.
                        Random random = new Random();
                        int i = random.nextInt(100);
                        skipView.setIsAcceptAction(i >= adi.getMistakeCTR());
                        // Skip reports the dismissal itself, then cancels the timer so that
                        // onFinish cannot report it again.
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                splashAdCallBack.onAdDismissed();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                        });
                        //回传数据
                        if (isCustom) {
                            // Custom mode: the caller receives a separate container holding only
                            // the ad image, stretched FIT_XY to adWidth × adHeight. The title and
                            // button text travel as onAdSuccess arguments instead.
                            NativeAdContainer nativeAdContainer = (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_splash_view_custom, null);
                            ImageView imageView = nativeAdContainer.findViewById(R.id.iv_splash_ad_image);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            NTAdImageLoader.displayImage(adBean.getImageUrl(), imageView, new NTAdImageLoader.DisplayCallBack() {
                                @Override
                                public void disPlaySuccess() {

                                }

                                @Override
                                public void disPlayFailed(String msg) {
                                    LogUtil.e(TAG + msg);
                                }
                            });
                            // In custom mode, clicks are taken from adContainer itself, because
                            // adView is not displayed.
                            adContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FastClickCheck.check(view);
                                    adBean.handleClick(adContainer);
                                    splashAdCallBack.onAdClicked("", "", false, false);
                                }
                            });
                            splashAdCallBack.onAdSuccess(nativeAdContainer, adi.getIsFullScreen() == 1, TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle(), adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");
                        } else {
                            // Passes a null view because in this mode the code adds adView to
                            // adContainer itself, just below.
                            splashAdCallBack.onAdSuccess(null, adi.getIsFullScreen() == 1, TextUtils.isEmpty(adBean.getTitle()) ? "" : adBean.getTitle(), adBean.isNeedDownloadApp() ? "立即下载" : "立即查看");

                        }
                        //添加
                        if (!isCustom) {
                            // adView is attached only after onAdSuccess has been called.
                            adContainer.addView(adView);
                        }
                        isAdSuccess = true;
                        // Example: showTime 5000 gives a 5050 ms countdown. It ticks about once a
                        // second with the remaining milliseconds, then onFinish reports the
                        // dismissal.
                        countDownTimer = new CountDownTimer(showTime + 50, 1000) {
                            @Override
                            public void onTick(long l) {
                                splashAdCallBack.onAdTick(l);
                            }

                            @Override
                            public void onFinish() {
                                splashAdCallBack.onAdDismissed();
                            }
                        };
                        countDownTimer.start();
                        // Exposure is reported right away, whether or not the main image
                        // impression has been recorded yet.
                        splashAdCallBack.onSplashAdExposure();

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(TAG + e.getMessage());
                        if (!isAdSuccess) {
                            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adi);
                        }
                    }
                } else {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adi);
                }
            }

            @Override
            public void onNativeFail(int errorCode, String msg) {
                LogUtil.e(TAG + msg);
                splashAdCallBack.onAdError("9300", errorCode, msg, adi);
            }

            @Override
            public void onNoAd(int i, String msg) {
                // No fill is reported the same way as a failure, using the SDK's code and message.
                LogUtil.e(TAG + msg);
                splashAdCallBack.onAdError("9300", i, msg, adi);
            }

            // Landing-page and video-download events are not used by this splash flow.
            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });


    }
}
