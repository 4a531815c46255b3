package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.valmevik.ntadsdk.NTAdSDK;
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
 * 头条信息流自渲染开屏广告：加载后先做好广告view，showAd(141)时才放入容器并开始倒计时
 */
public class TTConcurrencySplashFeedAd extends BaseConcurrencySplashAd {
    private final String TAG = "头条信息流自渲染开屏广告:";
    private TTFeedAd mFeedAd;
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
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()), ScreenUtils.getScreenHeight(NTAdSDK.getAppContext()))
                .setAdCount(1)
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                splashAdCallBack.onAdLoaded(141, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdLoaded(141, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                try {
                    mFeedAd = list.get(0);
                    final String title = TextUtils.isEmpty(mFeedAd.getTitle()) ? "" : mFeedAd.getTitle();
                    mAdView = View.inflate(activity, R.layout.nt_layout_tt_feed_splash, null);
                    ((TextView) mAdView.findViewById(R.id.tv_splash_ad_title)).setText(title);
                    ImageView ivImage = mAdView.findViewById(R.id.iv_splash_ad_image);
                    FrameLayout flVideo = mAdView.findViewById(R.id.iv_splash_ad_video);
                    final NativeAdContainer customView = isCustom ? (NativeAdContainer) View.inflate(activity, R.layout.nt_layout_splash_view_custom, null) : null;
                    if (isCustom) {
                        ivImage = customView.findViewById(R.id.iv_splash_ad_image);
                        flVideo = customView.findViewById(R.id.iv_splash_ad_video);
                    }
                    int width = isCustom ? viewWidth : ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40);
                    int height = isCustom ? viewHeight : (int) (width * 0.5625f);
                    if (mFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO && mFeedAd.getAdView() != null) {
                        ivImage.setVisibility(View.GONE);
                        flVideo.setVisibility(View.VISIBLE);
                        flVideo.getLayoutParams().width = width;
                        flVideo.getLayoutParams().height = height;
                        flVideo.addView(mFeedAd.getAdView());
                        splashAdCallBack.onAdSuccess(customView, adConfigsBean.getIsFullScreen() == 1, title, "");
                        splashAdCallBack.onAdLoaded(141, adConfigsBean, true);
                    } else if (mFeedAd.getImageList() != null && !mFeedAd.getImageList().isEmpty()) {
                        ivImage.setVisibility(View.VISIBLE);
                        flVideo.setVisibility(View.GONE);
                        ivImage.getLayoutParams().width = width;
                        ivImage.getLayoutParams().height = height;
                        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        NTAdImageLoader.displayImage(mFeedAd.getImageList().get(0).getImageUrl(), ivImage, new NTAdImageLoader.DisplayCallBack() {
                            @Override
                            public void disPlaySuccess() {
                                splashAdCallBack.onAdSuccess(customView, adConfigsBean.getIsFullScreen() == 1, title, "");
                                splashAdCallBack.onAdLoaded(141, adConfigsBean, true);
                            }

                            @Override
                            public void disPlayFailed(String message) {
                                LogUtil.e(TAG + message);
                                splashAdCallBack.onAdLoaded(141, adConfigsBean, false);
                                splashAdCallBack.onAdError("9300", 93001, message, adConfigsBean);
                            }
                        });
                    } else {
                        splashAdCallBack.onAdLoaded(141, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", 93001, "没有广告素材", adConfigsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    splashAdCallBack.onAdLoaded(141, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
                }
            }
        });
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != 141 || mAdView == null) {
            return;
        }
        if (!isCustom) {
            adContainer.addView(mAdView);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(isCustom ? adContainer : mAdView);
        mFeedAd.registerViewForInteraction(adContainer, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd nativeAd) {
                FastClickCheck.check(view);
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onAdShow(TTNativeAd nativeAd) {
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
