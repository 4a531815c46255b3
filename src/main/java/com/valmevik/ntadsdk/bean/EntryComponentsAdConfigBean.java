package com.valmevik.ntadsdk.bean;

import java.util.List;

/**
 * 内容入口配置
 */
public class EntryComponentsAdConfigBean {
    private List<AdConfigsBean> adConfigs;

    public List<AdConfigsBean> getAdConfigs() {
        return adConfigs;
    }

    public void setAdConfigs(List<AdConfigsBean> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public static class AdConfigsBean {
        private String adID;
        private String placementID;

        public String getAdID() {
            return adID;
        }

        public void setAdID(String adID) {
            this.adID = adID;
        }

        public String getPlacementID() {
            return placementID;
        }

        public void setPlacementID(String placementID) {
            this.placementID = placementID;
        }
    }
}
