// Stand-in for the KaiJia SDK's splash listener (ad service not rebuilt).
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onADLoaded();

    void onAdShow();

    void onADExposure();

    void onAdClick();

    void onAdDismiss();

    void onAdReWard(int money);

    void onFailed(String msg);
}
