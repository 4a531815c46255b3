package com.rallelix.handwriteime.keyboard.data;

/**
 * @Description: Key的类型
 */
public enum  Type {
    /**
     * 声母
     */
    ShengMu,
    /**
     * 韵母
     */
    YunMu,
    /**
     * 拼音
     */
    Pinyin,
    /**
     * 分隔符
     */
    SplitSymbol;//分隔键
}
