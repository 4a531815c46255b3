package com.valmevik.ntadsdk.ad.baidu.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.List;
import java.util.Random;

/**
 * 百度自渲染插屏广告：图片加载后放进插屏容器并记录曝光，点击交给百度处理
 */
public class BaiduScreenNativeAd extends BaseScreenAd {
    private final String TAG = "百度自渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, final boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(activity, adConfigsBean.getPlacementID()).loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                if (ads == null || ads.isEmpty()) {
                    callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                final NativeResponse ad = ads.get(0);
                final View adView = View.inflate(activity, R.layout.nt_layout_gdt_native2_screen, null);
                ((TextView) adView.findViewById(R.id.tv_screen_desc)).setText(ad.getTitle());
                ((TextView) adView.findViewById(R.id.tv_screen_check)).setText(ad.isNeedDownloadApp() ? "立即下载" : "立即查看");
                NTSkipView close = adView.findViewById(R.id.tv_screen_close);
                close.setVisibility(isShowCloseButton ? View.VISIBLE : View.GONE);
                close.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onScreenClose();
                    }
                });
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ((LinearLayout) adView.findViewById(R.id.ll_screen_image)).addView(image, new LinearLayout.LayoutParams(-1, -1));
                NTAdImageLoader.displayImage(ad.getImageUrl(), image, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                        }
                        callBack.onScreenImageLoadSuccess();
                        ad.recordImpression(adView);
                        callBack.onScreenImageAdExposure();
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        LogUtil.e(TAG + error);
                        callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
                    }
                });
                adView.findViewById(R.id.ll_ad_screen_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.handleClick(v);
                        callBack.onScreenImageClicked("", "", ad.isNeedDownloadApp(), false);
                    }
                });
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                LogUtil.e(TAG + message);
                callBack.onScreenImageLoadFailed("9300", errorCode, message, adConfigsBean);
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                LogUtil.e(TAG + message);
                callBack.onScreenImageLoadFailed("9300", errorCode, message, adConfigsBean);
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
}
