/*
 * Records ad-load outcomes as a JSON list kept under one preference entry and reads them back.
 * Each save builds an AdRequestCacheBean and reads the stored string. It appends the bean unless
 * the bean's serialized text is already in that string, then writes the whole list back. The
 * public save makes at most two attempts, and getAdCache parses the same entry and returns its
 * list or null.
 */
package com.valmevik.ntadsdk.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载缓存
 */
public class AdLoadCacheUtils {
    /**
     * 保存广告加载成功失败信息，失败时重试
     */
    public static void saveAdCache(String adSource, String adId, String adType, long timeHappen, int errorNo) {
        // Starts with retry enabled, so a save that throws gets exactly one more attempt.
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
            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdLoadCache();
            // With no stored text, a fresh one-element list is written instead of parsing.
            if (TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = new AdRequestCacheList();
                List<AdRequestCacheBean> beans = new ArrayList<AdRequestCacheBean>();
                beans.add(bean);
                adRequestCacheList.setBeans(beans);
                SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdLoadCache(JSON.toJSONString(adRequestCacheList));
            } else {
                // 已存在相同记录时不重复保存
                if (!s.contains(JSON.toJSONString(bean))) {
                    // Reached only when the bean's exact JSON text is absent, so a record
                    // differing in any field, such as timeHappen, is still appended.
                    AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                    // If the stored text parses to null or has no list, the new record is dropped
                    // and nothing is written.
                    if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                        adRequestCacheList.getBeans().add(bean);
                        SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).setAdLoadCache(JSON.toJSONString(adRequestCacheList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (retry) {
                // Passes false, so a second failure only prints its trace and the recursion stops.
                saveAdCache(adSource, adId, adType, timeHappen, errorNo, false);
            }
        }
    }

    /**
     * 获取广告加载缓存信息
     */
    public static List<AdRequestCacheBean> getAdCache() {
        try {
            String s = SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).getAdLoadCache();
            if (!TextUtils.isEmpty(s)) {
                AdRequestCacheList adRequestCacheList = JSON.parseObject(s, AdRequestCacheList.class);
                if (adRequestCacheList != null && adRequestCacheList.getBeans() != null) {
                    return adRequestCacheList.getBeans();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers an empty entry, unparseable text and a missing list, so callers must check
        // for it.
        return null;
    }
}
