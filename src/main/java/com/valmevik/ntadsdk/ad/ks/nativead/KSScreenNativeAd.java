package com.valmevik.ntadsdk.ad.ks.nativead;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 快手自渲染插屏广告：图片加载后放进插屏容器，曝光与点击来自快手
 */
public class KSScreenNativeAd extends BaseScreenAd {
    private final String TAG = "快手自渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, final boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim())).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.e(TAG + msg);
                    callBack.onScreenImageLoadFailed("9300", code, msg, adConfigsBean);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getImageList() == null || ads.get(0).getImageList().isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    final KsNativeAd ad = ads.get(0);
                    final View adView = View.inflate(activity, R.layout.nt_layout_gdt_native2_screen, null);
                    ((TextView) adView.findViewById(R.id.tv_screen_desc)).setText(ad.getAdDescription());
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
                    NTAdImageLoader.displayImage(ad.getImageList().get(0).getImageUrl(), image, new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }
                            callBack.onScreenImageLoadSuccess();
                            ad.registerViewForInteraction((ViewGroup) adView, Collections.singletonList(adView.findViewById(R.id.ll_ad_screen_container)), new KsNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                    callBack.onScreenImageClicked("", "", false, false);
                                }

                                @Override
                                public void onAdShow(KsNativeAd ksNativeAd) {
                                    callBack.onScreenImageAdExposure();
                                }

                                @Override
                                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                    return false;
                                }
                            });
                        }

                        @Override
                        public void disPlayFailed(String error) {
                            LogUtil.e(TAG + error);
                            callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
