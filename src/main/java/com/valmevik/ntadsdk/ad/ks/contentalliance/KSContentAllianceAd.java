/*
 * Loads a page from the KsAdSDK load manager for the configured placement, hands its fragment to
 * ContentAllianceAdCallBack, and reports shown or failed through ReportUtils. A uiType of 9
 * selects the feed page. Any other value selects the content page, whose enter and leave events
 * are forwarded to the callback. The loaded page is kept in a field so tryToRefresh can act on it
 * later.
 */
package com.valmevik.ntadsdk.ad.ks.contentalliance;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;
import com.valmevik.ntadsdk.itr.manager.BaseContentAllianceAd;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * description 快手内容联盟广告类
 */
public class KSContentAllianceAd extends BaseContentAllianceAd {

    /**
     * Set only by the content-page branch. tryToRefresh reads it and does nothing while it is
     * null.
     */
    private KsContentPage mKsContentPage;
    /**
     * Set by the feed-page branch even when loading returns null.
     */
    private KsFeedPage mKsFeedPage;

    @Override
    public void showContentAllianceAd(final Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean, final ContentAllianceAdCallBack contentAllianceAdCallBack, ContentAllianceAdReload contentAllianceAdReload) {
        try {
            // The placement ID is trimmed and parsed as a long. A non-numeric ID throws
            // NumberFormatException, which is caught below.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()));
            final KsScene scene = builder.build();
            if (adConfigsBean.getUiType() == 9) {
                final KsFeedPage ksFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
                mKsFeedPage = ksFeedPage;
                if (ksFeedPage != null) {
                    // The fragment goes to the caller to be placed; this class does not attach it
                    // anywhere itself.
                    contentAllianceAdCallBack.onContentAllianceAdShow(ksFeedPage.getFragment());
                    ReportUtils.reportAdShown("快手", adConfigsBean.getAdID(), contentAlliancePlaceId);
                } else {
                    // A null page reports failure with 93001, and the callback gets no call in
                    // that case.
                    ReportUtils.reportAdFailed("快手", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "数据为空");
                }
            } else {
                //加载内容页
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                if (mKsContentPage != null) {
                    contentAllianceAdCallBack.onContentAllianceAdShow(mKsContentPage.getFragment());
                    ReportUtils.reportAdShown("快手", adConfigsBean.getAdID(), contentAlliancePlaceId);
                    // The listener is set after the fragment has been handed over. Only enter and
                    // leave reach the callback; pause and resume are ignored.
                    mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                        @Override
                        public void onPageEnter(KsContentPage.ContentItem contentItem) {
                            contentAllianceAdCallBack.onContentAllianceAdPageEnter();
                        }

                        @Override
                        public void onPagePause(KsContentPage.ContentItem contentItem) {

                        }

                        @Override
                        public void onPageResume(KsContentPage.ContentItem contentItem) {

                        }

                        @Override
                        public void onPageLeave(KsContentPage.ContentItem contentItem) {
                            contentAllianceAdCallBack.onContentAllianceAdPageLeave();
                        }
                    });
                } else {
                    ReportUtils.reportAdFailed("快手", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "数据为空");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ReportUtils.reportAdFailed("快手", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "未知错误");
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void tryToRefresh() {
        // Only the content page is refreshed. When only a feed page has been loaded, nothing
        // happens.
        if (mKsContentPage != null) {
            mKsContentPage.tryToRefresh();
            LogUtil.e("刷新");
        }
    }
}
