package com.valmevik.ntadsdk;

/**
 * 广告SDK配置：各平台的key（由Builder设置）与各平台的初始化状态
 */
public class NTAdConfig {
    private String appName;
    private String appVersion;
    private String appId;
    private String userId;
    private String appChannel;
    private String TTAppKey;
    private String meiShuAppKey;
    private String baiduAppKey;
    private String KSAppKey;
    private String GDTAppKey;
    private String kaiJiaAppKey;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String bxmAppKey;
    private String ttMAppKey;
    private String txyxAppKey;
    private String xiaoManAppKey;
    private String xiaoManSecretKey;
    private String ttNrAppKey;
    private String ttEpAppKey;
    private String gdtInstallTotalNum;
    private String gdtInstallDayNum;
    private String gdtInstallIntervalNum;
    private boolean TTReady;
    private boolean gdtReady;
    private boolean baiduReady;
    private boolean ksReady;
    private boolean oppoReady;
    private boolean kaiJiaReady;
    private boolean bxmReady;
    private boolean ttMSDKReady;
    private boolean txyxReady;
    private boolean xiaoManReady;
    private boolean sigmobReady;
    private boolean meiShuReady;
    private boolean ttEpReady;
    private boolean ttNrReady;
    private boolean debug;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getTTAppKey() {
        return TTAppKey;
    }

    public String getMeiShuAppKey() {
        return meiShuAppKey;
    }

    public String getBaiduAppKey() {
        return baiduAppKey;
    }

    public String getKSAppKey() {
        return KSAppKey;
    }

    public String getGDTAppKey() {
        return GDTAppKey;
    }

    public String getKaiJiaAppKey() {
        return kaiJiaAppKey;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getBxmAppKey() {
        return bxmAppKey;
    }

    public String getTtMAppKey() {
        return ttMAppKey;
    }

    public String getTxyxAppKey() {
        return txyxAppKey;
    }

    public String getXiaoManAppKey() {
        return xiaoManAppKey;
    }

    public String getXiaoManSecretKey() {
        return xiaoManSecretKey;
    }

    public String getTtNrAppKey() {
        return ttNrAppKey;
    }

    public String getTtEpAppKey() {
        return ttEpAppKey;
    }

    public String getGdtInstallTotalNum() {
        return gdtInstallTotalNum;
    }

    public void setGdtInstallTotalNum(String gdtInstallTotalNum) {
        this.gdtInstallTotalNum = gdtInstallTotalNum;
    }

    public String getGdtInstallDayNum() {
        return gdtInstallDayNum;
    }

    public void setGdtInstallDayNum(String gdtInstallDayNum) {
        this.gdtInstallDayNum = gdtInstallDayNum;
    }

    public String getGdtInstallIntervalNum() {
        return gdtInstallIntervalNum;
    }

    public void setGdtInstallIntervalNum(String gdtInstallIntervalNum) {
        this.gdtInstallIntervalNum = gdtInstallIntervalNum;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isTTReady() {
        return TTReady;
    }

    public void setTTReady(boolean TTReady) {
        this.TTReady = TTReady;
    }

    public boolean isGdtReady() {
        return gdtReady;
    }

    public void setGdtReady(boolean gdtReady) {
        this.gdtReady = gdtReady;
    }

    public boolean isBaiduReady() {
        return baiduReady;
    }

    public void setBaiduReady(boolean baiduReady) {
        this.baiduReady = baiduReady;
    }

    public boolean isKsReady() {
        return ksReady;
    }

    public void setKsReady(boolean ksReady) {
        this.ksReady = ksReady;
    }

    public boolean isOppoReady() {
        return oppoReady;
    }

    public void setOppoReady(boolean oppoReady) {
        this.oppoReady = oppoReady;
    }

    public boolean isKaiJiaReady() {
        return kaiJiaReady;
    }

    public void setKaiJiaReady(boolean kaiJiaReady) {
        this.kaiJiaReady = kaiJiaReady;
    }

    public boolean isBxmReady() {
        return bxmReady;
    }

    public void setBxmReady(boolean bxmReady) {
        this.bxmReady = bxmReady;
    }

    public boolean isTtMSDKReady() {
        return ttMSDKReady;
    }

    public void setTtMSDKReady(boolean ttMSDKReady) {
        this.ttMSDKReady = ttMSDKReady;
    }

    public boolean isTxyxReady() {
        return txyxReady;
    }

    public void setTxyxReady(boolean txyxReady) {
        this.txyxReady = txyxReady;
    }

    public boolean isXiaoManReady() {
        return xiaoManReady;
    }

    public void setXiaoManReady(boolean xiaoManReady) {
        this.xiaoManReady = xiaoManReady;
    }

    public boolean isSigmobReady() {
        return sigmobReady;
    }

    public void setSigmobReady(boolean sigmobReady) {
        this.sigmobReady = sigmobReady;
    }

    public boolean isMeiShuReady() {
        return meiShuReady;
    }

    public void setMeiShuReady(boolean meiShuReady) {
        this.meiShuReady = meiShuReady;
    }

    public boolean isTtEpReady() {
        return ttEpReady;
    }

    public void setTtEpReady(boolean ttEpReady) {
        this.ttEpReady = ttEpReady;
    }

    public boolean isTtNrReady() {
        return ttNrReady;
    }

    public void setTtNrReady(boolean ttNrReady) {
        this.ttNrReady = ttNrReady;
    }

    public static class Builder {
        private final NTAdConfig config = new NTAdConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public Builder GDTAppKey(String GDTAppKey) {
            config.GDTAppKey = GDTAppKey;
            return this;
        }

        /**
         * @param multiProcess 穿山甲是否多进程使用（初始化时总是开启多进程支持）
         */
        public Builder TTAppKey(String TTAppKey, boolean multiProcess) {
            config.TTAppKey = TTAppKey;
            return this;
        }

        public Builder KSAppKey(String KSAppKey) {
            config.KSAppKey = KSAppKey;
            return this;
        }

        public Builder TtNrAppKey(String ttNrAppKey) {
            config.ttNrAppKey = ttNrAppKey;
            return this;
        }

        public Builder userId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder BaiduAppKey(String baiduAppKey) {
            config.baiduAppKey = baiduAppKey;
            return this;
        }

        public Builder MeiShuAppKey(String meiShuAppKey) {
            config.meiShuAppKey = meiShuAppKey;
            return this;
        }

        public Builder KaiJiaAppKey(String kaiJiaAppKey) {
            config.kaiJiaAppKey = kaiJiaAppKey;
            return this;
        }

        public Builder SigmobAppId(String sigmobAppId) {
            config.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder SigmobAppKey(String sigmobAppKey) {
            config.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder BxmAppKey(String bxmAppKey) {
            config.bxmAppKey = bxmAppKey;
            return this;
        }

        public Builder TtMAppKey(String ttMAppKey) {
            config.ttMAppKey = ttMAppKey;
            return this;
        }

        public Builder TxyxAppKey(String txyxAppKey) {
            config.txyxAppKey = txyxAppKey;
            return this;
        }

        public Builder XiaoManAppKey(String xiaoManAppKey) {
            config.xiaoManAppKey = xiaoManAppKey;
            return this;
        }

        public Builder XiaoManSecretKey(String xiaoManSecretKey) {
            config.xiaoManSecretKey = xiaoManSecretKey;
            return this;
        }

        public Builder TtEpAppKey(String ttEpAppKey) {
            config.ttEpAppKey = ttEpAppKey;
            return this;
        }

        public Builder isDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public NTAdConfig build() {
            return config;
        }
    }
}
