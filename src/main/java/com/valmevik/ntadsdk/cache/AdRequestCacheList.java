/*
 * Wrapper that fastjson writes as the stored JSON object; beans holds the cached records and may
 * be null.
 */
package com.valmevik.ntadsdk.cache;

import java.io.Serializable;
import java.util.List;

/**
 * 广告请求成功失败列表
 */
public class AdRequestCacheList implements Serializable {

    private List<AdRequestCacheBean> beans;

    public List<AdRequestCacheBean> getBeans() {
        return beans;
    }

    public void setBeans(List<AdRequestCacheBean> beans) {
        this.beans = beans;
    }
}
