package com.valmevik.ntadsdk.ad.oppo.sdkad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * Banner adapter on the platform BannerAd, whose view is available before loading starts.
 */
public class OppoBannerAd extends BaseBannerAd {

    private final String TAG = "Oppo Banner广告:";
    private BannerAd mBannerAd;

    /**
     * The parameter order is not the same as in the native template banner: the fifth argument is
     * named mErrorLimitNumber and the last one isReloadAd.
     */
    @Override
    public void showBannerAd(Activity activity,boolean isDebug, String adSource, String chainType, final int mErrorLimitNumber, ViewGroup bannerContainer, String userId, boolean downLoadShowDialog, BannerAdConfigBean.AdConfigsBean adConfigsBean, final BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack bannerAdSizeCallBack,int isReloadAd) {
        try {
            mBannerAd = new BannerAd(activity, adConfigsBean.getPlacementID());
            mBannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdShow() {
                    LogUtil.e("Oppo Banner广告:广告展示成功");
                    bannerAdCallBack.onBannerAdExposure();
                }

                @Override
                public void onAdFailed(int i, String s) {
                    bannerAdCallBack.onBannerAdError("9300",i,s,adConfigsBean);
                    LogUtil.e("Oppo Banner广告:"+s+"  "+i);
                }

                @Override
                public void onAdClick() {
                    bannerAdCallBack.onBannerAdClicked("","",false,false);
                }

                @Override
                public void onAdReady() {
                    LogUtil.e("onAdReady");
                    bannerAdCallBack.onBannerAdSuccess();
                }

                @Override
                public void onAdClose() {
                    bannerAdCallBack.onBannerAdClose();
                }

                @Override
                public void onAdFailed(String s) {

                }
            });
            // The view is handed out before loadAd, so onBannerAdShow fires ahead of onAdReady and
            // onAdShow.
            View mView = View.inflate(activity, R.layout.nt_layout_ks_express_banner,null);
            LinearLayout mContainer = (LinearLayout) mView.findViewById(R.id.ll_ad);
            View adView = mBannerAd.getAdView();
            // If getAdView returns null, the load still goes ahead, but no view is handed to the
            // manager.
            if(adView != null){
                if(mContainer != null){
                    mContainer.removeAllViews();
                    mContainer.addView(adView);
                }
                LogUtil.e("onBannerAdShow");
                // The manager gets the inflated wrapper that holds adView (adView already has it as parent).
                bannerAdCallBack.onBannerAdShow(mView);
            }
            mBannerAd.loadAd();
        }catch (Exception e){
            e.printStackTrace();
            bannerAdCallBack.onBannerAdError("9300",93003,e.getMessage(),adConfigsBean);
        }
    }


    @Override
    public void adDestroy() {
        // The null check makes destroy a no-op when showBannerAd never ran or failed before the
        // assignment.
        if(mBannerAd != null){
            mBannerAd.destroyAd();
        }
    }

    @Override
    public void adResume() {

    }
}
