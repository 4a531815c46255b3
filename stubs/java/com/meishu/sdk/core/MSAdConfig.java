// Stand-in for the MeiShu SDK's init config (ad service not rebuilt): keeps the app id.
package com.meishu.sdk.core;

public class MSAdConfig {
    private final String appId;

    private MSAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder isTest(boolean test) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int mode) {
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(appId);
        }
    }
}
