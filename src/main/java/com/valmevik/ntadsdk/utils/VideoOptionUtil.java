package com.valmevik.ntadsdk.utils;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * 聚合MSDK视频广告播放设置
 */
public class VideoOptionUtil {
    /**
     * 静音播放
     */
    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0f).build();
    }

    /**
     * 有声播放
     */
    public static TTVideoOption getTTVideoOption2() {
        return new TTVideoOption.Builder().setMuted(false).setAdmobAppVolume(1f).build();
    }
}
