// Stand-in for the TT (Pangle) SDK's dislike hook (ad service not rebuilt): the express ad view's close control calls onSelected.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
