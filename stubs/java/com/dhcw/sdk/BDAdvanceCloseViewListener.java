// Stand-in for the BXM SDK's close listener (ad service not rebuilt).
package com.dhcw.sdk;

public interface BDAdvanceCloseViewListener {
    void onClosed();
}
