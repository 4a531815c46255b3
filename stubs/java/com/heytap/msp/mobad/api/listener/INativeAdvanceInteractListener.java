// Stand-in for the Oppo ads SDK's self-render 2.0 interaction listener (ad service not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
