package com.valmevik.ntadsdk.ad.gdt.templatead;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * 广点通模板渲染插屏广告：模板视图渲染成功后放进插屏容器
 */
public class GDTScreenTemplateAd extends BaseScreenAd {
    private final String TAG = "广点通模板渲染插屏广告:";

    @Override
    public void showScreenAd(Activity activity, String screenPlaceId, final ViewGroup adContainer, boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adConfigsBean.getPlacementID(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e(TAG + adError.getErrorMsg());
                    callBack.onScreenImageLoadFailed("9300", adError.getErrorCode(), adError.getErrorMsg(), adConfigsBean);
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    if (list == null || list.isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "联盟未返回广告", adConfigsBean);
                        return;
                    }
                    list.get(0).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    list.get(0).render();
                }

                @Override
                public void onRenderFail(NativeExpressADView view) {
                    callBack.onScreenImageLoadFailed("9300", 93001, "渲染失败", adConfigsBean);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                    callBack.onScreenImageLoadSuccess();
                }

                @Override
                public void onADExposure(NativeExpressADView view) {
                    callBack.onScreenImageAdExposure();
                }

                @Override
                public void onADClicked(NativeExpressADView view) {
                    callBack.onScreenImageClicked("", "", false, false);
                }

                @Override
                public void onADClosed(NativeExpressADView view) {
                    callBack.onScreenClose();
                    if (view != null) {
                        view.destroy();
                    }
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
            }).loadAD(1);
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
