package com.valmevik.ntadsdk.ad.baidu.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;

import java.util.List;

/**
 * 百度自渲染Banner广告：图片加载完成后展示并记录曝光，点击交给SDK处理
 */
public class BaiduBannerNativeAd extends BaseBannerAd {
    private final String TAG = "百度自渲染Banner广告:";

    @Override
    public void showBannerAd(final Activity activity, boolean updateAfterClicked, final String textColor, String imageColor, int interval, ViewGroup viewGroup,
                             String bannerPlaceId, final boolean showCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean,
                             final BannerManagerAdCallBack callBack, BannerAdSizeCallBack sizeCallBack, int adContainerWidth) {
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(activity, adConfigsBean.getPlacementID()).loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.isEmpty()) {
                    callBack.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    return;
                }
                callBack.onBannerAdSuccess();
                final NativeResponse response = list.get(0);
                final View adView = inflateBanner(activity, adConfigsBean, response.getTitle(), "", textColor, showCloseButton, callBack);
                NTAdImageLoader.displayImage(response.getImageUrl(), (ImageView) adView.findViewById(R.id.iv_banner), new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onBannerAdShow(adView);
                        response.recordImpression(adView);
                        callBack.onBannerAdExposure();
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onBannerAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        response.handleClick(v);
                        callBack.onBannerAdClicked("", "", response.isNeedDownloadApp(), false);
                    }
                });
            }

            @Override
            public void onNativeFail(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onBannerAdError("9300", code, message, adConfigsBean);
            }

            @Override
            public void onNoAd(int code, String message) {
                LogUtil.e(TAG + message);
                callBack.onBannerAdError("9300", code, message, adConfigsBean);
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
    public void adDestroy() {
    }

    @Override
    public void adResume() {
    }
}
