// Stand-in for the XiaoMan SDK's campaign page callback (ad service not rebuilt): the page hands over itself and asks the host for ads.
package com.bx.xmsdk;

public abstract class CampaignCallback {
    public void getFragment(CampaignFragment fragment) {
    }

    public void showAd(String data) {
    }

    public void showBanner(String data) {
    }

    public void hideBanner(String data) {
    }
}
