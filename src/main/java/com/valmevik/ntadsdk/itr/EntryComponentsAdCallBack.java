package com.valmevik.ntadsdk.itr;

import android.view.View;

/**
 * 内容入口组件回调（宿主实现）
 */
public interface EntryComponentsAdCallBack {
    void oEntryComponentsAdClicked();

    void onEntryComponentsAdShow(View view);
}
