// Stand-in for the Klevin SDK's init listener (ad service not rebuilt).
package com.tencent.klevin.listener;

public interface InitializationListener {
    void onSuccess();

    void onError(int code, String msg);

    void onIdentifier(boolean authorized, String deviceId);
}
