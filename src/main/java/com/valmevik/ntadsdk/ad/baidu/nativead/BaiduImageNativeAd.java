package com.valmevik.ntadsdk.ad.baidu.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.List;

/**
 * 百度自渲染图片广告：图片加载完成后展示并记录曝光，宿主未处理点击时交给SDK
 */
public class BaiduImageNativeAd extends BaseImageAd {
    private final String TAG = "百度自渲染图片广告:";

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, final ImageOptionsBean options,
                            final boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(context, adConfigsBean.getPlacementID()).loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.isEmpty()) {
                    callBack.onImageAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onAdSuccess();
                final NativeResponse response = list.get(0);
                final View adLayout = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
                NTAdImageLoader.displayImage(response.getImageUrl(), (ImageView) adLayout.findViewById(R.id.iv_ad), options, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onImageAdShow(adLayout, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean(response.getTitle(), "", showCloseButton));
                        response.recordImpression(adLayout);
                        callBack.onImageAdExposure();
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onImageAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                adLayout.findViewById(R.id.iv_ad).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!callBack.onImageAdClicked(response.getTitle(), "", response.isNeedDownloadApp(), false)) {
                            response.handleClick(v);
                        }
                    }
                });
            }

            @Override
            public void onNativeFail(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onImageAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onNoAd(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onImageAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        });
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
    }

    @Override
    public void adDestroy() {
    }

    @Override
    public void adPause() {
    }

    @Override
    public void adResume() {
    }
}
