package com.valmevik.ntadsdk.ad.baidu.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseFastAd;
import com.valmevik.ntadsdk.itr.manager.FastManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTFastAdView;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.List;
import java.util.Random;

/**
 * 百度自渲染快速广告：图片加载后放进容器并记录曝光，点击交给百度处理，展示时长到后关闭
 */
public class BaiduFastNativeAd extends BaseFastAd {
    private final String TAG = "百度自渲染快速广告:";

    @Override
    public void adDestroy() {
        cancelClose();
    }

    @Override
    public void adResume() {
    }

    @Override
    public void showFastAd(final Activity activity, String fastPlaceId, NTFastAdView fastAdView, final ViewGroup adContainer, boolean isShowCloseButton, final FastAdConfigBean.AdConfigsBean adConfigsBean, final FastManagerAdCallBack callBack) {
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(activity, adConfigsBean.getPlacementID()).loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                if (ads == null || ads.isEmpty()) {
                    callBack.onFastAdError("9300", 93001, "没有广告", adConfigsBean);
                    return;
                }
                callBack.onFastAdLoadSuccess();
                final NativeResponse ad = ads.get(0);
                final View adView = View.inflate(activity, R.layout.nt_layout_tt_feed_fast, null);
                adView.findViewById(R.id.rl_ad_container).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(activity, adConfigsBean.getHeight())));
                ((TextView) adView.findViewById(R.id.tv_banner_title)).setText(ad.getTitle());
                ((TextView) adView.findViewById(R.id.tv_banner_desc)).setText(ad.isNeedDownloadApp() ? "立即下载" : "立即查看");
                NTSkipImageView close = adView.findViewById(R.id.iv_banner_close);
                close.setVisibility(adConfigsBean.getShowCloseButton() == 1 ? View.VISIBLE : View.GONE);
                close.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onFastAdClose();
                    }
                });
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ((LinearLayout) adView.findViewById(R.id.ll_banner_adview_container)).addView(image, new LinearLayout.LayoutParams(-1, -1));
                NTAdImageLoader.displayImage(ad.getImageUrl(), image, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        ad.recordImpression(adView);
                        callBack.onFastAdExposure();
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        LogUtil.e(TAG + error);
                        callBack.onFastAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                adView.findViewById(R.id.rl_ad_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.handleClick(v);
                        callBack.onFastAdClicked("", "", ad.isNeedDownloadApp(), false);
                    }
                });
                postClose(adContainer, callBack, adConfigsBean);
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                LogUtil.e(TAG + message);
                callBack.onFastAdError("9300", errorCode, message, adConfigsBean);
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                LogUtil.e(TAG + message);
                callBack.onFastAdError("9300", errorCode, message, adConfigsBean);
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
