package com.valmevik.ntadsdk.ad.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageOptionsBean;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseImageAd;
import com.valmevik.ntadsdk.itr.ImageAdSizeCallBack;
import com.valmevik.ntadsdk.itr.manager.ImageManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;

import java.util.List;

/**
 * API图片广告：请求得到一条素材，图片加载完成后展示并上报监测链接
 */
public class ApiImageAd extends BaseImageAd {
    private final String TAG = "API图片广告:";
    private final String placeId;

    public ApiImageAd(String placeId) {
        this.placeId = placeId;
    }

    protected void requestAd(Context context, ImageAdConfigBean.AdConfigsBean adConfigsBean, ResponseCallBack callBack) {
        ApiBannerAd.requestApiAd("image", placeId, adConfigsBean.getPlacementID(), callBack);
    }

    protected JSONObject parseAd(String result) {
        return ApiBannerAd.parseApiAd(result);
    }

    @Override
    public void showImageAd(final Context context, boolean updateAfterClicked, final int showCloseButton, final String imagePlaceId,
                            final ImageAdConfigBean.AdConfigsBean adConfigsBean, ViewGroup adContainer, final ImageOptionsBean options,
                            final boolean customClose, final ImageManagerAdCallBack callBack, ImageAdSizeCallBack sizeCallBack) {
        requestAd(context, adConfigsBean, new ResponseCallBack() {
            @Override
            public void onSucess(String result) {
                final JSONObject ad;
                try {
                    ad = parseAd(result);
                } catch (Exception e) {
                    callBack.onImageAdError("9300", 93003, e.getMessage(), adConfigsBean);
                    return;
                }
                if (ad == null) {
                    onError("没有广告");
                    return;
                }
                callBack.onAdSuccess();
                final View adLayout = inflateImage(context, adConfigsBean, showCloseButton, customClose, callBack);
                NTAdImageLoader.displayImage(ad.getString("img_url"), (ImageView) adLayout.findViewById(R.id.iv_ad), options, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onImageAdShow(adLayout, adConfigsBean.getAdID(), imagePlaceId, new AdInfoBean("", "", showCloseButton));
                        callBack.onImageAdExposure();
                        ApiBannerAd.notice(ad.getJSONArray("impress_urls"));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onImageAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                adLayout.findViewById(R.id.iv_ad).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!callBack.onImageAdClicked("", ad.getString("click_url"), false, false)) {
                            UrlOpenUtil.getInstance().openLink(context, ad.getString("click_url"), "");
                        }
                        ApiBannerAd.notice(ad.getJSONArray("click_urls"));
                    }
                });
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG + error);
                callBack.onImageAdError("9300", 93001, error, adConfigsBean);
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
