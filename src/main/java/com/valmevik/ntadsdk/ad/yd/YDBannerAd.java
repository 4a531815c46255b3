package com.valmevik.ntadsdk.ad.yd;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.ad.api.ApiBannerAd;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;

import java.util.UUID;

/**
 * 亿典Banner广告：亿典接口取素材，展示同API Banner
 */
public class YDBannerAd extends ApiBannerAd {

    public YDBannerAd() {
        super("");
    }

    /**
     * 向亿典请求一条广告，宽高为广告位尺寸(px)
     */
    public static void requestYDAd(Context context, String placementId, int width, int height, ResponseCallBack callBack) {
        YDRequestBean requestBean = new YDRequestBean();
        requestBean.setVersion("4.0");
        requestBean.setUid(UUID.randomUUID().toString());
        requestBean.setTs(System.currentTimeMillis());
        requestBean.setC_type(1);
        requestBean.setMid(placementId);
        requestBean.setAdCount(1);
        requestBean.setOs("ANDROID");
        requestBean.setOsv(DeviceUtil.getSystemVersion());
        requestBean.setBrand(DeviceUtil.getDeviceBrand());
        requestBean.setModel(DeviceUtil.getDeviceModel());
        requestBean.setRemoteip(DeviceUtil.getLocalIpAddress());
        requestBean.setUa(DeviceUtil.getUserAgent());
        requestBean.setImei(DeviceUtil.getDeviceId(context));
        requestBean.setAndroidid(DeviceUtil.getAndroidID(context));
        requestBean.setDevicetype(1);
        requestBean.setOrientation(1);
        requestBean.setWidth(ScreenUtils.getScreenWidth(context));
        requestBean.setHeight(ScreenUtils.getScreenHeight(context));
        requestBean.setNetworktype(DeviceUtil.getNetworkType(context));
        requestBean.setSecure(2);
        requestBean.setOperator(DeviceUtil.getConnectionTypeParam());
        requestBean.setImage(new YDRequestBean.Image(width, height));
        requestBean.setAppid(context.getPackageName());
        requestBean.setAppname(NTAdManager.getAppName());
        HttpUtils.postJsonRequest("http://www.yunqingugm.com:8081/yd3/mview/v/3/de", JSON.toJSONString(requestBean), 5000, callBack);
    }

    /**
     * 亿典返回的第一条广告，换成API素材的字段名；没有广告时为null
     */
    public static JSONObject parseYDAd(String result) {
        JSONArray adInfos = JSON.parseObject(result).getJSONArray("adInfos");
        if (adInfos == null || adInfos.isEmpty()) {
            return null;
        }
        JSONObject adInfo = adInfos.getJSONObject(0);
        adInfo.put("impress_urls", adInfo.get("impress_notice_urls"));
        adInfo.put("click_urls", adInfo.get("click_notice_urls"));
        return adInfo;
    }

    @Override
    protected void requestAd(Activity activity, BannerAdConfigBean.AdConfigsBean adConfigsBean, ResponseCallBack callBack) {
        requestYDAd(activity, adConfigsBean.getPlacementID(), ScreenUtils.getScreenWidth(activity), ScreenUtils.dp2px(activity, 60), callBack);
    }

    @Override
    protected JSONObject parseAd(String result) {
        return parseYDAd(result);
    }
}
