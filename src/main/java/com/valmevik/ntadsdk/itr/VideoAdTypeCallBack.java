package com.valmevik.ntadsdk.itr;

/**
 * 视频广告展示的类型、安装的应用
 */
public interface VideoAdTypeCallBack {
    void onAdShow(int adType);

    void onAdInstalled(String installedAppName);
}
