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
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * Banner adapter that loads one native template ad and gives the manager an inflated wrapper
 * holding the ad view.
 */
public class OppoBannerNativeExpressAd extends BaseBannerAd {

    private NativeTempletAd mNativeTempletAd;
    private final String TAG = "Oppo原生模板渲染 Banner广告:";

    @Override
    public void showBannerAd(Activity activity,boolean isDebug, String adSource, String chainType, int mSArrayIndex, ViewGroup bannerContainer, String  userId, boolean downLoadShowDialog, BannerAdConfigBean.AdConfigsBean adConfigsBean, BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack bannerAdSizeCallBack,int mErrorLimitNumber) {

        try {
            // Listener callbacks can fire only after loadAd below. A failure while constructing or
            // loading goes to the outer catch and is reported as 93003 with the exception message.
            mNativeTempletAd =   new NativeTempletAd(activity, adConfigsBean.getPlacementID(), null, new INativeTempletAdListener() {
                @Override
                public void onAdSuccess(List<INativeTempletAdView> list) {
                    try {
                        // A null or empty list is reported as 93001. Only the first ad in the list
                        // is used.
                        if(list != null && list.size() >0){
                            // Success is reported before the view is built, so an exception
                            // further down sends 93003 after success has already gone out.
                            bannerAdCallBack.onBannerAdSuccess();
                            INativeTempletAdView mNativeTempletAdView =  list.get(0);
                            View expressAdView = View.inflate(activity, R.layout.nt_layout_ks_express_banner, null);
                            LinearLayout expressContainer = expressAdView.findViewById(R.id.ll_ad);
                            // When the ad view is null, nothing is shown and no error is reported.
                            if(mNativeTempletAdView.getAdView() != null){
                                expressContainer.removeAllViews();
                                expressContainer.addView(mNativeTempletAdView.getAdView());
                                // render runs after the ad view is attached. Its result arrives in
                                // onRenderSuccess or onRenderFailed.
                                mNativeTempletAdView.render();
                                // The manager gets the inflated wrapper, not the raw ad view.
                                bannerAdCallBack.onBannerAdShow(expressAdView);
                            }
                        }else{
                            LogUtil.e("Oppo原生模板渲染 Banner广告:广告数据为空");
                            bannerAdCallBack.onBannerAdError("9300",93001,"广告数据为空",adConfigsBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtil.e("Oppo原生模板渲染 Banner广告:广告异常");
                        bannerAdCallBack.onBannerAdError("9300",93003,e.getMessage(),adConfigsBean);
                    }
                }

                @Override
                public void onAdFailed(NativeAdError nativeAdError) {
                    LogUtil.e("Oppo原生模板渲染 Banner广告:"+nativeAdError.code+nativeAdError.msg);
                    bannerAdCallBack.onBannerAdError("9300",nativeAdError.code,nativeAdError.msg,adConfigsBean);
                }

                @Override
                public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                    bannerAdCallBack.onBannerAdClicked("","",false,false);
                }

                @Override
                public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                    bannerAdCallBack.onBannerAdClose();
                }

                @Override
                public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                    // Exposure is counted on render success. onAdShow stays empty so exposure is
                    // reported only once.
                    LogUtil.e("Oppo原生模板渲染 Banner广告:广告展示成功");
                    bannerAdCallBack.onBannerAdExposure();
                }

                @Override
                public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.e("Oppo原生模板渲染 Banner广告:"+nativeAdError.msg);
                    bannerAdCallBack.onBannerAdError("9300",nativeAdError.code,nativeAdError.msg,adConfigsBean);
                }

                @Override
                public void onAdShow(INativeTempletAdView iNativeTempletAdView) {

                }
            });
            mNativeTempletAd.loadAd();
        }catch (Exception e){
            LogUtil.e("Oppo原生模板渲染 Banner广告:"+e.getMessage());
            e.printStackTrace();
            bannerAdCallBack.onBannerAdError("9300",93003,e.getMessage(),adConfigsBean);
        }
    }

    @Override
    public void adDestroy() {
        // Needs an earlier showBannerAd call, because mNativeTempletAd is only assigned there.
        mNativeTempletAd.destroyAd();
    }

    @Override
    public void adResume() {

    }
}
