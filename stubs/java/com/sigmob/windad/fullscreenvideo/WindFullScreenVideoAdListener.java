// Stand-in for the Sigmob SDK's full-screen video listener (ad service not rebuilt).
package com.sigmob.windad.fullscreenvideo;

public interface WindFullScreenVideoAdListener {
    void onFullScreenVideoAdLoadSuccess(String placementId);

    void onFullScreenVideoAdLoadError(int code, String message, String placementId);

    void onFullScreenVideoAdPlayStart(String placementId);

    void onFullScreenVideoAdClicked(String placementId);

    void onFullScreenVideoAdPlayEnd(String placementId);

    void onFullScreenVideoAdClosed(String placementId);
}
