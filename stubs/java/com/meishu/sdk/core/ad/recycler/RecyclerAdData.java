// Stand-in for the MeiShu SDK's native ad (ad service not rebuilt): plain texts and image, or a ready text view; exposed once bound, clicks from the given views.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;

public class RecyclerAdData {
    /** Pattern type of a pre-rendered ad, as the banner adapter expects it. */
    public static final int PRE_RENDER = 100000;
    private final Context context;
    private final String posId;
    private final int patternType;
    private final RecyclerAdListener listener;

    public RecyclerAdData(Context context, String posId, int patternType, RecyclerAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.patternType = patternType;
        this.listener = listener;
    }

    /** 1 = image, 2 = video, 100000 = pre-rendered view. */
    public int getAdPatternType() {
        return patternType;
    }

    public String getTitle() {
        return "Ad of " + posId;
    }

    public String getDesc() {
        return "Plain ad description";
    }

    public String getIconUrl() {
        return "https://ads.example/img/icon.png";
    }

    public String[] getImgUrls() {
        return new String[]{"https://ads.example/img/1.png"};
    }

    /** The ready view of a pre-rendered ad. */
    public View getAdView() {
        if (patternType != PRE_RENDER) return null;
        TextView view = new TextView(context);
        view.setText(getTitle());
        return view;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener clicks) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> clicks.onAdClicked());
        }
        new Handler(Looper.getMainLooper()).post(listener::onAdExposure);
    }

    public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener mediaListener) {
    }
}
