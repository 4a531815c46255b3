// Stand-in for the GroMore SDK's view binder (ad service not rebuilt): which views of the layout show what; the stand-in's ads need none of it.
package com.bytedance.msdk.api.nativeAd;

public class TTViewBinder {
    private TTViewBinder() {
    }

    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder();
        }
    }
}
