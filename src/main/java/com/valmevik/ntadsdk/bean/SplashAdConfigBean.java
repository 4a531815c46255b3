package com.valmevik.ntadsdk.bean;

import java.util.List;

/**
 * 开屏广告配置（时间单位：秒）
 */
public class SplashAdConfigBean {
    private int loadType;
    private int concurrency;
    private int timeoutTime;
    private int showTime;
    private int reShowTime;
    private int guideStyle;
    private int guideIsReal;
    private List<AdConfigsBean> adConfigs;

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    public int getTimeoutTime() {
        return timeoutTime;
    }

    public void setTimeoutTime(int timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getReShowTime() {
        return reShowTime;
    }

    public void setReShowTime(int reShowTime) {
        this.reShowTime = reShowTime;
    }

    public int getGuideStyle() {
        return guideStyle;
    }

    public void setGuideStyle(int guideStyle) {
        this.guideStyle = guideStyle;
    }

    public int getGuideIsReal() {
        return guideIsReal;
    }

    public void setGuideIsReal(int guideIsReal) {
        this.guideIsReal = guideIsReal;
    }

    public List<AdConfigsBean> getAdConfigs() {
        return adConfigs;
    }

    public void setAdConfigs(List<AdConfigsBean> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public static class AdConfigsBean {
        private String adID;
        private int adType;
        private String placementID;
        private int isFullScreen;
        private int mistakeCTR;
        private int weight;
        private int highestWeight;
        private int guide_not_show;
        private int show_time;
        private String price_limit;
        private String price_avg;

        public String getAdID() {
            return adID;
        }

        public void setAdID(String adID) {
            this.adID = adID;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getPlacementID() {
            return placementID;
        }

        public void setPlacementID(String placementID) {
            this.placementID = placementID;
        }

        public int getIsFullScreen() {
            return isFullScreen;
        }

        public void setIsFullScreen(int isFullScreen) {
            this.isFullScreen = isFullScreen;
        }

        public int getMistakeCTR() {
            return mistakeCTR;
        }

        public void setMistakeCTR(int mistakeCTR) {
            this.mistakeCTR = mistakeCTR;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHighestWeight() {
            return highestWeight;
        }

        public void setHighestWeight(int highestWeight) {
            this.highestWeight = highestWeight;
        }

        public int getGuide_not_show() {
            return guide_not_show;
        }

        public void setGuide_not_show(int guide_not_show) {
            this.guide_not_show = guide_not_show;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getPrice_limit() {
            return price_limit;
        }

        public void setPrice_limit(String price_limit) {
            this.price_limit = price_limit;
        }

        public String getPrice_avg() {
            return price_avg;
        }

        public void setPrice_avg(String price_avg) {
            this.price_avg = price_avg;
        }
    }
}
