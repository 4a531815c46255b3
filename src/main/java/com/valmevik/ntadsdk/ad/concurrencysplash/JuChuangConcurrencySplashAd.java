package com.valmevik.ntadsdk.ad.concurrencysplash;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.utils.DeviceUtil;

import java.util.UUID;

/**
 * 聚创开屏广告（API广告）：请求得到图片与落地页，showAd(220)时展示图片并上报监测链接
 */
public class JuChuangConcurrencySplashAd extends ApiConcurrencySplashAd {

    public JuChuangConcurrencySplashAd() {
        super("聚创开屏广告:", 220);
    }

    @Override
    String requestUrl() {
        return "https://ads.vendor.example/jc/v1/splash";
    }

    @Override
    String requestBody(SplashAdConfigBean.AdConfigsBean adConfigsBean) {
        JSONObject request = new JSONObject();
        request.put("id", UUID.randomUUID().toString());
        request.put("placementId", adConfigsBean.getPlacementID());
        request.put("os", "android");
        request.put("ua", DeviceUtil.getUserAgent());
        return request.toJSONString();
    }
}
