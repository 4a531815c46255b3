package com.valmevik.ntadsdk.global;

/**
 * Codes are only unique within one ad kind. The same number names different sources in different
 * groups. For example, 15 is AD_IMAGE_BAIDU_NATIVE among images, AD_BANNER_GDT_TEMPLATE among
 * banners and AD_SCREEN_BAIDU_NATIVE among screens. Compare a code only with the constants of the
 * ad kind being handled.
 */
public class AdTypeConfigs {
	 /**
     * 根据第三方平台区分广告类型
     */
    public final static String AD_TT = "今日头条";
    /**
     * These source names are literal text values. Editing one changes the value itself, not just a
     * label.
     */
    public final static String AD_GDT = "广点通";
    public final static String AD_BXM = "变现猫";
    public final static String AD_BAIDU = "百度";
    public final static String AD_GDTJUHE = "广点通聚合";
    public final static String AD_TTMSDK = "头条聚合MSDK";
	public final static String AD_TXYX = "腾讯游戏";
    public final static String AD_KAIJIA = "铠甲";
    public final static String AD_NT = "自家";
    public final static String AD_RG = "软告";
    public final static String AD_JC = "聚创";
    public final static String AD_API="API";
    public final static String AD_SIGMOB="sigmob";
    public final static String AD_KS = "快手";
    public final static String AD_OPPO = "OPPO";
    public final static String AD_YD = "亿典";
    public final static String AD_MEISHU = "美数";
    public final static String AD_XIAOMAN = "小满";


    /**
     * APP主页 TOP 广告类型
     */

    public final static int AD_FEED_NT = 0;  //自家广告

    /**
     * AD_FEED_GDT uses 135, the same number as AD_IMAGE_TENCENT_H5, so the feed and image groups
     * must not be mixed.
     */
    public final static int AD_FEED_GDT = 135;//广点通 信息流
    public final static int AD_FEED_TT = 171;//今日头条 信息流
    public final static int AD_FEED_EXPRESS_GDT = 165; //广点通模版
    public final static int AD_FEED_BD = 136; //百度

    public final static int AD_FEED_EXPRESS_TT =138; //头条聚合模版

    /**
     * 内容兼任广告类型
     */
    public final static int AD_CONTENT_ALLIANCE_KS =1; //快手
    /**
     * The KS content and entry types are both 1; only the group they are used in tells them apart.
     */
    public final static int AD_CONTENT_ALLIANCE_TT =195; //头条

    /**
     * 内容入口 广告类型
     */
    public final static int AD_ENTRY_COMPONENTS_KS =1; //快手
    public final static int AD_ENTRY_COMPONENTS_TT =230; //头条

    /**
     * APP 启动图  广告类型
     */
    /****************************** 今日头条 start ***********************************/
    //TT 新版启动图
    public final static int AD_SPLASH_TT_SDK =5; //新版头条聚合 Splash

    public final static int AD_SPLASH_TT_FEED =141; //今日头条Feed信息流

    public final static int AD_SPLASH_TT_EXPRESS_TEMPLATE =130; //头条SplashTemplate 模版

    public final static int AD_SPLASH_RG = 172; // 软告
    public final static int AD_SPLASH_CSJ_MSDK = 211;//穿山甲聚合

    public final static int AD_SPLASH_TXYX = 212;//腾讯游戏

    /****************************** 今日头条 end ***********************************/

    /***************************** 广点通 start ***********************************/
    //广点通 newSdk
    public final static int AD_SPLASH_GDT_SDK =2; //新版广点通 sdk Splash

    //广点通聚合
    public final static int AD_SPLASH_GDTJUHE = 186;//广点通聚合

    /**
     * This has the same label as AD_SPLASH_GDTJUHE but a different code, 207 against 186, so the
     * two are separate types.
     */
    public final static int AD_SPLASH_GDT_V = 207;//广点通聚合
    /***************************** 广点通 end *************************************/

    /***************************** 百度 start ***********************************/
    public final static int AD_SPLASH_BAIDU_SDK = 22;//百度Sdk
    public final static int AD_SPLASH_BAIDU_NATIVE =23; //百度adplus Splash
    /***************************** 百度 end ***********************************/

    /***************************** 亿典 start ***********************************/
    public final static int AD_SPLASH_YD = 167;
    /***************************** 亿典 end ***********************************/

    public final static int AD_SPLASH_GDT_NATIVE =1; //长沙广点通 Native Splash
    public final static int AD_SPLASH_GDT_NATIVE2 =21; //广点通 Native 2 Splash
    public final static int AD_SPLASH_GDT_TEMPLATE =25; //长沙广点通 模版

    public final static int AD_SPLASH_OPPO_NATIVE2 =175; //opoo Native 2 Splash

    public final static int AD_SPLASH_PORTRAIT_OPPO =163; //OPPO 竖版 Splash

    public final static int AD_SPLASH_KS_NATIVE=145; //快手 白板

    public final static int AD_SPLASH_KS_SDK=183; //快手 SDK


    /** 铠甲 SPLASH 广告类型 */
    public final static int AD_SPLASH_KAIJIA = 185;//铠甲

    /** 自家 SPLASH 广告类型 */
    public final static int AD_SPLASH_NT = 6;  //自家广告

    //变现猫 图片广告
    public final static int AD_IMAGE_BXM = 187; //变现猫 图片广告
    /**
     * These image types are declared among the splash codes. Neither 187 nor 224 matches any
     * AD_IMAGE_ code.
     */
    public final static int AD_IMAGE_BXM_NATIVE = 224; //变现猫 图片Native广告



    /** 聚创 SPLASH 广告类型*/
    public final static int AD_SPLASH_JC = 220;//聚创

    /** 美数 SPLASH 广告类型*/
    public final static int AD_SPLASH_MEISHU = 223;//美数

    /** API SPLASH 广告类型*/
    public final static int AD_SPLASH_API = 227;



    //打开 Flash 广告API

    public static final int AD_FAST_TT_FEED=190;//0.1 过程图广告 加载
    public static final int AD_FAST_BAIDU_NATIVE=199; //百度
    public static final int AD_FAST_GDT_NATIVE2 = 198;
    public static final int AD_FAST_KS_NATIVE = 200;//快手
    public static final int AD_FAST_API = 201;//聚创 API


    /** VIDEO 奖励视频 广告类型 */

    public final static int AD_VIDEO_GDT_REWARD = 75;
    public final static int AD_VIDEO_TT_REWARD = 42; // 奖励性视频 旧版 穿山甲
    public final static int AD_VIDEO_TT_FULLSCREEN = 71; //旧版 穿山甲 全屏小视频
    public final static int AD_VIDEO_TT_FULLSCREEN_EXPRESS_TEMPLATE = 72; //头条模版 全屏小视频
    public final static int AD_VIDEO_TT_REWARD_EXPRESS_TEMPLATE = 73; //头条模版 奖励视频
    public final static int AD_VIDEO_KS_REWARD = 129; //快手 奖励视频

    public final static int AD_VIDEO_SIGMOB_FULLSCREEN = 155;//SigMob sdk
    public final static int AD_VIDEO_KS_FULLSCREEN = 154;//快手 全屏视频

    /** IMAGE 图片广告 广告类型
     * 1 广点通 Native 2 13 广点通模板16
     *  */
    public final static int AD_IMAGE_GDT_NATIVE =1; //newSdk广点通 Native Banner
    public final static int AD_IMAGE_GDT_NATIVE2 =13; //newSdk广点通 native2 Banner

    public final static int AD_IMAGE_GDT_TEMPLATE =16; //广点通模板

    /**
     * AD_IMAGE_NT, AD_BANNER_NT and AD_SCREEN_NT all use 4.
     */
    public final static int AD_IMAGE_NT = 4; //自家 图片
    public final static int AD_IMAGE_BAIDU_NATIVE = 15; //百度 Native
    public final static int AD_IMAGE_TT_FEED_NATIVE = 117; //头条 Feed Native
    public final static int AD_IMAGE_TT_FEED_NATIVE_EXPRESS = 121; //头条 Feed ExpressTemplate
    public final static int AD_IMAGE_TENCENT_H5 = 135; //腾讯 H5
    public final static int AD_IMAGE_KS_NATIVE = 151; //快手 Native
    public final static int AD_IMAGE_OPPO_NATIVE2 = 178; //OPPO Native 2
    public final static int AD_IMAGE_YD = 196; //亿典
    public final static int AD_IMAGE_TT_GAME = 204; //头条 游戏
    public final static int AD_IMAGE_TT_MSDK_FEED = 213; //头条聚合 Feed
    public final static int AD_IMAGE_XIAOMAN = 222; //小满
    public final static int AD_IMAGE_MEISHU = 226; //美数
    public final static int AD_IMAGE_API = 237; //API

    /** BANNER 条幅 广告类型 */
    public final static int AD_BANNER_NT = 4; //自家Banner平台 图片
    public final static int AD_BANNER_TT_SDK = 74; // 新版 头条 Banner
    public final static int AD_BANNER_TT_NATIVE = 3; //头条平台 Banner Native

    public final static int AD_BANNER_TT_NATIVE_EXPRESS = 144; //头条平台 Banner ExpressTemplate
    public final static int AD_BANNER_TT_FEED = 148; // TT Feed
    public final static int AD_BANNER_TT_EXPRESS = 149; // TT Express
    public final static int AD_BANNER_KS_NATIVE = 152; // KS Native
    public final static int AD_BANNER_KS_EXPRESS = 156; // KS  Express
    public final static int AD_BANNER_OPPO = 157; // OPPO  Express
    public final static int AD_BANNER_OPPO_NATIVE_EXPRESS = 170; //OPPO ExpressTemplate
    public final static int AD_BANNER_OPPO_NATIVE2 = 177; //OPPO Native 2

    /**
     * Negative, so it can never equal any other banner code declared here.
     */
    public final static int AD_BANNER_TT_TEMPLATE = -1;         //头条广告 模版

    public final static int AD_BANNER_YD  =179; //亿典
    /** BANNER 广点通 广告类型 */
    public final static int AD_BANNER_GDT_NATIVE =1;    // newSdk广点通 Native Banner
    /**
     * 16 is a banner code here, while among images the same 16 is AD_IMAGE_GDT_TEMPLATE.
     */
    public final static int AD_BANNER_GDT_SDK2 =16;     // newSdk 2广点通 Native Banner
    public final static int AD_BANNER_GDT_NATIVE2 =13;  //newSdk广点通 native2 Banner

    public final static int AD_BANNER_GDT_TEMPLATE =15; //广点通模板 旧sdk

    /**
     * The value also appears in the name, so change both together.
     */
    public final static int AD_BANNER_GDT_TEMPLATE150 =150; //广点通模板 新sdk


    /** BANNER 头条  聚合 MSDK 广告类型 */
    public final static int AD_BANNER_CSJ_MSDK =209; //头条聚合 Banner


    /** BANNER 百度  广告类型 */
    public final static int AD_BANNER_BAIDU_NATIVE =14; //百度平台 Banner


    /** BANNER API  广告类型 */
    public final static int AD_BANNER_API =228; //API Banner


    /** BANNER 头条聚合 Feed 广告类型 */
    public final static int AD_BANNER_CSJ_MSDK_FEED =236; //头条聚合 Feed Banner

    /** BANNER 美数 广告类型 */
    public final static int AD_BANNER_MEISHU_SDK  =214; //美数 Banner


    /**
     * SCREEN 开屏 广告类型
     * 1 广点通 Native 2 13 广点通模板16
     */
    public final static int AD_SCREEN_GDT_NATIVE =1;
    public final static int AD_SCREEN_GDT_NATIVE2 =13;

    public final static int AD_SCREEN_GDT_SDK2 =62; //GDT  Splash

    public final static int AD_SCREEN_GDT_TEMPLATE =16;
    public final static int AD_SCREEN_TT_EXPRESS =147;
    //TT 新版启动图
    public static final int AD_SCREEN_TT_FEED =140; //今日头条Feed信息流
    public static final int AD_SCREEN_TT_NATIVE = 3;           //头条平台 SCREEN Native
    public static final int AD_SCREEN_TT_NATIVE_EXPRESS = 146;   //头条平台 SCREEN ExpressTemplate
    public static final int AD_SCREEN_BAIDU_NATIVE = 15;     //百度平台 SCREEN Native

    public static final int AD_SCREEN_KS_NATIVE = 158;     //KS 平台 SCREEN Native
    public static final int AD_SCREEN_KS_EXPRESS = 159;     //KS 平台 SCREEN Express

    public static final int AD_SCREEN_OPPO_NATIVE_EXPRESS = 176; //OPPO平台 SCREEN ExpressTemplate
    public static final int AD_SCREEN_OPPO_NATIVE2 = 181; //OPPO平台 SCREEN Native
    /**
     * AD_SCREEN_OPPO and AD_SCREEN_OPPO_NATIVE2 have the same label but different codes, 162 and
     * 181.
     */
    public static final int AD_SCREEN_OPPO = 162; //OPPO平台 SCREEN Native

    public static final int AD_SCREEN_NT = 4;                 //自家平台 SCREEN 图片广告
    /**
     * This is the same -1 as AD_BANNER_TT_TEMPLATE; the group decides which one is meant.
     */
    public final static int AD_SCREEN_TT_TEMPLATE = -1;         //头条广告 模版

    public static final int AD_SCREEN_KAIJIA = 182;         //铠甲广告 原生
    public static final int AD_SCREEN_KS = 242;         //快手 开屏


    /**新增开屏API广告*/
    public final static int AD_SCREEN_API = 229; //开屏API广告
    public final static int AD_SCREEN_MSDK_DEED = 238; //头条聚合 Feed 开屏


    /**新增腾讯游戏  自渲染开屏开屏*/
    public final static int AD_SCREEN_CSJ_MSDK = 208; //头条聚合开屏
    public final static int AD_FULL_SCREEN_GDT_SDK2= 217; //广点通全屏
    public static final int AD_FULL_SCREEN_TXYX = 219; //腾讯优量汇全屏广告
    public static final int AD_SCREEN_EXPRESS_TT=225; //头条模版开屏
    /** 激励视频 */
    public static final int AD_VIDEO_REWARD_TTMSDK = 191; //头条聚合激励视频
    public static final int AD_VIDEO_REWARD_EXPRESS_GDT= 216; //广点通激励视频
    public static final int AD_VIDEO_REWARD_EXPRESS_TXYX = 218; //腾讯优量汇激励视频广告
    public static final int AD_VIDEO_FULLSCREEN_TTMSDK = 215; //头条全屏广告

}
