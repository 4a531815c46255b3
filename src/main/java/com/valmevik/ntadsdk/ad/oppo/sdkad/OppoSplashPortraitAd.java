package com.valmevik.ntadsdk.ad.oppo.sdkad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.Random;

/**
 * Portrait splash adapter. bottomArea is the view passed to the platform as the area below the ad.
 */
public class OppoSplashPortraitAd extends BaseSplashAd {

    /**
     * Fetch timeout in milliseconds: 3000 is three seconds.
     */
    private final static int FETCH_TIME_OUT = 3000;
    private final String TAG = "Oppo竖屏开屏广告:";
    private View bottomArea;

    public OppoSplashPortraitAd(View view) {
        this.bottomArea = view;
    }

    @Override
    public void showSplashAd(Activity activity, String chainType, ViewGroup spashContainer, NTSkipView skipView, SplashAdConfigBean.AdConfigsBean adConfigsBean, int mScreenWidth, int mScreenHeight, boolean delayTime, int skipTime, int isReloadAd, SplashManagerAdCallBack splashAdCallBack) {

        // The window is made full screen before the request. Nothing in this class clears the flag
        // afterwards.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SplashAdParams build = new SplashAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .setShowPreLoadPage(false)
                .setBottomArea(bottomArea)
                .build();
        // The SplashAd instance is not kept, so this class has no handle to it after construction.
        new SplashAd(activity, adConfigsBean.getPlacementID(), new ISplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.e("Oppo竖屏开屏广告:onAdShow");
                try {
                    // Success is reported at show time with a null view. spashContainer is never
                    // passed to SplashAd.
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                    splashAdCallBack.onSplashAdExposure();
                    skipView.setVisibility(View.VISIBLE);
                    // nextInt(100) gives 0 to 99. With getMistakeCTR() at 30, the values 30 to 99
                    // pass, so the flag is true about 70% of the time. Below 0 it is always true;
                    // at 100 or above it is never true.
                    skipView.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the skip view dismisses through the manager callback
                            // directly.
                            splashAdCallBack.onAdDismissed();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("Oppo竖屏开屏广告:"+e.getMessage());
                    splashAdCallBack.onAdError("9300",93003,e.getMessage(),adConfigsBean);
                }
            }

            @Override
            public void onAdDismissed() {
                splashAdCallBack.onAdDismissed();
            }

            @Override
            public void onAdFailed(String s) {
                // The string-only failure always reports the fixed code 93001.
                splashAdCallBack.onAdError("9300",93001,s,adConfigsBean);
            }

            @Override
            public void onAdFailed(int i, String s) {
                LogUtil.e("Oppo竖屏开屏广告:"+i+s);
                splashAdCallBack.onAdError("9300",i,s,adConfigsBean);
            }

            @Override
            public void onAdClick() {
                splashAdCallBack.onAdClicked("","",false,false);
            }
        }, build);
    }
}
