package com.valmevik.ntadsdk.ad.tt.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * 头条自渲染插屏广告：大图与标题画进插屏布局，图片加载后放进插屏容器
 */
public class TTScreenNativeAd extends BaseScreenAd {
    private final String TAG = "头条自渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, final boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfigsBean.getPlacementID()).setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320).setAdCount(1).build();
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + code + message);
                    callBack.onScreenImageLoadFailed("9300", code, message, adConfigsBean);
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getImageList() == null || ads.get(0).getImageList().isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    render(activity, adContainer, isShowCloseButton, adConfigsBean, callBack, ads.get(0), ads.get(0).getDescription(), TAG);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    /** 把已加载的头条自渲染广告（大图与一行文字）画进插屏布局，图片加载后放进插屏容器 */
    public static void render(final Activity activity, final ViewGroup adContainer, boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean,
                              final ScreenManagerAdImageLoadCallBack callBack, final TTNativeAd ad, String desc, final String tag) {
        final View adView = View.inflate(activity, R.layout.nt_layout_gdt_native2_screen, null);
        ((TextView) adView.findViewById(R.id.tv_screen_desc)).setText(desc);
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
                ad.registerViewForInteraction((ViewGroup) adView, Collections.singletonList(adView.findViewById(R.id.ll_ad_screen_container)),
                        Collections.singletonList(adView.findViewById(R.id.tv_screen_check)), new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd nativeAd) {
                                callBack.onScreenImageClicked("", "", false, false);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                                callBack.onScreenImageClicked("", "", false, false);
                            }

                            @Override
                            public void onAdShow(TTNativeAd nativeAd) {
                                callBack.onScreenImageAdExposure();
                            }
                        });
            }

            @Override
            public void disPlayFailed(String error) {
                LogUtil.e(tag + error);
                callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
            }
        });
    }
}
