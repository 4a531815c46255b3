// Stand-in for the MeiShu SDK's network error (ad service not rebuilt).
package com.meishu.sdk.core.loader;

public class AdPlatformError {
    private final String message;

    public AdPlatformError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
