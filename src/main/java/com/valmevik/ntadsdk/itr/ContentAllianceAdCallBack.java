package com.valmevik.ntadsdk.itr;

import androidx.fragment.app.Fragment;

/**
 * 内容联盟回调（宿主实现）：展示时交给宿主内容页Fragment
 */
public interface ContentAllianceAdCallBack {
    void onContentAllianceAdError(String error);

    void onContentAllianceAdShow(Fragment fragment);

    void onContentAllianceAdPageEnter();

    void onContentAllianceAdPageLeave();
}
