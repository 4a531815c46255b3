/*
 * Loads a unified interstitial and shows it as a popup window once the load succeeds, reporting
 * load, exposure, click and close to a ScreenManagerAdImageLoadCallBack. Unlike GDTFullScreenAd2,
 * a click is only reported and the ad stays open. showScreenAd attaches the media listener, the
 * download-confirm listener and the video play policy before calling loadAD, so all of them are in
 * place when loading starts.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GDTScreenAd2 extends BaseScreenAd {
    private final String TAG = "广点通sdk插屏2.0广告:";
    /**
     * Read by onADReceive to show the popup. It holds the object returned by the enclosing
     * constructor call and is assigned before loadAD starts loading.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD;

    @Override
    public void showScreenAd(Activity context, String s, ViewGroup viewGroup, boolean adPositionisClose, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            unifiedInterstitialAD = new UnifiedInterstitialAD(context, adConfigsBean.getPlacementID(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                    // Display starts only here, from the load callback, and uses the popup form
                    // rather than full screen; load success is reported to the callback first.
                    unifiedInterstitialAD.showAsPopupWindow();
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
                    // Only the click is reported. Unlike the full-screen variant, the ad is not
                    // closed here, so it stays open until its own close event.
                    screenAdImageLoadCallBack.onScreenImageClicked("", "", false, false);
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
            unifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady(long l) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
            unifiedInterstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            unifiedInterstitialAD.setVideoPlayPolicy(1);
            // loadAD is the last step, after every listener and setting above is in place; the ad
            // is then shown from onADReceive.
            unifiedInterstitialAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during construction, listener setup or loading becomes a load failure
            // with code 93003; the message may be null.
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
