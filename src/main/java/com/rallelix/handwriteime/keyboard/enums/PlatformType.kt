package com.rallelix.handwriteime.keyboard.enums

/**
 * Declaration order fixes each ordinal; adding constants at the end keeps existing ordinals.
 */
enum class PlatformType {
    /**
     * 微信
     */
    WEIXIN,

    /**
     * 微信朋友圈
     */
    WEIXIN_CIRCLE,

    /**
     * QQ
     */
    QQ,

    /**
     * QQ空间
     */
    QZONE,

    /**
     * 新浪微博
     */
    SINA_WB,

    /**
     * 钉钉
     */
    DINGTALK,

    /**
     * 企业微信
     */
    WXWORK,

    /**
     * 陌陌
     */
    MOMO;
}
