package com.valmevik.ntadsdk.ad.oppo.nativead2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * OPPO原生自渲染2.0 Banner广告：图片加载完成后展示，曝光与点击由SDK绑定的view回调
 */
public class OppoBannerNativeAd2 extends BaseBannerAd {
    private final String TAG = "OPPO原生自渲染2.0 Banner广告:";
    private NativeAdvanceAd mNativeAdvanceAd;
    private INativeAdvanceData mAdData;

    @Override
    public void showBannerAd(final Activity activity, boolean updateAfterClicked, final String textColor, String imageColor, int interval, ViewGroup viewGroup,
                             String bannerPlaceId, final boolean showCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean,
                             final BannerManagerAdCallBack callBack, BannerAdSizeCallBack sizeCallBack, int adContainerWidth) {
        mNativeAdvanceAd = new NativeAdvanceAd(activity, adConfigsBean.getPlacementID(), new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list == null || list.isEmpty() || list.get(0).getImgFiles() == null || list.get(0).getImgFiles().isEmpty()) {
                    callBack.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onBannerAdSuccess();
                mAdData = list.get(0);
                View content = inflateBanner(activity, adConfigsBean, mAdData.getTitle(), mAdData.getDesc(), textColor, showCloseButton, callBack);
                final NativeAdvanceContainer adView = new NativeAdvanceContainer(activity);
                adView.addView(content);
                mAdData.setInteractListener(new INativeAdvanceInteractListener() {
                    @Override
                    public void onClick() {
                        callBack.onBannerAdClicked("", "", false, false);
                    }

                    @Override
                    public void onShow() {
                        callBack.onBannerAdExposure();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e(TAG + msg);
                        callBack.onBannerAdError("9300", code, msg, adConfigsBean);
                    }
                });
                NTAdImageLoader.displayImage(mAdData.getImgFiles().get(0).getUrl(), (ImageView) content.findViewById(R.id.iv_banner), new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onBannerAdShow(adView);
                        mAdData.bindToView(activity, adView, Collections.singletonList(content.findViewById(R.id.iv_banner)));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onBannerAdError("9300", 93001, error, adConfigsBean);
                    }
                });
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.e(TAG + msg);
                callBack.onBannerAdError("9300", code, msg, adConfigsBean);
            }
        });
        mNativeAdvanceAd.loadAd();
    }

    @Override
    public void adDestroy() {
        if (mAdData != null) {
            mAdData.release();
        }
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
        }
    }

    @Override
    public void adResume() {
    }
}
