// Stand-in for the MeiShu SDK's native click listener (ad service not rebuilt); the misspelt name is the one the code uses.
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
