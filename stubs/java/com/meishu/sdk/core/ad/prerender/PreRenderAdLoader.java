// Stand-in for the MeiShu SDK's pre-rendered ad loader (ad service not rebuilt): answers with ads that carry a ready view.
package com.meishu.sdk.core.ad.prerender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import java.util.ArrayList;
import java.util.List;

public class PreRenderAdLoader {
    private final Context context;
    private final String posId;
    private final int count;
    private final RecyclerAdListener listener;

    public PreRenderAdLoader(Context context, String posId, int count, RecyclerAdListener listener, int widthDp) {
        this.context = context;
        this.posId = posId;
        this.count = Math.max(1, count);
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new RecyclerAdData(context, posId, RecyclerAdData.PRE_RENDER, listener));
            }
            listener.onAdLoaded(ads);
        });
    }

    public void destroy() {
    }
}
