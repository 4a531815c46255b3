package com.valmevik.ntadsdk.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 广告事件上报：事件字段与公共字段一起加密为code上报
 */
public class ReportUtils {
    private static final String REPORT_URL = "https://adsys.example/api/Adlog/report";

    /**
     * @param fields 依次为字段名、字段值
     */
    private static void report(String event, Object... fields) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("time", System.currentTimeMillis() / 1000L);
        map.put("system", "android");
        map.put("version", NTAdManager.getAppVersion());
        map.put("sdk_version", "2.8.8");
        map.put("appkey", NTAdManager.getAppId());
        map.put("channel", NTAdManager.getAppChannel());
        for (int i = 0; i + 1 < fields.length; i += 2) {
            map.put((String) fields[i], fields[i + 1]);
        }
        RequestParams params = new RequestParams();
        params.put("code", AesUtils.encrypt(JSON.toJSONString(map)));
        HttpUtils.postRequest(REPORT_URL, params, 5000, new ResponseCallBack() {
            @Override
            public void onSucess(String response) {
            }

            @Override
            public void onError(String error) {
                LogUtil.e("NTADSDK(Report)===>上报失败:" + error);
            }
        });
    }

    public static void reportRequestThirdAd(String adSource, String adId, String placeId, long loadTime, long requestTime, int configFrom) {
        reportRequestThirdAd(adSource, adId, placeId, loadTime, requestTime, configFrom, 1);
    }

    /**
     * @param configFrom 1服务器 2本地缓存 3缓存优先 4补量
     * @param status     1展示 2未展示
     */
    public static void reportRequestThirdAd(String adSource, String adId, String placeId, long loadTime, long requestTime, int configFrom, int status) {
        report("request", "adSource", adSource, "adId", adId, "adpositionId", placeId, "loadTime", loadTime,
                "requestTime", requestTime, "configFrom", configFrom, "status", status);
    }

    public static void reportAdSuccess(String adSource, String adId, String placeId) {
        reportAdSuccess(adSource, adId, placeId, 1, null);
    }

    public static void reportAdSuccess(String adSource, String adId, String placeId, int status, Long loadTime) {
        report("success", "adSource", adSource, "adId", adId, "adpositionId", placeId, "status", status, "loadTime", loadTime);
    }

    public static void reportAdShown(String adSource, String adId, String placeId) {
        reportAdShown(adSource, adId, placeId, "", "");
    }

    public static void reportAdShown(String adSource, String adId, String placeId, String price, String priceAvg) {
        report("show", "adSource", adSource, "adId", adId, "adpositionId", placeId, "price_limit", price, "price_avg", priceAvg);
    }

    public static void reportAdClick(String adSource, String adId, String placeId) {
        reportAdClick(adSource, adId, placeId, 0, "", "");
    }

    public static void reportAdClick(String adSource, String adId, String placeId, long showTime, String price, String priceAvg) {
        report("click", "adSource", adSource, "adId", adId, "adpositionId", placeId, "showTime", showTime,
                "price_limit", price, "price_avg", priceAvg);
    }

    public static void reportAdFailed(String adSource, String adId, String placeId, String code, String msg) {
        reportAdFailed(adSource, adId, placeId, "", code, msg);
    }

    public static void reportAdFailed(String adSource, String adId, String placeId, String category, String code, String msg) {
        report("fail", "adSource", adSource, "adId", adId, "adpositionId", placeId, "category", category,
                "errorCode", code, "errorMsg", msg);
    }

    /**
     * 上报缓存中记录的失败（4001加载失败，4002展示失败），time为发生时间
     */
    public static void reportAdFailedCache(String adSource, String adId, String placeId, String category, String code, String msg, long timeHappen) {
        report("fail", "adSource", adSource, "adId", adId, "adpositionId", placeId, "category", category,
                "errorCode", code, "errorMsg", msg, "timeHappen", timeHappen);
    }

    public static void reportAdVideoRewardVerify(String adSource, String adId, String placeId, String price, String priceAvg, long showTime, long rewardTime) {
        report("reward", "adSource", adSource, "adId", adId, "adpositionId", placeId, "price_limit", price,
                "price_avg", priceAvg, "showTime", showTime, "rewardTime", rewardTime);
    }

    public static void reportAdVideoComplete(String adSource, String adId, String placeId, long showTime, String price, String priceAvg) {
        report("complete", "adSource", adSource, "adId", adId, "adpositionId", placeId, "showTime", showTime,
                "price_limit", price, "price_avg", priceAvg);
    }

    public static void reportGetAdListSuccess(String adSource, String adId, String placeId, long startTime, long endTime) {
        report("adlist", "adSource", adSource, "adId", adId, "adpositionId", placeId, "startTime", startTime, "endTime", endTime);
    }

    /**
     * 第三方API广告的曝光/点击监测链接
     */
    public static void reportApiAdSuccess(String url) {
        new AsyncHttpClient().get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtil.e("NTADSDK(Report)===>监测链接上报失败:" + statusCode);
            }
        });
    }
}
