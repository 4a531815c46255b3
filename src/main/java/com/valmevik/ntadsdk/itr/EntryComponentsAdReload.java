package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.EntryComponentsAdConfigBean;

/**
 * 内容入口组件换一个配置重新展示
 */
public interface EntryComponentsAdReload {
    void reloadAd(EntryComponentsAdConfigBean.AdConfigsBean adConfigsBean);
}
