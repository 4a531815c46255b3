package com.valmevik.ntadsdk.ad.oppo.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * Interstitial adapter that shows the ad in a platform window. The container argument is never
 * touched here.
 */
public class OppoScreenAd extends BaseScreenAd {

    private InterstitialAd mInterstitialAd;
    private final String TAG = "Oppo插屏广告:";

    @Override
    public void showScreenAd(Activity activity, String chainType, ViewGroup container,boolean isDebug, ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            mInterstitialAd = new InterstitialAd(activity, adConfigsBean.getPlacementID());
            mInterstitialAd.setAdListener( new IInterstitialAdListener() {

                @Override
                public void onAdReady() {
                    LogUtil.e("Oppo插屏广告:onAdReady");
                    // The ad is shown as soon as it is ready, and success is reported only after
                    // showAd has been called.
                    mInterstitialAd.showAd();
                    screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                }

                @Override
                public void onAdClose() {
                    LogUtil.e("Oppo插屏广告:onAdClose");
                    screenAdImageLoadCallBack.onScreenClose();
                }

                @Override
                public void onAdShow() {
                    LogUtil.e("Oppo插屏广告:广告展示成功");
                    screenAdImageLoadCallBack.onScreenImageAdExposure();
                }

                @Override
                public void onAdFailed(int i, String s) {
                    LogUtil.e("Oppo插屏广告:"+i+s);
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",i,s,adConfigsBean);
                }

                @Override
                public void onAdClick() {
                    // As in the native screen adapter, a click reports close first and then click.
                    screenAdImageLoadCallBack.onScreenClose();
                    screenAdImageLoadCallBack.onScreenImageClicked("","",false,false);
                }

                @Override
                public void onAdFailed(String s) {

                }
            });
            mInterstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Oppo插屏广告:"+e.getMessage());
            // Any failure while constructing or loading is reported as 93003 with the exception
            // message.
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93003,e.getMessage(),adConfigsBean);
        }
    }


}
