package com.valmevik.ntadsdk.ad.oppo.nativead2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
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
 * OPPO原生自渲染2.0插屏广告：插屏布局包进OPPO容器，图片加载后放进插屏容器
 */
public class OppoScreenNativeAd2 extends BaseScreenAd {
    private final String TAG = "OPPO原生自渲染2.0插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, final boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            new NativeAdvanceAd(activity, adConfigsBean.getPlacementID(), new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getImgFiles() == null || ads.get(0).getImgFiles().isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    final INativeAdvanceData ad = ads.get(0);
                    final View adView = View.inflate(activity, R.layout.nt_layout_gdt_native2_screen, null);
                    final NativeAdvanceContainer container = new NativeAdvanceContainer(activity);
                    container.addView(adView);
                    ((TextView) adView.findViewById(R.id.tv_screen_desc)).setText(ad.getDesc());
                    NTSkipView close = adView.findViewById(R.id.tv_screen_close);
                    close.setVisibility(isShowCloseButton ? View.VISIBLE : View.GONE);
                    close.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onScreenClose();
                        }
                    });
                    ad.setInteractListener(new INativeAdvanceInteractListener() {
                        @Override
                        public void onClick() {
                            callBack.onScreenImageClicked("", "", false, false);
                        }

                        @Override
                        public void onShow() {
                            callBack.onScreenImageAdExposure();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            callBack.onScreenImageLoadFailed("9300", code, msg, adConfigsBean);
                        }
                    });
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((LinearLayout) adView.findViewById(R.id.ll_screen_image)).addView(image, new LinearLayout.LayoutParams(-1, -1));
                    NTAdImageLoader.displayImage(ad.getImgFiles().get(0).getUrl(), image, new NTAdImageLoader.DisplayCallBack() {
                        @Override
                        public void disPlaySuccess() {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(container);
                            }
                            callBack.onScreenImageLoadSuccess();
                            ad.bindToView(activity, container, Collections.singletonList(adView.findViewById(R.id.ll_ad_screen_container)));
                        }

                        @Override
                        public void disPlayFailed(String error) {
                            LogUtil.e(TAG + error);
                            callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
                        }
                    });
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    LogUtil.e(TAG + code + msg);
                    callBack.onScreenImageLoadFailed("9300", code, msg, adConfigsBean);
                }
            }).loadAd();
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
