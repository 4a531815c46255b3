// Stand-in for the KS SDK's content feed page (ad service not rebuilt): a plain page.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsFeedPage {
    private final KsContentPage.PageFragment fragment = new KsContentPage.PageFragment();

    KsFeedPage(long posId) {
        fragment.title = "Feed page " + posId;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
