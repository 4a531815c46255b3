// Stand-in for the BXM SDK's float icon listener (ad service not rebuilt).
package com.dhcw.sdk;

public interface BDAdvanceAnimationFloatIconListener {
    void onAdShow();

    void onAdFailed();

    void onAdClicked();

    void onActivityClosed();
}
