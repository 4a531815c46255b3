// Stand-in for the MeiShu SDK's native ad loader (ad service not rebuilt): answers with plain image ads.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {
    private final Context context;
    private final String posId;
    private final int count;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Context context, String posId, int count, RecyclerAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.count = Math.max(1, count);
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new RecyclerAdData(context, posId, 1, listener));
            }
            listener.onAdLoaded(ads);
        });
    }
}
