package com.valmevik.ntadsdk.helper;

import android.content.Context;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告筛选：去掉今日展示次数已满(show_time)的广告，按权重从高到低选取
 */
public class AdFilterHelper {

    private static List<SplashAdConfigBean.AdConfigsBean> splashAvailable(Context context, SplashAdConfigBean bean) {
        List<SplashAdConfigBean.AdConfigsBean> list = new ArrayList<>();
        if (bean == null || bean.getAdConfigs() == null) {
            return list;
        }
        SharePerfenceUtils sp = SharePerfenceUtils.getInstance(context);
        for (SplashAdConfigBean.AdConfigsBean ad : bean.getAdConfigs()) {
            if (ad != null && (ad.getShow_time() <= 0 || sp.getShowAdTime(ad.getAdID()) < ad.getShow_time())) {
                list.add(ad);
            }
        }
        // 稳定排序：同权重保持配置顺序
        Collections.sort(list, new Comparator<SplashAdConfigBean.AdConfigsBean>() {
            @Override
            public int compare(SplashAdConfigBean.AdConfigsBean o1, SplashAdConfigBean.AdConfigsBean o2) {
                return Integer.compare(o2.getWeight(), o1.getWeight());
            }
        });
        return list;
    }

    /**
     * 并发开屏：权重最高的前concurrency个
     */
    public static List<SplashAdConfigBean.AdConfigsBean> getSplashConcurrencyFilteredAd(Context context, String placeId, SplashAdConfigBean bean) {
        List<SplashAdConfigBean.AdConfigsBean> list = splashAvailable(context, bean);
        int count = Math.max(1, bean == null ? 1 : bean.getConcurrency());
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : list;
    }

    public static SplashAdConfigBean.AdConfigsBean getSplashFilteredAd(Context context, String placeId, SplashAdConfigBean bean) {
        List<SplashAdConfigBean.AdConfigsBean> list = splashAvailable(context, bean);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 激励视频：配置中的第一个
     */
    public static VideoAdConfigBean.AdConfigsBean getVideoFilteredAd(Context context, String placeId, VideoAdConfigBean bean) {
        if (bean == null || bean.getAdConfigs() == null) {
            return null;
        }
        for (VideoAdConfigBean.AdConfigsBean ad : bean.getAdConfigs()) {
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }
}
