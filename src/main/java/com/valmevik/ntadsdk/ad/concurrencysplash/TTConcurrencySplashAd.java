package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * 头条sdk开屏广告：showSplashAd只加载，showAd(5)时把SDK的开屏view放入容器，倒计时与跳过由SDK处理
 */
public class TTConcurrencySplashAd extends BaseConcurrencySplashAd {
    private final String TAG = "头条sdk开屏广告:";
    private TTSplashAd mSplashAd;
    private ViewGroup viewGroup;
    private SplashManagerAdCallBack splashAdCallBack;

    @Override
    public void showSplashAd(Activity activity, String splashPlaceId, ViewGroup viewGroup, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, boolean isCustom, int viewWidth, int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.viewGroup = viewGroup;
        this.splashAdCallBack = splashAdCallBack;
        skipView.setVisibility(View.GONE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigsBean.getPlacementID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()), ScreenUtils.getScreenHeight(NTAdSDK.getAppContext()))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG + message);
                splashAdCallBack.onAdLoaded(5, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onTimeout() {
                LogUtil.e(TAG + "加载超时");
                splashAdCallBack.onAdLoaded(5, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", 93001, "加载超时", adConfigsBean);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    splashAdCallBack.onAdLoaded(5, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                mSplashAd = ttSplashAd;
                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                splashAdCallBack.onAdLoaded(5, adConfigsBean, true);
            }
        }, fetchDelay);
    }

    @Override
    public void showAd(int adType) {
        if (viewGroup == null || adType != 5 || mSplashAd == null) {
            return;
        }
        mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onAdShow(View view, int type) {
                splashAdCallBack.onSplashAdExposure();
            }

            @Override
            public void onAdSkip() {
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onAdTimeOver() {
                splashAdCallBack.onAdDismissed();
            }
        });
        View splashView = mSplashAd.getSplashView();
        if (splashView != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(splashView);
        }
    }
}
