// Stand-in for the TT content (DP) SDK's draw widget parameters (ad service not rebuilt): the ad code and the listener.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    String adCodeId;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
