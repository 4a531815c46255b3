// Stand-in for LinkedME's shared object (com.microquation.linkedme, not served): makes the deep link of the
// given link properties on this device, with no link service.
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.log.LMErrorCode;
import com.microquation.linkedme.android.util.LinkProperties;

public class LMUniversalObject {
    private String title;

    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, LMLinkCreateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!LinkedME.isInitialised()) {
                listener.onLinkCreate(null, new LMErrorCode("LinkedME is not initialised"));
            } else {
                listener.onLinkCreate(properties.toUri(title).toString(), null);
            }
        });
    }
}
