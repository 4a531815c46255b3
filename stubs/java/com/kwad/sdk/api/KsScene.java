// Stand-in for the KS SDK's ad request (ad service not rebuilt): the position id and count.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;
    final int adNum;
    int width;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = Math.max(1, adNum);
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
