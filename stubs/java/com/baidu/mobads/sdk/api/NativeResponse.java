// Stand-in for the Baidu ads SDK's native ad (ad service not rebuilt): a plain title and images; impressions and clicks go nowhere.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class NativeResponse {
    private final String adPlaceId;
    private final int index;

    NativeResponse(String adPlaceId, int index) {
        this.adPlaceId = adPlaceId;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + index + " of " + adPlaceId;
    }

    public String getImageUrl() {
        return "https://ads.example/img/" + index + ".png";
    }

    public String getBaiduLogoUrl() {
        return "https://ads.example/img/logo.png";
    }

    public String getAdLogoUrl() {
        return "https://ads.example/img/adlogo.png";
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
