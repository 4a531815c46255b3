package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广点通自渲染2.0开屏广告：加载后先做好广告view，showAd(21)时才绑定、放入容器并开始倒计时
 */
public class GDTConcurrencySplashNativeAd2 extends BaseConcurrencySplashAd {
    private final String TAG = "广点通自渲染2.0开屏广告:";
    private final List<View> clickViews;
    private NativeUnifiedADData mAdData;
    private NativeAdContainer mAdView;
    private Activity activity;
    private ViewGroup adContainer;
    private NTSkipView skipView;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private SplashManagerAdCallBack splashAdCallBack;
    private boolean isCustom;
    private int showTime;
    private CountDownTimer countDownTimer;

    /**
     * @param clickViews 自定义开屏时宿主可点击的控件
     */
    public GDTConcurrencySplashNativeAd2(List<View> clickViews) {
        this.clickViews = clickViews;
    }

    @Override
    public void showSplashAd(final Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, final boolean isCustom, final int viewWidth, final int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.splashAdCallBack = splashAdCallBack;
        this.isCustom = isCustom;
        this.showTime = showTime;
        NativeUnifiedAD adManager = new NativeUnifiedAD(activity, adConfigsBean.getPlacementID(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdLoaded(21, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                mAdData = list.get(0);
                mAdData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                final String title = TextUtils.isEmpty(mAdData.getTitle()) ? "" : mAdData.getTitle();
                final String desc = mAdData.isAppAd() ? "立即下载" : "立即查看";
                mAdView = (NativeAdContainer) View.inflate(activity, isCustom ? R.layout.nt_layout_splash_view_custom : R.layout.nt_layout_gdt_native2_splash_custom, null);
                ImageView ivImage = mAdView.findViewById(R.id.iv_splash_ad_image);
                if (!isCustom) {
                    ((TextView) mAdView.findViewById(R.id.tv_splash_ad_title)).setText(title);
                    ((TextView) mAdView.findViewById(R.id.tv_splash_ad_confirm)).setText(desc);
                }
                int width = isCustom ? viewWidth : ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.getLayoutParams().width = width;
                ivImage.getLayoutParams().height = isCustom ? viewHeight : (int) (width * 0.5625f);
                ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                NTAdImageLoader.displayImage(mAdData.getImgUrl(), ivImage, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        splashAdCallBack.onAdSuccess(isCustom ? mAdView : null, adConfigsBean.getIsFullScreen() == 1, title, desc);
                        splashAdCallBack.onAdLoaded(21, adConfigsBean, true);
                    }

                    @Override
                    public void disPlayFailed(String message) {
                        LogUtil.e(TAG + message);
                        splashAdCallBack.onAdLoaded(21, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", 93001, message, adConfigsBean);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                splashAdCallBack.onAdLoaded(21, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }
        });
        adManager.loadData(1);
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != 21 || mAdView == null) {
            return;
        }
        List<View> clickableViews = new ArrayList<>();
        if (isCustom && clickViews != null) {
            clickableViews.addAll(clickViews);
        } else {
            clickableViews.add(mAdView);
        }
        mAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
            }

            @Override
            public void onADClicked() {
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onADError(AdError adError) {
                splashAdCallBack.onAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        mAdData.bindAdToView(activity, mAdView, null, clickableViews);
        if (!isCustom) {
            adContainer.addView(mAdView);
        }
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
