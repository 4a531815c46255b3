package com.valmevik.ntadsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.NTAdSDK;

/**
 * 广告配置缓存：按类型（及广告位）以JSON保存
 */
public class DataCacheHelper {
    private final SharedPreferences sp;

    private DataCacheHelper() {
        sp = NTAdSDK.getAppContext().getSharedPreferences("nt_ad_config_cache", Context.MODE_PRIVATE);
    }

    public static DataCacheHelper initialized() {
        return new DataCacheHelper();
    }

    public void saveObject(Object object, Class<?> clazz) {
        saveObject(object, clazz, "");
    }

    public void saveObject(Object object, Class<?> clazz, String key) {
        sp.edit().putString(clazz.getName() + key, JSON.toJSONString(object)).apply();
    }

    public <T> T getCacheResp(Class<T> clazz) {
        return getCacheResp(clazz, "");
    }

    public <T> T getCacheResp(Class<T> clazz, String key) {
        String json = sp.getString(clazz.getName() + key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
