package com.valmevik.ntadsdk.ad.nt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;

import java.util.List;
import java.util.Random;

/**
 * 自家图片广告：随机展示配置素材(ads)中的一张，宿主未处理点击时打开落地页
 */
public class NTImageAd extends BaseImageAd {
    private final String TAG = "自家图片广告:";
    private List<View> mClickedViews;

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, ImageOptionsBean options,
                            boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        List<ImageAdConfigBean.AdConfigsBean.AdsBean> ads = adConfigsBean.getAds();
        if (ads == null || ads.isEmpty()) {
            callBack.onImageAdError("9300", 93001, "没有素材", adConfigsBean);
            return;
        }
        final ImageAdConfigBean.AdConfigsBean.AdsBean adsBean = ads.get(new Random().nextInt(ads.size()));
        final View adLayout = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
        NTAdImageLoader.displayImage(adsBean.getSourceURL(), (ImageView) adLayout.findViewById(R.id.iv_ad), options, adsBean.getAnimationInterval(), new NTAdImageLoader.DisplayCallBack() {
            @Override
            public void disPlaySuccess() {
                callBack.onAdSuccess();
                callBack.onImageAdShow(adLayout, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean(adsBean.getTitle(), adsBean.getDesc(),
                        adsBean.getClickeURL(), adsBean.getOpenURLInSystemBrowser(), showCloseButton));
                callBack.onImageAdExposure();
            }

            @Override
            public void disPlayFailed(String error) {
                LogUtil.e(TAG + error);
                callBack.onImageAdError("9300", 93001, error, adConfigsBean);
            }
        });
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack.onImageAdClicked(adsBean.getTitle(), adsBean.getClickeURL(), false, false)) {
                    return;
                }
                if (adsBean.getOpenURLInSystemBrowser() == 1) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsBean.getClickeURL())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    UrlOpenUtil.getInstance().openLink(context, adsBean.getClickeURL(), adsBean.getTitle());
                }
            }
        };
        adLayout.findViewById(R.id.iv_ad).setOnClickListener(onClick);
        if (mClickedViews != null) {
            for (View view : mClickedViews) {
                view.setOnClickListener(onClick);
            }
        }
    }

    @Override
    public void registerClickedViews(List<View> clickViews) {
        mClickedViews = clickViews;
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
