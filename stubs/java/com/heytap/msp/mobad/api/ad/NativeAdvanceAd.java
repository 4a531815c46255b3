// Stand-in for the Oppo ads SDK's native 2.0 (self-render) ad loader (ad service not rebuilt): answers with one plain image ad.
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

            public String getTitle() {
                return "Ad of " + posId;
            }

            public String getDesc() {
                return "Plain ad description";
            }

            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(() -> "https://ads.example/img/1.png");
            }

            public void setInteractListener(INativeAdvanceInteractListener listener) {
                interactListener = listener;
            }

            /** Reports shown once bound; a tap on a click view reports a click. */
            public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> interactListener.onClick());
                }
                main.post(() -> interactListener.onShow());
            }

            public void release() {
            }
        };
        main.post(() -> listener.onAdSuccess(Collections.singletonList(ad)));
    }

    public void destroyAd() {
    }
}
