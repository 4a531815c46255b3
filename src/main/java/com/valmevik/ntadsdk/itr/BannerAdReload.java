package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.BannerAdConfigBean;

/**
 * 自家Banner广告失败后由管理类移除该广告并补量
 */
public interface BannerAdReload {
    void reloadAd(BannerAdConfigBean.AdConfigsBean adConfigsBean);
}
