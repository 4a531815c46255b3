package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.manager.SplashAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdManagerTest extends AdTestBase {

    @Test
    public void concurrencyRaceShowsTheBestWeight() {
        Host host = new Host();
        new SplashAdManager().showSplashAd("splash-race", host.activity, host.container, host.skipView, 0, host.callBack);
        waitFor(() -> reported("show", "9102"));
        assertTrue(host.events.contains("success"));
        assertFalse(reported("show", "9101"));
        assertTrue(host.container.getChildAt(host.container.getChildCount() - 1) instanceof ImageView);
    }

    @Test
    public void singlePathShowsThroughTheNetworkAndDismisses() {
        Host host = new Host();
        new SplashAdManager().showSplashAd("splash-gdt", host.activity, host.container, host.skipView, 0, host.callBack);
        waitFor(() -> reported("show", "9301"));
        assertEquals("success", host.events.get(0));
        assertEquals("price:20", host.events.get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(host.events.contains("dismissed"));
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() {
        Host first = new Host();
        new SplashAdManager().showSplashAd("splash-gdt", first.activity, first.container, first.skipView, 0, first.callBack);
        waitFor(() -> reported("show", "9301"));
        StubServers.ADS.setFailing(true);
        Host host = new Host();
        new SplashAdManager().showSplashAd("splash-gdt", host.activity, host.container, host.skipView, 0, host.callBack);
        waitFor(() -> host.events.contains("success"));
        assertFalse(host.events.toString(), host.events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void adapterErrorRefillsFromTheNextEntry() {
        Host host = new Host();
        new SplashAdManager().showSplashAd("splash-single", host.activity, host.container, host.skipView, 0, host.callBack);
        waitFor(() -> reported("show", "9202"));
        assertTrue(reported("fail", "9201"));
        boolean refill = false;
        for (JSONObject request : reports("request")) {
            refill |= "9202".equals(request.getString("adId")) && request.getIntValue("configFrom") == 4;
        }
        assertTrue(refill);
        assertTrue(host.events.contains("success"));
    }
}
