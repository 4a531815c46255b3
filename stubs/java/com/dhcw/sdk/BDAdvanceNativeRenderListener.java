// Stand-in for the BXM SDK's self-render ad listener (ad service not rebuilt).
package com.dhcw.sdk;

import android.view.View;
import java.util.List;

public interface BDAdvanceNativeRenderListener {
    void onLoadAd(List<BDAdvanceNativeRenderItem> ads);

    void onAdFailed();

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked(View view);
    }
}
