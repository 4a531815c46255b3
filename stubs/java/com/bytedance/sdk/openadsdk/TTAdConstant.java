// Stand-in for the TT (Pangle) SDK's constants (ad service not rebuilt).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int IMAGE_MODE_VIDEO = 5;

    /** Where a full-screen video is shown. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
