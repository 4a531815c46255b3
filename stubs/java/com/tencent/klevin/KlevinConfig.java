// Stand-in for the Klevin SDK's init config (ad service not rebuilt): keeps the app id.
package com.tencent.klevin;

public class KlevinConfig {
    private final String appId;

    private KlevinConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int types) {
            return this;
        }

        public KlevinConfig build() {
            return new KlevinConfig(appId);
        }
    }
}
