// Stand-in for the TT content (DP) SDK's config (ad service not rebuilt): keeps the app id and the init listener.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    String appId;
    InitListener initListener;

    private DPSdkConfig() {
    }

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
