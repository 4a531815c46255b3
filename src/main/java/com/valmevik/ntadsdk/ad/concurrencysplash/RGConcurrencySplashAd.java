package com.valmevik.ntadsdk.ad.concurrencysplash;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.ad.rg.RGRequestBean;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.utils.DeviceUtil;

import java.util.UUID;

/**
 * 软告开屏广告（API广告）：请求得到图片与落地页，showAd(172)时展示图片并上报监测链接
 */
public class RGConcurrencySplashAd extends ApiConcurrencySplashAd {
    private final RGRequestBean.Device.Geo geo;

    public RGConcurrencySplashAd(RGRequestBean.Device.Geo geo) {
        super("软告开屏广告:", 172);
        this.geo = geo;
    }

    @Override
    String requestUrl() {
        return "https://ads.vendor.example/rg/v1/splash";
    }

    @Override
    String requestBody(SplashAdConfigBean.AdConfigsBean adConfigsBean) {
        RGRequestBean requestBean = new RGRequestBean();
        requestBean.setId(UUID.randomUUID().toString());
        requestBean.setPlacementId(adConfigsBean.getPlacementID());
        RGRequestBean.Device device = new RGRequestBean.Device();
        device.setOs("android");
        device.setUa(DeviceUtil.getUserAgent());
        device.setGeo(geo);
        requestBean.setDevice(device);
        return JSON.toJSONString(requestBean);
    }
}
