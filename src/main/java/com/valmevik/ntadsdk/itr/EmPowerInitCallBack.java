package com.valmevik.ntadsdk.itr;

/**
 * 巨量引擎初始化回调
 */
public interface EmPowerInitCallBack {
    void onInitComplete();

    void onNeedLogin();

    void onInitError(String error);
}
