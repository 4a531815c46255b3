// Stand-in for the KS SDK's full-screen video options (ad service not rebuilt): holds the values, nothing plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean soundEnable;
    private final boolean landscape;

    private KsVideoPlayConfig(boolean soundEnable, boolean landscape) {
        this.soundEnable = soundEnable;
        this.landscape = landscape;
    }

    public static class Builder {
        private boolean soundEnable;
        private boolean landscape;

        public Builder videoSoundEnable(boolean enable) {
            soundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(soundEnable, landscape);
        }
    }
}
