package com.valmevik.ntadsdk.ad.tt.contentalliance;

import android.app.Activity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;
import com.valmevik.ntadsdk.itr.manager.BaseContentAllianceAd;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.Map;

/**
 * 头条内容联盟广告：沉浸式小视频页交给宿主，视频播放/暂停即进入/离开页面
 */
public class TTContentAllianceAd extends BaseContentAllianceAd {
    private IDPWidget mWidget;

    @Override
    public void showContentAllianceAd(Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean, final ContentAllianceAdCallBack contentAllianceAdCallBack, ContentAllianceAdReload contentAllianceAdReload) {
        mWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adCodeId(adConfigsBean.getPlacementID()).listener(new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                contentAllianceAdCallBack.onContentAllianceAdPageEnter();
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                contentAllianceAdCallBack.onContentAllianceAdPageLeave();
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                LogUtil.e("头条内容联盟:" + msg);
                ReportUtils.reportAdFailed("头条内容", adConfigsBean.getAdID(), contentAlliancePlaceId, code + "", msg);
            }
        }));
        if (mWidget != null) {
            contentAllianceAdCallBack.onContentAllianceAdShow(mWidget.getFragment());
            ReportUtils.reportAdShown("头条内容", adConfigsBean.getAdID(), contentAlliancePlaceId);
        } else {
            ReportUtils.reportAdFailed("头条内容", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "数据为空");
        }
    }

    @Override
    public void tryToRefresh() {
        if (mWidget != null) {
            mWidget.refresh();
        }
    }
}
