package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * 快手sdk开屏广告：showSplashAd只加载，showAd(183)时取SDK的开屏view放入容器
 */
public class KSConcurrencySplashAd extends BaseConcurrencySplashAd {
    private final String TAG = "快手sdk 开屏广告:";
    private KsSplashScreenAd mSplashAd;
    private Activity activity;
    private ViewGroup adContainer;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private SplashManagerAdCallBack splashAdCallBack;

    @Override
    public void showSplashAd(Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, boolean isCustom, int viewWidth, int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.adConfigsBean = adConfigsBean;
        this.splashAdCallBack = splashAdCallBack;
        skipView.setVisibility(View.GONE);
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).adNum(1).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + message);
                    splashAdCallBack.onAdLoaded(183, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", code, message, adConfigsBean);
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    mSplashAd = ksSplashScreenAd;
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                    splashAdCallBack.onAdLoaded(183, adConfigsBean, true);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            splashAdCallBack.onAdLoaded(183, adConfigsBean, false);
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != 183 || mSplashAd == null) {
            return;
        }
        View view = mSplashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                splashAdCallBack.onAdClicked("", "", false, false);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                LogUtil.e(TAG + extra);
                splashAdCallBack.onAdError("9300", code, extra, adConfigsBean);
            }

            @Override
            public void onAdShowEnd() {
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onAdShowStart() {
                splashAdCallBack.onSplashAdExposure();
            }

            @Override
            public void onSkippedAd() {
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        adContainer.removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.addView(view);
    }
}
