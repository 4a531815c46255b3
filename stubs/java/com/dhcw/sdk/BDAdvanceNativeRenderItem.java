// Stand-in for the BXM SDK's self-render ad (ad service not rebuilt): one plain image, shown once registered, clicks from the given views.
package com.dhcw.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.List;

public class BDAdvanceNativeRenderItem extends BDAdvanceBaseAppNative {
    BDAdvanceNativeRenderItem() {
    }

    public List<String> getImageList() {
        return Collections.singletonList("https://ads.example/img/1.png");
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, BDAdvanceNativeRenderListener.AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(listener::onAdClicked);
        }
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }

    public void registerBdAppNativeOnClickListener(BDAppNativeOnClickListener listener) {
    }
}
