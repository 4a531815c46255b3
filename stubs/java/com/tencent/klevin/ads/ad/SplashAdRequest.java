// Stand-in for the Klevin SDK's splash request (ad service not rebuilt).
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    private SplashAdRequest() {
    }

    public static class Builder {
        public Builder setWaitTime(int waitMs) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setPosId(long posId) {
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest();
        }
    }
}
