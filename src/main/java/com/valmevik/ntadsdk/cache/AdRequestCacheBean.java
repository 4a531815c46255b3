package com.valmevik.ntadsdk.cache;

import java.io.Serializable;

/**
 * 广告请求/加载/展示记录，adType为广告位ID
 */
public class AdRequestCacheBean implements Serializable {
    private String adSource;
    private String adId;
    private String adType;
    private long timeHappen;
    private int errorNo;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public long getTimeHappen() {
        return timeHappen;
    }

    public void setTimeHappen(long timeHappen) {
        this.timeHappen = timeHappen;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }
}
