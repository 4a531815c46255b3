package com.valmevik.ntadsdk.bean;

/**
 * 图片广告展示时交给宿主的广告信息
 */
public class AdInfoBean {
    private final String title;
    private final String desc;
    private String clickUrl;
    private int openURLInSystemBrowser;
    private boolean showCloseButton;

    public AdInfoBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public AdInfoBean(String title, String desc, int showCloseButton) {
        this(title, desc, showCloseButton == 1);
    }

    public AdInfoBean(String title, String desc, boolean showCloseButton) {
        this(title, desc);
        this.showCloseButton = showCloseButton;
    }

    public AdInfoBean(String title, String desc, String clickUrl, int openURLInSystemBrowser, int showCloseButton) {
        this(title, desc, showCloseButton);
        this.clickUrl = clickUrl;
        this.openURLInSystemBrowser = openURLInSystemBrowser;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getOpenURLInSystemBrowser() {
        return openURLInSystemBrowser;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }
}
