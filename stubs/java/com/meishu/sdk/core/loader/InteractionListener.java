// Stand-in for the MeiShu SDK's click listener (ad service not rebuilt).
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
