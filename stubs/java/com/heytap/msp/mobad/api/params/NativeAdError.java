// Stand-in for the Oppo ads SDK's native error (ad service not rebuilt): a code and a message.
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    public int code;
    public String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
