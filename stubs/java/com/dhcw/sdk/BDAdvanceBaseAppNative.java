// Stand-in for the BXM SDK's ad base (ad service not rebuilt): the host reports here how the video it played for the ad went; the stand-in has no server to pass it on to.
package com.dhcw.sdk;

public class BDAdvanceBaseAppNative {
    public void onADLoad() {
    }

    public void onADShow() {
    }

    public void onADClick() {
    }

    public void onADClose() {
    }

    public void onVideoComplete() {
    }

    public void onReward() {
    }

    public void onSkipped() {
    }

    public void onError(int code) {
    }
}
