// Stand-in for the KS SDK's native video options (ad service not rebuilt): holds the values, nothing plays.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    private final boolean soundEnable;

    private KsAdVideoPlayConfig(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public static class Builder {
        private boolean soundEnable;

        public Builder videoSoundEnable(boolean enable) {
            soundEnable = enable;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(soundEnable);
        }
    }
}
