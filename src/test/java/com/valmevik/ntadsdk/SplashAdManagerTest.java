package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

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
        waitFor(() -> reported("show", "9102") && host.events.contains("success"));
        assertFalse(reported("show", "9101"));
        // RG has no SDK to wait for: its entry is never reported as not initialised
        assertFalse(reports("fail").stream().anyMatch(r -> "9101".equals(r.getString("adId")) && "91001".equals(r.getString("errorCode"))));
        // The winner's image, then the click guide laid over it on exposure.
        assertEquals(2, host.container.getChildCount());
        assertTrue(host.container.getChildAt(0) instanceof ImageView);
        assertTrue(((ImageView) host.container.getChildAt(1)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void singlePathShowsThroughTheNetworkAndDismisses() {
        Host host = new Host();
        new SplashAdManager().showSplashAd("splash-gdt", host.activity, host.container, host.skipView, 0, host.callBack);
        waitFor(() -> reported("show", "9301") && host.events.size() > 1);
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
        waitFor(() -> reported("fail", "9201") && requestedFrom("9202", 4));
        assertTrue(host.events.contains("success"));
    }
}
