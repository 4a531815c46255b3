// Stand-in for the BXM SDK's page-click listener (ad service not rebuilt).
package com.dhcw.sdk;

public interface BDAppNativeOnClickListener {
    void onClick(int style, String url);

    void onActivityClosed();
}
