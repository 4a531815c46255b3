package com.valmevik.ntadsdk.bean;

import android.view.View;

import java.util.List;

/**
 * 信息流广告配置；FeedAdResultBean为交给宿主展示的一条广告
 */
public class FeedAdConfigBean {
    private int showCloseButton;
    private List<AdConfigsBean> adConfigs;

    public int getShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(int showCloseButton) {
        this.showCloseButton = showCloseButton;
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
        private boolean autoRefresh;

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

        public boolean isAutoRefresh() {
            return autoRefresh;
        }

        public void setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
        }
    }

    public static class FeedAdResultBean {
        private String title;
        private String channel;
        private int eventType;
        private String adReadCount;
        private String imageUrl;
        private boolean showCloseButton;
        private View adView;
        private int adapterPosition;
        private FeedResultBean feedResultBean;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getAdReadCount() {
            return adReadCount;
        }

        public void setAdReadCount(String adReadCount) {
            this.adReadCount = adReadCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isShowCloseButton() {
            return showCloseButton;
        }

        public void setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
        }

        public View getAdView() {
            return adView;
        }

        public void setAdView(View adView) {
            this.adView = adView;
        }

        public int getAdapterPosition() {
            return adapterPosition;
        }

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public FeedResultBean getFeedResultBean() {
            return feedResultBean;
        }

        public void setFeedResultBean(FeedResultBean feedResultBean) {
            this.feedResultBean = feedResultBean;
        }
    }
}
