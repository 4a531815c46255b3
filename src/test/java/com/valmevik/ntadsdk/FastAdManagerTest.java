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
import com.valmevik.ntadsdk.bean.FastAdConfigBean;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.itr.FastAdCallBack;
import com.valmevik.ntadsdk.manager.FastAdManager;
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
public class FastAdManagerTest extends AdTestBase {
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ViewGroup content = activity.findViewById(android.R.id.content);

    final FastAdCallBack callBack = new FastAdCallBack() {
        public void onFastAdLoadSuccess() {
            events.add("load");
        }

        public void onFastAdError(String error) {
            events.add("error:" + error);
        }

        public boolean onFastAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
            events.add("click");
            return false;
        }

        public void fastAdPrice(String priceLimit, String priceAvg) {
            events.add("price:" + priceLimit);
        }

        public void onFastAdClose() {
            events.add("close");
        }
    };

    /** Lets the main looper's clock run on, so that the reshow delay passes. */
    boolean loadedAfterIdling() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return events.contains("load");
    }

    @Test
    public void showsAfterTheReshowTimeAndClosesAfterItsDuration() {
        new FastAdManager().showFastAd(activity, "fast-gdt", callBack);
        waitFor(() -> DataCacheHelper.initialized().getCacheResp(FastAdConfigBean.class) != null);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> reported("show", "9601"));
        assertEquals(Arrays.asList("load", "price:18"), events);
        assertEquals(1, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("close", events.get(2));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void adapterErrorRefillsFromTheNextEntryAndOpensItsPage() {
        new FastAdManager().showFastAd(activity, "fast-refill", callBack);
        waitFor(() -> reported("show", "9612"));
        assertTrue(reported("fail", "9611"));
        boolean refill = false;
        for (JSONObject request : reports("request")) {
            refill |= "9612".equals(request.getString("adId")) && request.getIntValue("configFrom") == 4;
        }
        assertTrue(refill);
        content.getChildAt(0).findViewById(R.id.rl_ad_container).performClick();
        assertEquals(Arrays.asList("load", "price:10", "click"), events);
        assertEquals(NTAdWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, content.getChildCount());
        // the dismissed ad's timed close does not reach the host
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(events.contains("close"));
    }

    @Test
    public void networkNotReadyTellsTheHost() {
        new FastAdManager().showFastAd(activity, "fast-ks", callBack);
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:快手SDK未初始化"), events);
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() {
        new FastAdManager().showFastAd(activity, "fast-gdt", callBack);
        waitFor(this::loadedAfterIdling);
        StubServers.ADS.setFailing(true);
        events.clear();
        new FastAdManager().showFastAd(activity, "fast-gdt", callBack);
        waitFor(this::loadedAfterIdling);
        assertEquals("price:18", events.get(1));
    }
}
