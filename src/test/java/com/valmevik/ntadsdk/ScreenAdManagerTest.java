package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.itr.ScreenAdCallBack;
import com.valmevik.ntadsdk.manager.ScreenAdManager;
import com.valmevik.ntadsdk.ui.NTAdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenAdManagerTest extends AdTestBase {
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ViewGroup content = activity.findViewById(android.R.id.content);

    final ScreenAdCallBack callBack = new ScreenAdCallBack() {
        public void onScreenAdError(String error) {
            events.add("error:" + error);
        }

        public void onScreenAdShow() {
            events.add("show");
        }

        public boolean onScreenAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
            events.add("click");
            return false;
        }

        public void onScreenAdClose() {
            events.add("close");
        }

        public void screenAdPrice(String priceLimit, String priceAvg) {
            events.add("price:" + priceLimit);
        }
    };

    @Test
    public void showsAfterTheReshowTimeAndCloses() {
        new ScreenAdManager().showScreenAd(activity, "screen-gdt", callBack);
        waitFor(() -> !reports("adlist").isEmpty());
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> reported("show", "9501") && events.size() == 2);
        assertTrue(events.toString(), events.containsAll(Arrays.asList("show", "price:25")));
        assertEquals(1, content.getChildCount());
        content.getChildAt(0).findViewById(R.id.tv_screen_close).performClick();
        assertEquals("close", events.get(2));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void adapterErrorRefillsFromTheNextEntryAndOpensItsPage() {
        new ScreenAdManager().showScreenAd(activity, "screen-refill", callBack);
        waitFor(() -> reported("show", "9512") && events.size() == 2);
        assertTrue(reported("fail", "9511"));
        boolean refill = false;
        for (JSONObject request : reports("request")) {
            refill |= "9512".equals(request.getString("adId")) && request.getIntValue("configFrom") == 4;
        }
        assertTrue(refill);
        assertEquals(Arrays.asList("show", "price:11"), events);
        ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        container.getChildAt(0).performClick();
        assertEquals("click", events.get(2));
        assertEquals(NTAdWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> reported("click", "9512"));
    }

    @Test
    public void ownAdClickOpensItsClickUrl() {
        new ScreenAdManager().showScreenAd(activity, "screen-nt", callBack);
        waitFor(() -> reported("show", "9541") && events.size() == 2);
        ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        container.getChildAt(0).performClick();
        assertEquals("click", events.get(2));
        assertEquals("https://ads.example/landing.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void networkNotReadyTellsTheHost() {
        new ScreenAdManager().showScreenAd(activity, "screen-oppo", callBack);
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:OPPO SDK未初始化"), events);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() {
        new ScreenAdManager().showScreenAd(activity, "screen-tt", callBack);
        waitFor(() -> events.contains("show"));
        StubServers.ADS.setFailing(true);
        events.clear();
        new ScreenAdManager().showScreenAd(activity, "screen-tt", callBack);
        waitFor(() -> events.contains("show"));
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error")));
    }
}
