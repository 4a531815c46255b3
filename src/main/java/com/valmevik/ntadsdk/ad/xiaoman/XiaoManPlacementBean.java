/*
 * Mutable holder for two video ID strings, set and read through plain accessors with no checks, so
 * either field stays null until set.
 */
package com.valmevik.ntadsdk.ad.xiaoman;

public class XiaoManPlacementBean {
    private String ttVideoId;
    private String gdtVideoId;


    public String getTtVideoId() {
        return ttVideoId;
    }

    public void setTtVideoId(String ttVideoId) {
        this.ttVideoId = ttVideoId;
    }

    public String getGdtVideoId() {
        return gdtVideoId;
    }

    public void setGdtVideoId(String gdtVideoId) {
        this.gdtVideoId = gdtVideoId;
    }
}
