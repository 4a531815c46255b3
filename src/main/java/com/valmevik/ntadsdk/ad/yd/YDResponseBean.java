package com.valmevik.ntadsdk.ad.yd;

import java.util.List;

/**
 * 亿典广告返回
 */
public class YDResponseBean {
    private List<AdInfosBean> adInfos;

    public List<AdInfosBean> getAdInfos() {
        return adInfos;
    }

    public void setAdInfos(List<AdInfosBean> adInfos) {
        this.adInfos = adInfos;
    }

    public static class AdInfosBean {
        private String img_url;
        private List<String> impress_notice_urls;
        private int ac_type;
        private String deep_url;
        private String click_url;
        private List<String> click_notice_urls;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public List<String> getImpress_notice_urls() {
            return impress_notice_urls;
        }

        public void setImpress_notice_urls(List<String> impress_notice_urls) {
            this.impress_notice_urls = impress_notice_urls;
        }

        public int getAc_type() {
            return ac_type;
        }

        public void setAc_type(int ac_type) {
            this.ac_type = ac_type;
        }

        public String getDeep_url() {
            return deep_url;
        }

        public void setDeep_url(String deep_url) {
            this.deep_url = deep_url;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public List<String> getClick_notice_urls() {
            return click_notice_urls;
        }

        public void setClick_notice_urls(List<String> click_notice_urls) {
            this.click_notice_urls = click_notice_urls;
        }
    }
}
