// Stand-in for the Oppo ads SDK's self-render 2.0 ad loader (ad service not rebuilt): answers with one plain ad; bound views report shown, a tap a click.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        INativeAdvanceData ad = new INativeAdvanceData() {
            private INativeAdvanceInteractListener interactListener;

            @Override
            public String getTitle() {
                return "Ad of " + posId;
            }

            @Override
            public String getDesc() {
                return "Plain ad description";
            }

            @Override
            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(() -> "https://ads.example/img/1.png");
            }

            @Override
            public void setInteractListener(INativeAdvanceInteractListener listener) {
                interactListener = listener;
            }

            @Override
            public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> interactListener.onClick());
                }
                main.post(() -> interactListener.onShow());
            }

            @Override
            public void release() {
            }
        };
        main.post(() -> listener.onAdSuccess(Collections.singletonList(ad)));
    }

    public void destroyAd() {
    }
}
