// Stand-in for the TT mini-game SDK's engine-install callback (mini-game service not rebuilt).
package com.bytedance.pangolin.so;

public interface InstallStatusCallback {
    void onProgress(int code, int progress);

    void onSuccess(int code);

    void onFailed(int code, String message);
}
