package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;

/**
 * 内容联盟换一个配置重新展示
 */
public interface ContentAllianceAdReload {
    void reloadAd(ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean);
}
