// Stand-in for the GDT SDK's express 2.0 event listener (ad service not rebuilt).
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
