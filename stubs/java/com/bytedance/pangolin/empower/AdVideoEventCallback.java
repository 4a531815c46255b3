// Stand-in for the TT mini-game SDK's ad video events (mini-game service not rebuilt): what the game's reward videos did, for the host to report.
package com.bytedance.pangolin.empower;

public interface AdVideoEventCallback {
    void onAdShow();

    void onAdClick();

    void onAdError(int code, String msg);
}
