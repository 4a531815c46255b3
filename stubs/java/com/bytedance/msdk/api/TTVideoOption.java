// Stand-in for the GroMore SDK's video options (ad service not rebuilt): holds the values, nothing plays.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private final boolean muted;

    private TTVideoOption(boolean muted) {
        this.muted = muted;
    }

    public static class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(muted);
        }
    }
}
