// Stand-in for the Klevin SDK's entry (ad service not rebuilt): init answers success.
package com.tencent.klevin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.klevin.listener.InitializationListener;

public class KlevinManager {
    private static KlevinConfig config;

    public static void init(Context context, KlevinConfig klevinConfig, InitializationListener listener) {
        config = klevinConfig;
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
