package com.valmevik.ntadsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.itr.SplashAdCallBack;
import com.valmevik.ntadsdk.view.NTSkipView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServers;

/** Starts the stand-in servers, initialises the ad module as the app does, and waits on the main looper. */
abstract class AdTestBase {
    Application app;

    @Before
    public void startAdModule() {
        StubServers.start();
        StubServers.ADS.setFailing(false);
        StubServers.ADS.clearReports();
        app = RuntimeEnvironment.getApplication();
        NTAdSDK.init(app, new NTAdConfig.Builder().appName("test").appVersion("1.0").appId("YOUR_NT_AD_APP_ID")
                .appChannel("test").TTAppKey("YOUR_TT_APP_ID", true).GDTAppKey("YOUR_GDT_APP_ID").MeiShuAppKey("YOUR_MS_APP_ID").isDebug(true).build());
    }

    /** Idles the main looper in short steps until the condition holds (at most 15 s). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static List<JSONObject> reports(String event) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject report : StubServers.ADS.reports()) {
            if (event.equals(report.getString("event"))) {
                list.add(report);
            }
        }
        return list;
    }

    static boolean reported(String event, String adId) {
        for (JSONObject report : reports(event)) {
            if (adId.equals(report.getString("adId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the ad was requested with the given config source (4 = refill after an error). */
    static boolean requestedFrom(String adId, int configFrom) {
        for (JSONObject request : reports("request")) {
            if (adId.equals(request.getString("adId")) && request.getIntValue("configFrom") == configFrom) {
                return true;
            }
        }
        return false;
    }

    /** An activity holding a laid-out splash container and skip view, as a host screen has. */
    static class Host {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        final NTSkipView skipView = new NTSkipView(activity);
        final List<String> events = new ArrayList<>();

        Host() {
            FrameLayout root = new FrameLayout(activity);
            root.addView(container, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(skipView);
            activity.setContentView(root);
            waitFor(() -> container.getHeight() > 0);
        }

        final SplashAdCallBack callBack = new SplashAdCallBack() {
            public void onAdError(String error) {
                events.add("error:" + error);
            }

            public void onAdSuccess() {
                events.add("success");
            }

            public void splashAdPrice(String priceLimit, String priceAvg) {
                events.add("price:" + priceLimit);
            }

            public void onCustomAdSuccess(View view, boolean isFullScreen, String title, String desc) {
                events.add("custom");
            }

            public void onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
                events.add("click");
            }

            public void onAdTick(long millisUntilFinished) {
            }

            public void onAdDismissed() {
                events.add("dismissed");
            }
        };
    }
}
