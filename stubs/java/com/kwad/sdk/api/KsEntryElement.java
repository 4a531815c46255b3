// Stand-in for the KS SDK's content entry card (ad service not rebuilt): a plain text card; a tap reports a feed click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsEntryElement {
    private final long posId;

    KsEntryElement(long posId) {
        this.posId = posId;
    }

    /** The card's layout kind; the stand-in's is 1. */
    public int getEntryViewType() {
        return 1;
    }

    public void setEnableSlideAutoOpen(boolean enable) {
    }

    public View getEntryView(Context context, OnFeedClickListener listener) {
        TextView view = new TextView(context);
        view.setText("Content entry " + posId);
        view.setOnClickListener(v -> listener.handleFeedClick(getEntryViewType(), 0, v));
        return view;
    }

    public interface OnFeedClickListener {
        void handleFeedClick(int entryType, int position, View view);
    }
}
