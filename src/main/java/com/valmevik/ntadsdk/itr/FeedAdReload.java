package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

/**
 * 信息流广告失败后由管理类移除该广告并补量
 */
public interface FeedAdReload {
    void reloadAd(FeedAdConfigBean.AdConfigsBean adConfigsBean);
}
