package com.valmevik.ntadsdk.itr;

import com.bytedance.pangolin.empower.GameCallback;

/**
 * 巨量引擎小游戏回调：转给宿主的EmPowerInitCallBack
 */
public class MiniProcessCallbackImpl implements GameCallback {
    private static final MiniProcessCallbackImpl INSTANCE = new MiniProcessCallbackImpl();
    private EmPowerInitCallBack callBack;

    public static MiniProcessCallbackImpl getInstance(EmPowerInitCallBack callBack) {
        INSTANCE.callBack = callBack;
        return INSTANCE;
    }

    @Override
    public void onNeedLogin() {
        if (callBack != null) {
            callBack.onNeedLogin();
        }
    }
}
