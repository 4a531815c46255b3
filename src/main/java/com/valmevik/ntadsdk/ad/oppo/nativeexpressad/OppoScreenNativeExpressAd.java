package com.valmevik.ntadsdk.ad.oppo.nativeexpressad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * Screen adapter that puts a native template ad inside the caller's container rather than using a
 * platform window.
 */
public class OppoScreenNativeExpressAd extends BaseScreenAd {

    private NativeTempletAd mNativeTempletAd;
    private final String TAG = "Oppo原生模板渲染 插屏广告:";

    @Override
    public void showScreenAd(Activity activity, String chainType, ViewGroup container, boolean isDebug, ScreenAdConfigBean.AdConfigsBean adConfigsBean, ScreenManagerAdImageLoadCallBack screenAdImageLoadCallBack) {
        try {
            mNativeTempletAd = new NativeTempletAd(activity, adConfigsBean.getPlacementID(), null, new INativeTempletAdListener() {
                @Override
                public void onAdSuccess(List<INativeTempletAdView> list) {
                    try {
                        // Unlike the banner adapter, a null or empty list sends no callback at
                        // all. Only the first ad is used.
                        if(list != null && list.size() >0) {
                            // Load success is sent before the view is placed, so a later exception
                            // reports 93003 after success.
                            screenAdImageLoadCallBack.onScreenImageLoadSuccess();
                            INativeTempletAdView mNativeTempletAdView = list.get(0);
                            View mView = View.inflate(activity, R.layout.nt_layout_ks_express_screen, null);
                            LinearLayout mContainer = (LinearLayout) mView.findViewById(R.id.ll_ad);
                            View mAdView = mNativeTempletAdView.getAdView();
                            if(mAdView != null){
                                // If the layout has no ll_ad, the layout is still added to
                                // container, but without the ad view and without render.
                                if(mContainer != null){
                                    mContainer.removeAllViews();
                                    mContainer.addView(mAdView);
                                    mNativeTempletAdView.render();
                                }
                                // container is cleared first, so its previous content is replaced.
                                // A null container means nothing is shown, but success has already
                                // been reported.
                                if(container != null){
                                    container.removeAllViews();
                                    container.addView(mView);
                                }
                            }else{
                                // This case is only logged. The manager gets no error for a null
                                // ad view.
                                LogUtil.e("Oppo原生模板渲染 插屏广告:广告布局为空");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtil.e("Oppo原生模板渲染 插屏广告:"+e.getMessage());
                        screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93003,e.getMessage(),adConfigsBean);
                    }

                }

                @Override
                public void onAdFailed(NativeAdError nativeAdError) {
                    LogUtil.e("Oppo原生模板渲染 插屏广告:"+nativeAdError.code+nativeAdError.msg);
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",nativeAdError.code,nativeAdError.msg,adConfigsBean);
                }

                @Override
                public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                    // A click is reported as a close first and then as a click, so the manager
                    // ends the screen ad before it handles the click.
                    screenAdImageLoadCallBack.onScreenClose();
                    screenAdImageLoadCallBack.onScreenImageClicked("","",false,false);
                }

                @Override
                public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.e("Oppo原生模板渲染 插屏广告:广告展示成功");
                    // Here exposure follows onAdShow and onRenderSuccess stays empty, the reverse
                    // of the banner adapter.
                    screenAdImageLoadCallBack.onScreenImageAdExposure();
                }

                @Override
                public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                    screenAdImageLoadCallBack.onScreenClose();
                }

                @Override
                public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {

                }

                @Override
                public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.e("Oppo原生模板渲染 插屏广告:"+nativeAdError.code+nativeAdError.msg);
                    screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",nativeAdError.code,nativeAdError.msg,adConfigsBean);
                }
            });
            mNativeTempletAd.loadAd();
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e("Oppo原生模板渲染 插屏广告:"+e.getMessage());
            screenAdImageLoadCallBack.onScreenImageLoadFailed("9300",93003,e.getMessage(),adConfigsBean);
        }
    }


}
