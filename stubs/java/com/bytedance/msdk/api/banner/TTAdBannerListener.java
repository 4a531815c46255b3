// Stand-in for the GroMore SDK's banner listener (ad service not rebuilt).
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdClosed();

    void onAdShowFail(AdError adError);
}
