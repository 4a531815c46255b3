// Stand-in for the TT mini-game SDK's config (mini-game service not rebuilt): keeps the app id and the host's callbacks.
package com.bytedance.pangolin.empower;

public class EPConfig {
    String appId;
    GameCallback gameCallback;
    AdVideoEventCallback adVideoEventCallback;

    private EPConfig() {
    }

    public static class Builder {
        private final EPConfig config = new EPConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder hostAppName(String hostAppName) {
            return this;
        }

        public Builder excitingVideoId(String videoId) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder gameScheme(String scheme) {
            return this;
        }

        public Builder versionCode(int versionCode) {
            return this;
        }

        public Builder gameCallback(GameCallback callback) {
            config.gameCallback = callback;
            return this;
        }

        public Builder AdVideoEventCallback(AdVideoEventCallback callback) {
            config.adVideoEventCallback = callback;
            return this;
        }

        public EPConfig build() {
            return config;
        }
    }
}
