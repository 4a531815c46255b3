// Stand-in for the Oppo ads SDK's template ad (ad service not rebuilt).
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    View getAdView();

    void render();
}
