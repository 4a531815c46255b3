/*
 * Runs a splash ad in two steps. fetchAdOnly starts loading, and the load callback then hands the
 * SplashAD to the SplashAdControllerCallBack, reports success and shows the ad in the container.
 * The listener also reports zoom-out support, and both zoom-out and dismissal are reported as
 * onAdDismissed. The controller callback is fixed at construction, while mSplashAD is replaced on
 * each showSplashAd call.
 */
package com.valmevik.ntadsdk.ad.gdt.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.SplashAdControllerCallBack;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

public class GDTVSplashAd extends BaseSplashAd {
    private final String TAG = "广点通V+ 开屏广告:";
    /**
     * Assigned from the constructor call inside showSplashAd; onADLoaded reads it to pass to the
     * controller callback and to call showAd.
     */
    private SplashAD mSplashAD;
    private SplashAdControllerCallBack splashAdControllerCallBack;

    public GDTVSplashAd(SplashAdControllerCallBack splashAdControllerCallBack) {
        this.splashAdControllerCallBack = splashAdControllerCallBack;
    }

    @Override
    public void showSplashAd(Activity activity, String adTag, final ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int mCurrentSplashType, final int adTimeLimit, boolean IsFullRequest, int splashspacedesire, int limitgdtcallbackproportion, final SplashManagerAdCallBack splashAdCallBack) {
        try {
            // The timeout passed is adTimeLimit seconds in milliseconds, so 3 becomes 3000.
            mSplashAD = new SplashAD(activity, adConfigsBean.getPlacementID(), new SplashADZoomOutListener() {
                @Override
                public void onZoomOut() {
                    splashAdCallBack.onAdDismissed();
                }

                @Override
                public boolean isSupportZoomOut() {
                    // Reports zoom-out support to the SDK; when onZoomOut fires, it is handled
                    // like a dismissal.
                    return true;
                }

                @Override
                public void onADDismissed() {
                    splashAdCallBack.onAdDismissed();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e(TAG + adError.getErrorMsg());
                    splashAdCallBack.onAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
                }

                @Override
                public void onADClicked() {
                    splashAdCallBack.onAdClicked("", "", false, false);
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    splashAdCallBack.onAdTick(millisUntilFinished);
                }

                @Override
                public void onADExposure() {
                    LogUtil.e("onADExposure");
                    splashAdCallBack.onSplashAdExposure();
                }

                @Override
                public void onZoomOutPlayFinish() {

                }

                @Override
                public void onADPresent() {

                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    // On load, the controller callback first gets the SplashAD, then success is
                    // reported, then display into adContainer begins. adContainer is final so the
                    // listener can capture it.
                    splashAdControllerCallBack.onAdShow(mSplashAD);
                    LogUtil.e("onADLoaded"+ adConfigsBean.getMistakeCTR());
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                    mSplashAD.showAd(adContainer);
                }
            }, adTimeLimit * 1000);
            // This call only loads; display waits for onADLoaded, which calls showAd.
            mSplashAD.fetchAdOnly();
            mSplashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from building or fetching the ad are reported as an error with code 93003
            // and the exception message.
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
