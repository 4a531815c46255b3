package com.valmevik.ntadsdk.ad.oppo.nativead2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * OPPO原生自渲染2.0图片广告：图片加载完成后展示，曝光与点击由SDK绑定的view回调
 */
public class OppoImageNativeAd2 extends BaseImageAd {
    private final String TAG = "OPPO原生自渲染2.0图片广告:";
    private NativeAdvanceAd mNativeAdvanceAd;
    private INativeAdvanceData mAdData;
    private List<View> mClickedViews;

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, final ImageOptionsBean options,
                            final boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        mNativeAdvanceAd = new NativeAdvanceAd(context, adConfigsBean.getPlacementID(), new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list == null || list.isEmpty() || list.get(0).getImgFiles() == null || list.get(0).getImgFiles().isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                mAdData = list.get(0);
                final View content = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
                final NativeAdvanceContainer adView = new NativeAdvanceContainer(context);
                adView.addView(content);
                mAdData.setInteractListener(new INativeAdvanceInteractListener() {
                    @Override
                    public void onClick() {
                        callBack.onImageAdClicked(mAdData.getTitle(), "", false, false);
                    }

                    @Override
                    public void onShow() {
                        callBack.onImageAdExposure();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onImageAdError("9300", code, msg, adConfigsBean);
                    }
                });
                NTAdImageLoader.displayImage(mAdData.getImgFiles().get(0).getUrl(), (ImageView) content.findViewById(R.id.iv_ad), options, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onImageAdShow(adView, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean(mAdData.getTitle(), mAdData.getDesc(), showCloseButton));
                        mAdData.bindToView(context, adView, mClickedViews != null && !mClickedViews.isEmpty() ? mClickedViews
                                : Collections.singletonList(content.findViewById(R.id.iv_ad)));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onImageAdError("9300", 93001, error, adConfigsBean);
                    }
                });
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.e(TAG + msg);
                callBack.onImageAdError("9300", code, msg, adConfigsBean);
            }
        });
        mNativeAdvanceAd.loadAd();
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
        mClickedViews = clickViews;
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
    public void adPause() {
    }

    @Override
    public void adResume() {
    }
}
