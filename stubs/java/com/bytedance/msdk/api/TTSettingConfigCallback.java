// Stand-in for the GroMore SDK's "config loaded" callback (ad service not rebuilt).
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
