package com.valmevik.ntadsdk.ad.nt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;
import com.valmevik.ntadsdk.view.NTInterstitialAdViewNoWeb;

/**
 * 自家插屏广告：配置里的图片(ads[0].sourceURL)放进插屏容器，点击打开ads[0].clickeURL，浮层的关闭按钮关闭广告
 */
public class NTScreenAd extends BaseScreenAd {
    private final String TAG = "自家插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        if (adConfigsBean.getAds() == null || adConfigsBean.getAds().isEmpty() || adConfigsBean.getAds().get(0) == null) {
            callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
            return;
        }
        final ScreenAdConfigBean.AdConfigsBean.AdsBean ad = adConfigsBean.getAds().get(0);
        final ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        NTAdImageLoader.displayImage(ad.getSourceURL(), image, new NTAdImageLoader.DisplayCallBack() {
            @Override
            public void disPlaySuccess() {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(image);
                    if (adContainer.getParent() instanceof NTInterstitialAdViewNoWeb) {
                        ((NTInterstitialAdViewNoWeb) adContainer.getParent()).getScreenClose().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callBack.onScreenClose();
                            }
                        });
                    }
                }
                callBack.onScreenImageLoadSuccess();
                callBack.onScreenImageAdExposure();
            }

            @Override
            public void disPlayFailed(String error) {
                LogUtil.e(TAG + error);
                callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.getOpenURLInSystemBrowser() == 1) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickeURL())));
                } else {
                    UrlOpenUtil.getInstance().openLink(activity, ad.getClickeURL(), ad.getTitle());
                }
                callBack.onScreenImageClicked(adConfigsBean.getAdID(), ad.getClickeURL(), false, ad.getOpenURLInSystemBrowser() == 1);
            }
        });
    }
}
