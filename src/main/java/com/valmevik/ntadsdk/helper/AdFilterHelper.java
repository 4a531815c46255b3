package com.valmevik.ntadsdk.helper;

import android.content.Context;

import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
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
     * 插屏：配置中的第一个
     */
    public static ScreenAdConfigBean.AdConfigsBean getScreenFilteredAd(Context context, String placeId, ScreenAdConfigBean bean) {
        return bean == null || bean.getAdConfigs() == null || bean.getAdConfigs().isEmpty() ? null : bean.getAdConfigs().get(0);
    }

    /**
     * 快速广告：配置中的第一个
     */
    public static FastAdConfigBean.AdConfigsBean getFastAdFilteredAd(Context context, String placeId, FastAdConfigBean bean) {
        return bean == null || bean.getAdConfigs() == null || bean.getAdConfigs().isEmpty() ? null : bean.getAdConfigs().get(0);
    }

    /**
     * 内容联盟：配置中的第一个
     */
    public static ContentAllianceAdConfigBean.AdConfigsBean getContentAllianceFilteredAd(Context context, String placeId, ContentAllianceAdConfigBean bean) {
        return bean == null || bean.getAdConfigs() == null || bean.getAdConfigs().isEmpty() ? null : bean.getAdConfigs().get(0);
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

    /**
     * Banner：配置中的广告（按配置顺序），没有时为null
     */
    public static List<BannerAdConfigBean.AdConfigsBean> getBannerAdConfigList(Context context, String placeId, BannerAdConfigBean bean) {
        if (bean == null || bean.getAdConfigs() == null || bean.getAdConfigs().isEmpty()) {
            return null;
        }
        return new ArrayList<>(bean.getAdConfigs());
    }

    public static BannerAdConfigBean.AdConfigsBean getBannerFilteredAd(Context context, List<BannerAdConfigBean.AdConfigsBean> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * 图片广告：第一个今日展示次数未满(show_time)的广告
     */
    public static ImageAdConfigBean.AdConfigsBean getImageFilteredAd(Context context, String placeId, ImageAdConfigBean bean) {
        if (bean == null || bean.getAdConfigs() == null) {
            return null;
        }
        SharePerfenceUtils sp = SharePerfenceUtils.getInstance(context);
        for (ImageAdConfigBean.AdConfigsBean ad : bean.getAdConfigs()) {
            if (ad != null && (ad.getShow_time() <= 0 || sp.getShowAdTime(ad.getAdID()) < ad.getShow_time())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * 信息流：配置中的第一个
     */
    public static FeedAdConfigBean.AdConfigsBean getFeedFilteredAd(Context context, String placeId, FeedAdConfigBean bean) {
        return bean == null || bean.getAdConfigs() == null || bean.getAdConfigs().isEmpty() ? null : bean.getAdConfigs().get(0);
    }
}
