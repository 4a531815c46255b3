package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valmevik.ntadsdk.ad.ks.entry.KSEntryComponentsAd;
import com.valmevik.ntadsdk.bean.EntryComponentsAdConfigBean;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.EntryComponentsAdCallBack;
import com.valmevik.ntadsdk.manager.ContentAllianceAdManager;
import com.valmevik.ntadsdk.ui.KSContentAllianceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentAllianceAdManagerTest extends AdTestBase {
    final List<String> events = new ArrayList<>();
    final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    final AppCompatActivity activity = controller.get();
    Fragment page;

    final ContentAllianceAdCallBack callBack = new ContentAllianceAdCallBack() {
        public void onContentAllianceAdError(String error) {
            events.add("error:" + error);
        }

        public void onContentAllianceAdShow(Fragment fragment) {
            page = fragment;
            events.add("show");
        }

        public void onContentAllianceAdPageEnter() {
            events.add("enter");
        }

        public void onContentAllianceAdPageLeave() {
            events.add("leave");
        }
    };

    /** The host's init with the content networks' keys. */
    void initContentNetworks() {
        NTAdSDK.init(app, new NTAdConfig.Builder().appName("test").appVersion("1.0").appId("YOUR_NT_AD_APP_ID").appChannel("test")
                .KSAppKey("YOUR_KS_APP_ID").TtNrAppKey("YOUR_TT_CONTENT_APP_ID").isDebug(true).build());
        waitFor(NTAdManager::getTtNrIsReady);
    }

    void showAndHost(String placeId) {
        new ContentAllianceAdManager().showContentAllianceAd(activity, placeId, callBack);
        waitFor(() -> page != null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        controller.pause();
    }

    @Test
    public void ksContentPageGoesToTheHostWithItsEnterAndLeave() {
        initContentNetworks();
        showAndHost("content-ks");
        assertEquals(Arrays.asList("show", "enter", "leave"), events);
        waitFor(() -> reported("show", "9701"));
    }

    @Test
    public void ttDrawPageGoesToTheHostOnceTheContentNetworkIsReady() {
        initContentNetworks();
        showAndHost("content-tt");
        assertEquals(Arrays.asList("show", "enter", "leave"), events);
        waitFor(() -> reported("show", "9711"));
    }

    @Test
    public void networkNotReadyTellsTheHost() {
        new ContentAllianceAdManager().showContentAllianceAd(activity, "content-ks", callBack);
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:快手sdk未初始化"), events);
    }

    @Test
    public void serverFailureFallsBackToThePlacementsCachedConfig() {
        initContentNetworks();
        new ContentAllianceAdManager().showContentAllianceAd(activity, "content-ks", callBack);
        waitFor(() -> page != null);
        StubServers.ADS.setFailing(true);
        page = null;
        new ContentAllianceAdManager().showContentAllianceAd(activity, "content-ks", callBack);
        waitFor(() -> page != null);
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void entryComponentOpensTheContentPage() {
        initContentNetworks();
        EntryComponentsAdConfigBean.AdConfigsBean config = new EntryComponentsAdConfigBean.AdConfigsBean();
        config.setAdID("9801");
        config.setPlacementID("5004");
        View[] entry = new View[1];
        new KSEntryComponentsAd().showEntryComponentsAd(activity, "entry-ks", config, new EntryComponentsAdCallBack() {
            public void oEntryComponentsAdClicked() {
                events.add("click");
            }

            public void onEntryComponentsAdShow(View view) {
                entry[0] = view;
            }
        }, null);
        waitFor(() -> entry[0] != null);
        entry[0].performClick();
        assertEquals(Arrays.asList("click"), events);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("5004", intent.getStringExtra("ks_posId"));
        KSContentAllianceActivity contentActivity = Robolectric.buildActivity(KSContentAllianceActivity.class, intent).setup().get();
        assertTrue(contentActivity.getSupportFragmentManager().findFragmentById(R.id.fl_ks_content).isResumed());
        waitFor(() -> reported("show", "9801") && reported("click", "9801"));
    }
}
