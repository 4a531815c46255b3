package com.valmevik.ntadsdk.itr.manager;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;

/**
 * 内容联盟适配器基类：生命周期默认不处理
 */
public abstract class BaseContentAllianceAd {
    public abstract void showContentAllianceAd(Activity activity, String contentAlliancePlaceId, ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean,
                                               ContentAllianceAdCallBack callBack, ContentAllianceAdReload reload);

    public abstract void tryToRefresh();

    public void onResume() {
    }

    public void onPause() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }
}
