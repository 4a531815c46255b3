// Stand-in for the Sigmob SDK's init options (ad service not rebuilt).
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAd) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
