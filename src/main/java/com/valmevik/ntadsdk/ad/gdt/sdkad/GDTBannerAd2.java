/*
 * Wraps the ad SDK's unified banner view behind BaseBannerAd. showBannerAd builds the view with
 * the placement ID from adConfigsBean, forwards each SDK event to the BannerManagerAdCallBack and
 * starts the load. The view is kept in a field so that adDestroy can release it later.
 */
package com.valmevik.ntadsdk.ad.gdt.sdkad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDTBannerAd2 extends BaseBannerAd {
    private final String TAG = "广点通sdk Banner2.0广告:";
    /**
     * Set by showBannerAd and read both from the listener's onADReceive and from adDestroy; it is
     * null until the first showBannerAd call.
     */
    private UnifiedBannerView unifiedBannerView;

    @Override
    public void showBannerAd(Activity context, final boolean isRealEvent, String adTag, String adPositionKey, int refreshTime, ViewGroup viewGroup
            , String type, boolean adPositionisClose, final BannerAdConfigBean.AdConfigsBean adConfigsBean, final BannerManagerAdCallBack bannerAdCallBack, BannerAdSizeCallBack adSizeCallBack, int maxHeightDp) {
        unifiedBannerView = new UnifiedBannerView(context, adConfigsBean.getPlacementID(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                bannerAdCallBack.onBannerAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }

            @Override
            public void onADReceive() {
                // Success is reported first, and then the loaded view itself is handed over
                // through onBannerAdShow.
                bannerAdCallBack.onBannerAdSuccess();
                bannerAdCallBack.onBannerAdShow(unifiedBannerView);
            }

            @Override
            public void onADExposure() {
                bannerAdCallBack.onBannerAdExposure();
            }

            @Override
            public void onADClosed() {
                bannerAdCallBack.onBannerAdClose();
            }

            @Override
            public void onADClicked() {
                bannerAdCallBack.onBannerAdClicked("", "", false, false);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });
        // Only 0 or a value from 30 to 120 reaches setRefresh. For example, 45 is applied, while
        // 10 or 150 skip the call and leave the view's refresh setting as it was.
        if (refreshTime == 0 || (refreshTime >= 30 && refreshTime <= 120)) {
            unifiedBannerView.setRefresh(refreshTime);
        }
        unifiedBannerView.loadAD();
        unifiedBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
    }

    @Override
    public void adDestroy() {
        // Covers the case where showBannerAd never ran, so the field is still null.
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
    }

    @Override
    public void adResume() {

    }
}
