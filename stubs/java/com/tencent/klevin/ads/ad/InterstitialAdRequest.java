// Stand-in for the Klevin SDK's interstitial request (ad service not rebuilt).
package com.tencent.klevin.ads.ad;

public class InterstitialAdRequest {
    private InterstitialAdRequest() {
    }

    public static class Builder {
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setPosId(long posId) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
