/*
 * Records ad-show outcomes, each with an error number, as a JSON list under the ad-show preference
 * entry, following the load cache step for step. A save reads the stored string and appends a new
 * AdRequestCacheBean unless its JSON text already appears there, then rewrites the whole list. The
 * public entry allows one retry, and getAdCache parses the entry back, returning null when nothing
 * usable is stored.
 */
package com.valmevik.ntadsdk.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告展示缓存
 */
public class AdShowCacheUtils {

    /**
     * 保存广告展示成功失败信息，失败时重试
     */
    public static void saveAdCache(String adSource, String adId, String adType, long timeHappen, int errorNo) {
        // Starts with retry set to true, giving at most two attempts per record.
        saveAdCache(adSource, adId, adType, timeHappen, errorNo, true);
    }

    private static void saveAdCache(String adSource, String adId, String adType, long timeHappen, int errorNo, boolean retry) {
        try {
            AdRequestCacheBean bean = new AdRequestCacheBean();
            bean.setAdSource(adSource);
            bean.setAdId(adId);
            bean.setAdType(adType);
            bean.setTimeHappen(timeHappen);
            bean.setErrorNo(errorNo);
            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdShowCache();
            // With no stored text yet, the list is created with this bean as its only element.
            if (TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = new AdRequestCacheList();
                List<AdRequestCacheBean> beans = new ArrayList<AdRequestCacheBean>();
                beans.add(bean);
                adRequestCacheList.setBeans(beans);
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdShowCache(JSON.toJSONString(adRequestCacheList));
            } else {
                // 已存在相同记录时不重复保存
                if (!s.contains(JSON.toJSONString(bean))) {
                    // Only an exact textual match is skipped, so the same ad with a different
                    // timeHappen or errorNo is appended as a new record.
                    AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                    // A null parse result or null list skips the write, so the record is silently
                    // lost.
                    if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                        adRequestCacheList.getBeans().add(bean);
                        SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdShowCache(JSON.toJSONString(adRequestCacheList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (retry) {
                // The second attempt passes false, which stops the recursion after it.
                saveAdCache(adSource, adId, adType, timeHappen, errorNo, false);
            }
        }
    }

    /**
     * 获取广告展示缓存信息
     */
    public static List<AdRequestCacheBean> getAdCache() {
        try {
            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdShowCache();
            if (!TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                    return adRequestCacheList.getBeans();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the stored entry is empty, unparseable or has no list, so callers must
        // handle it.
        return null;
    }
}
