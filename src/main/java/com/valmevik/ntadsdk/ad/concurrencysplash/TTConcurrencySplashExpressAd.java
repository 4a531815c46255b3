package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.List;
import java.util.Random;

/**
 * 头条个性化模板开屏广告：加载并渲染后等待showAd(130)，自定义开屏时view交给宿主
 */
public class TTConcurrencySplashExpressAd extends BaseConcurrencySplashAd {
    private final String TAG = "头条个性化模板开屏广告:";
    private TTNativeExpressAd mExpressAd;
    private View mAdView;
    private ViewGroup adContainer;
    private NTSkipView skipView;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private SplashManagerAdCallBack splashAdCallBack;
    private boolean isCustom;
    private int showTime;
    private CountDownTimer countDownTimer;

    @Override
    public void showSplashAd(Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, final boolean isCustom, int viewWidth, int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.adContainer = adContainer;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.splashAdCallBack = splashAdCallBack;
        this.isCustom = isCustom;
        this.showTime = showTime;
        float width = ScreenUtils.px2dp(activity, isCustom ? viewWidth : ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()));
        float height = ScreenUtils.px2dp(activity, isCustom ? viewHeight : ScreenUtils.getScreenHeight(NTAdSDK.getAppContext()));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                splashAdCallBack.onAdLoaded(130, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdLoaded(130, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                mExpressAd = list.get(0);
                mExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        splashAdCallBack.onAdClicked("", "", false, false);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.e(TAG + msg);
                        splashAdCallBack.onAdLoaded(130, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", code, msg, adConfigsBean);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mAdView = view;
                        splashAdCallBack.onAdSuccess(isCustom ? view : null, adConfigsBean.getIsFullScreen() == 1, "", "");
                        splashAdCallBack.onAdLoaded(130, adConfigsBean, true);
                    }
                });
                mExpressAd.render();
            }
        });
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != 130 || mAdView == null) {
            return;
        }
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
