// Stand-in for the GroMore SDK's native ad listener (ad service not rebuilt).
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
