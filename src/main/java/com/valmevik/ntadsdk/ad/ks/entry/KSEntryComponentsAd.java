/*
 * Requests an entry element from the KsAdSDK load manager for the configured placement at screen
 * width, and hands its view to EntryComponentsAdCallBack. Tapping the view reports a click and
 * opens KSContentAllianceActivity with the placement ID, so the entry leads into the full content
 * page. Load errors and a missing view are reported through ReportUtils.
 */
package com.valmevik.ntadsdk.ad.ks.entry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.bean.EntryComponentsAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.EntryComponentsAdCallBack;
import com.valmevik.ntadsdk.itr.EntryComponentsAdReload;
import com.valmevik.ntadsdk.ui.KSContentAllianceActivity;
import com.valmevik.ntadsdk.utils.ScreenUtils;

public class KSEntryComponentsAd {

    /**
     * 入口组件
     */
    public void showEntryComponentsAd(final Activity activity, final String entryComponentsPlaceId, final EntryComponentsAdConfigBean.AdConfigsBean adConfigsBean, final EntryComponentsAdCallBack entryComponentsAdCallBack, EntryComponentsAdReload entryComponentsAdReload) {
        // There is no try block here, so a non-numeric or null placement ID throws out of this
        // method to the caller.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()));
        KsScene scene = builder.build();
        // Sizes the element to the screen width given by ScreenUtils.
        scene.setWidth(ScreenUtils.getScreenWidth(activity));
        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {

            @Override
            public void onError(int code, String msg) {
                // The SDK error code is sent as a string.
                ReportUtils.reportAdFailed("快手", adConfigsBean.getAdID(), entryComponentsPlaceId, code + "", msg);
            }

            @Override
            public void onEntryLoad(KsEntryElement ksEntryElement) {
                // A null element reports nothing and makes no callback.
                if (ksEntryElement != null) {
                    // 入口类型为5时开启滑动自动打开
                    if (ksEntryElement.getEntryViewType() == 5) {
                        // Type 5 entries are set to open automatically on slide.
                        ksEntryElement.setEnableSlideAutoOpen(true);
                    }
                    // The click handler ignores its arguments. It calls back, reports the click,
                    // then starts the activity, passing the untrimmed placement ID under the
                    // ks_posId extra.
                    View cardView = ksEntryElement.getEntryView(activity, new KsEntryElement.OnFeedClickListener() {
                        @Override
                        public void handleFeedClick(int i, int i1, View view) {
                            entryComponentsAdCallBack.oEntryComponentsAdClicked();
                            ReportUtils.reportAdClick("快手", adConfigsBean.getAdID(), entryComponentsPlaceId);
                            Intent intent = new Intent(activity, KSContentAllianceActivity.class);
                            intent.putExtra("ks_posId", adConfigsBean.getPlacementID());
                            activity.startActivity(intent);
                        }
                    });

                    if (cardView != null) {
                        entryComponentsAdCallBack.onEntryComponentsAdShow(cardView);
                        // Success and shown are both reported at this point, right after the view
                        // has been handed to the caller.
                        ReportUtils.reportAdSuccess("快手", adConfigsBean.getAdID(), entryComponentsPlaceId);
                        ReportUtils.reportAdShown("快手", adConfigsBean.getAdID(), entryComponentsPlaceId);
                    } else {
                        // A null view is reported with an empty error code, unlike the SDK error
                        // path.
                        ReportUtils.reportAdFailed("快手", adConfigsBean.getAdID(), entryComponentsPlaceId, "", "数据为空");
                    }
                }
            }

        }, false);
    }
}
