/*
 * Loads a unified interstitial in its full-screen form and shows it from the load callback,
 * reporting load, exposure, click and close events to a ScreenManagerAdImageLoadCallBack.
 * showScreenAd does all the setup in one pass: it builds the ad with the placement ID, sets the
 * video policy, starts the load and attaches the download-confirm listener. A click both reports
 * to the callback and closes the ad.
 */
package com.valmevik.ntadsdk.ad.gdt.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Interstitial adapter that loads the full-screen form of the unified interstitial and shows it
 * once load success is reported.
 */
public class GDTFullScreenAd2 extends BaseScreenAd {
    private final String TAG = "广点通全屏视频sdk插屏2.0广告:";
    /**
     * The anonymous listener reads the ad through this field because the listener is created in
     * the same expression whose result is assigned here.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD;

    @Override
    public void showScreenAd(final Activity context, String s, ViewGroup viewGroup, boolean adPositionisClose, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            unifiedInterstitialAD = new UnifiedInterstitialAD(context, adConfigsBean.getPlacementID(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                    // context is declared final so that the anonymous listener can capture it for
                    // showFullScreenAD.
                    unifiedInterstitialAD.showFullScreenAD(context);
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e(TAG + adError.getErrorMsg());
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    screenAdImageLoadCallBack.onScreenImageAdExposure();
                }

                @Override
                public void onADClicked() {
                    screenAdImageLoadCallBack.onScreenImageClicked("", "", false, false);
                    // After the click is reported, the ad is closed right away, so a click also
                    // ends the full-screen display.
                    unifiedInterstitialAD.close();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    screenAdImageLoadCallBack.onScreenClose();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
            unifiedInterstitialAD.setVideoPlayPolicy(1);//设置该全屏广告的视频播放策略
            // Only loadFullScreenAD is called here. The ad is shown from onADReceive.
            unifiedInterstitialAD.loadFullScreenAD();
            unifiedInterstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while building, configuring or loading the ad is reported as a
            // load failure with code 93003 and the exception's message, which may be null.
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
