package com.valmevik.ntadsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmevik.ntadsdk.NTAdManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告SDK本地存储
 */
public class SharePerfenceUtils {
    private final SharedPreferences sp;

    private SharePerfenceUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("nt_ad_sdk", Context.MODE_PRIVATE);
    }

    public static SharePerfenceUtils getInstance(Context context) {
        return new SharePerfenceUtils(context);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public String getKV(String key) {
        return sp.getString(key, "");
    }

    public void setKV(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return NTAdManager.getUserId();
    }

    public String getSplashAdId() {
        return getKV("nt_ad_splashAdId");
    }

    public void setSplashAdId(String splashAdId) {
        setKV("nt_ad_splashAdId", splashAdId);
    }

    public int getSplashAdReshowTime() {
        return sp.getInt("nt_ad_splashAdReshowTime", 0);
    }

    public void setSplashAdReshowTime(int seconds) {
        sp.edit().putInt("nt_ad_splashAdReshowTime", seconds).apply();
    }

    public long getSplashAdShowTime() {
        return sp.getLong("nt_ad_splashAdShowTime", 0);
    }

    public void setSplashAdShowTime(long time) {
        sp.edit().putLong("nt_ad_splashAdShowTime", time).apply();
    }

    /**
     * 今日该广告的展示次数加一
     */
    public void addShowAdTime(String adId) {
        sp.edit().putInt("nt_ad_show_" + today() + "_" + adId, getShowAdTime(adId) + 1).apply();
    }

    public int getShowAdTime(String adId) {
        return sp.getInt("nt_ad_show_" + today() + "_" + adId, 0);
    }

    /**
     * 记录该广告位今天展示过的广告
     */
    public static void setIsOnceDay(Context context, String placeId, String adId) {
        getInstance(context).setKV("nt_ad_once_" + placeId + "_" + adId, today());
    }

    public String getAdRequestCache() {
        return getKV("nt_ad_requestCache");
    }

    public void setAdRequestCache(String cache) {
        setKV("nt_ad_requestCache", cache);
    }

    public String getAdLoadCache() {
        return getKV("nt_ad_loadCache");
    }

    public void setAdLoadCache(String cache) {
        setKV("nt_ad_loadCache", cache);
    }

    public String getAdShowCache() {
        return getKV("nt_ad_showCache");
    }

    public void setAdShowCache(String cache) {
        setKV("nt_ad_showCache", cache);
    }
}
