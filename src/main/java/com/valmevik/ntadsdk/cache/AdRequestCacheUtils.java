/*
 * Appends ad-request records to a JSON list kept under the ad-request preference entry, and reads
 * them back. Unlike the load and show caches, a save sets no errorNo, makes no duplicate check and
 * is never retried. Every successful call therefore adds one record, even a repeat.
 */
package com.valmevik.ntadsdk.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存广告请求成功失败
 */
public class AdRequestCacheUtils {
    /**
     * 保存广告请求成功失败信息
     */
    public static void saveAdCache(String adSource, String adId, String adType, long timeHappen) {
        try {
            AdRequestCacheBean bean = new AdRequestCacheBean();
            bean.setAdSource(adSource);
            bean.setAdId(adId);
            bean.setAdType(adType);
            bean.setTimeHappen(timeHappen);

            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdRequestCache();
            // With an empty entry, a new one-element list is written rather than parsed.
            if (TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = new AdRequestCacheList();
                List<AdRequestCacheBean> beans = new ArrayList<AdRequestCacheBean>();
                beans.add(bean);
                adRequestCacheList.setBeans(beans);
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdRequestCache(JSON.toJSONString(adRequestCacheList));
            } else {
                AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                // A null parse result or a null list means the new bean is dropped and nothing is
                // written.
                if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                    adRequestCacheList.getBeans().add(bean);
                    SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdRequestCache(JSON.toJSONString(adRequestCacheList));
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the record is lost and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 获取广告请求缓存信息
     */
    public static List<AdRequestCacheBean> getAdCache() {
        try {
            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdRequestCache();
            if (!TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                    return adRequestCacheList.getBeans();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null for an empty entry, bad JSON or a missing list. Otherwise it returns the
        // parsed list, and changes to it are not saved unless written back.
        return null;
    }

}
