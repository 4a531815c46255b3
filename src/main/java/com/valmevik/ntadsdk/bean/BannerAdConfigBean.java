package com.valmevik.ntadsdk.bean;

import java.util.List;

/**
 * 横幅广告配置
 */
public class BannerAdConfigBean {
    private int interval;
    private int reShowTime;
    private int showCloseButton;
    private int updateAfterClicked;
    private List<AdConfigsBean> adConfigs;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getReShowTime() {
        return reShowTime;
    }

    public void setReShowTime(int reShowTime) {
        this.reShowTime = reShowTime;
    }

    public int getShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(int showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public int getUpdateAfterClicked() {
        return updateAfterClicked;
    }

    public void setUpdateAfterClicked(int updateAfterClicked) {
        this.updateAfterClicked = updateAfterClicked;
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
        private int uiType;
        private int width;
        private int mistakeCTR;
        private String price_limit;
        private String price_avg;
        private List<ImageAdConfigBean.AdConfigsBean.AdsBean> ads;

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

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getMistakeCTR() {
            return mistakeCTR;
        }

        public void setMistakeCTR(int mistakeCTR) {
            this.mistakeCTR = mistakeCTR;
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

        public List<ImageAdConfigBean.AdConfigsBean.AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<ImageAdConfigBean.AdConfigsBean.AdsBean> ads) {
            this.ads = ads;
        }
    }
}
