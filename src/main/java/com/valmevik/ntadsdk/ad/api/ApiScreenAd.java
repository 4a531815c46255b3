package com.valmevik.ntadsdk.ad.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.ui.NTAdWebActivity;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;


/**
 * API插屏广告：请求得到图片与落地页，图片放进插屏容器并上报监测链接，点击打开落地页
 */
public class ApiScreenAd extends BaseScreenAd {
    private final String TAG = "API插屏广告:";
    private final String adPlaceId;

    public ApiScreenAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        ApiBannerAd.requestApiAd("screen", adPlaceId, adConfigsBean.getPlacementID(), new ResponseCallBack() {
            @Override
            public void onSucess(String result) {
                final JSONObject ad;
                try {
                    ad = ApiBannerAd.parseApiAd(result);
                    if (ad == null) {
                        onError("没有广告");
                        return;
                    }
                } catch (Exception e) {
                    onError(String.valueOf(e.getMessage()));
                    return;
                }
                final ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                NTAdImageLoader.displayImage(ad.getString("img_url"), image, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.addView(image);
                        }
                        callBack.onScreenImageLoadSuccess();
                        callBack.onScreenImageAdExposure();
                        ApiBannerAd.notice(ad.getJSONArray("impress_urls"));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        onError(error);
                    }
                });
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, NTAdWebActivity.class);
                        intent.putExtra("url", ad.getString("click_url"));
                        activity.startActivity(intent);
                        callBack.onScreenImageClicked("", ad.getString("click_url"), false, false);
                        ApiBannerAd.notice(ad.getJSONArray("click_urls"));
                    }
                });
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG + error);
                callBack.onScreenImageLoadFailed("9300", 93001, error, adConfigsBean);
            }
        });
    }
}
