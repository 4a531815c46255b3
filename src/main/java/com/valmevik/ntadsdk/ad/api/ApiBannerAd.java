package com.valmevik.ntadsdk.ad.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;

import java.util.UUID;

/**
 * API Banner广告：请求得到一条素材(img_url、click_url及展示、点击监测链接)，图片加载完成后展示
 */
public class ApiBannerAd extends BaseBannerAd {
    private final String TAG = "API Banner广告:";
    private final String placeId;

    public ApiBannerAd(String placeId) {
        this.placeId = placeId;
    }

    /**
     * @param kind banner/image
     */
    public static void requestApiAd(String kind, String placeId, String placementId, ResponseCallBack callBack) {
        JSONObject request = new JSONObject();
        request.put("id", UUID.randomUUID().toString());
        request.put("adpositionId", placeId);
        request.put("placementId", placementId);
        request.put("os", "android");
        request.put("ua", DeviceUtil.getUserAgent());
        HttpUtils.postJsonRequest("https://ads.vendor.example/api/v1/" + kind, request.toJSONString(), 5000, callBack);
    }

    /**
     * 返回的第一条素材，没有图片时为null
     */
    public static JSONObject parseApiAd(String result) {
        JSONArray ads = JSON.parseObject(result).getJSONArray("ads");
        JSONObject ad = ads == null || ads.isEmpty() ? null : ads.getJSONObject(0);
        return ad == null || TextUtils.isEmpty(ad.getString("img_url")) ? null : ad;
    }

    public static void notice(JSONArray urls) {
        for (int i = 0; urls != null && i < urls.size(); i++) {
            ReportUtils.reportApiAdSuccess(urls.getString(i));
        }
    }

    protected void requestAd(Activity activity, BannerAdConfigBean.AdConfigsBean adConfigsBean, ResponseCallBack callBack) {
        requestApiAd("banner", placeId, adConfigsBean.getPlacementID(), callBack);
    }

    protected JSONObject parseAd(String result) {
        return parseApiAd(result);
    }

    @Override
    public void showBannerAd(final Activity activity, boolean updateAfterClicked, String textColor, String imageColor, int interval, ViewGroup viewGroup,
                             String bannerPlaceId, boolean showCloseButton, final BannerAdConfigBean.AdConfigsBean adConfigsBean,
                             final BannerManagerAdCallBack callBack, BannerAdSizeCallBack sizeCallBack, int adContainerWidth) {
        requestAd(activity, adConfigsBean, new ResponseCallBack() {
            @Override
            public void onSucess(String result) {
                final JSONObject ad;
                try {
                    ad = parseAd(result);
                } catch (Exception e) {
                    callBack.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
                    return;
                }
                if (ad == null) {
                    onError("没有广告");
                    return;
                }
                callBack.onBannerAdSuccess();
                final ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                NTAdImageLoader.displayImage(ad.getString("img_url"), imageView, new NTAdImageLoader.DisplayCallBack() {
                    @Override
                    public void disPlaySuccess() {
                        callBack.onBannerAdShow(imageView);
                        callBack.onBannerAdExposure();
                        notice(ad.getJSONArray("impress_urls"));
                    }

                    @Override
                    public void disPlayFailed(String error) {
                        callBack.onBannerAdError("9300", 93001, error, adConfigsBean);
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpenUtil.getInstance().openLink(activity, ad.getString("click_url"), "");
                        callBack.onBannerAdClicked("", "", false, false);
                        notice(ad.getJSONArray("click_urls"));
                    }
                });
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG + error);
                callBack.onBannerAdError("9300", 93001, error, adConfigsBean);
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
