package com.valmevik.ntadsdk.ad.gdt.templatead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * 广点通模版图片广告：渲染成功后把模板view交给管理类
 */
public class GDTImageTemplateAd extends BaseImageAd {
    private final String TAG = "广点通模版图片广告:";
    private NativeExpressADView mAdView;

    @Override
    public void showImageAd(Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, ImageOptionsBean options,
                            boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        ADSize adSize = new ADSize(adConfigsBean.getWidth() > 0 ? adConfigsBean.getWidth() : ADSize.FULL_WIDTH,
                adConfigsBean.getHeight() > 0 ? adConfigsBean.getHeight() : ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adConfigsBean.getPlacementID(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                callBack.onImageAdError("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                mAdView = list.get(0);
                mAdView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                mAdView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                callBack.onImageAdError("9300", 93001, "渲染失败", adConfigsBean);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                callBack.onImageAdShow(view, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean("", "", showCloseButton));
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                callBack.onImageAdExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                callBack.onImageAdClicked("", "", false, false);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                callBack.onImageAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }
        });
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
    }

    @Override
    public void adDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void adPause() {
    }

    @Override
    public void adResume() {
    }
}
