package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.itr.EmPowerInitCallBack;
import com.valmevik.ntadsdk.ui.NTAdHotLaunchSplashActivity;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTAdSDKTest extends AdTestBase {

    @Test
    public void initStartsKeyedNetworksAndLoadsTheDirectDownloadConfig() {
        assertTrue(NTAdManager.getTTIsReady());
        assertTrue(NTAdManager.getGDTIsReady());
        assertFalse(NTAdManager.getKsIsReady());
        assertEquals("YOUR_NT_AD_APP_ID", NTAdManager.getAppId());
        waitFor(() -> "3".equals(NTAdManager.getGdtInstallTotalNum()));
        assertEquals("1", NTAdManager.getGdtInstallDayNum());
        assertEquals("60", NTAdManager.getGdtInstallIntervalNum());

        // The mini-game setup fetches its video placement, stores the chosen ad and reports that no EP key was given.
        List<String> epErrors = new ArrayList<>();
        NTAdManager.initEPConfig(app, 1, "video-reward", new EmPowerInitCallBack() {
            public void onInitComplete() {
            }

            public void onNeedLogin() {
            }

            public void onInitError(String error) {
                epErrors.add(error);
            }
        });
        waitFor(() -> epErrors.size() == 3);
        assertEquals("gdt-reward", SharePerfenceUtils.getInstance(app).getKV("nt_ad_videoPlacementId"));
    }

    @Test
    public void initReportsUnfinishedRequestsAs4001AndUnshownLoadsAs4002() {
        // a session: three requests, the first and last loaded, the last shown
        AdRequestCacheUtils.saveAdCache("广点通", "a1", "splash-gdt", 1000L);
        AdRequestCacheUtils.saveAdCache("广点通", "a2", "splash-gdt", 2000L);
        AdRequestCacheUtils.saveAdCache("广点通", "a3", "splash-gdt", 3000L);
        AdLoadCacheUtils.saveAdCache("广点通", "a1", "splash-gdt", 1000L, 0);
        AdLoadCacheUtils.saveAdCache("广点通", "a3", "splash-gdt", 3000L, 0);
        AdShowCacheUtils.saveAdCache("广点通", "a3", "splash-gdt", 3000L, 0);
        NTAdSDK.init(app, new NTAdConfig.Builder().appId("YOUR_NT_AD_APP_ID").build());
        waitFor(() -> reports("fail").size() == 2);
        for (JSONObject report : reports("fail")) {
            assertEquals(report.getString("adId").equals("a2") ? "4001" : "4002", report.getString("errorCode"));
        }
        assertTrue(reported("fail", "a1"));
        assertEquals("", SharePerfenceUtils.getInstance(app).getAdRequestCache());
        assertEquals("", SharePerfenceUtils.getInstance(app).getAdLoadCache());
    }

    @Test
    public void returningAfterTheReshowTimeShowsTheHotLaunchSplash() {
        SharePerfenceUtils sp = SharePerfenceUtils.getInstance(app);
        sp.setSplashAdId("splash-gdt");
        sp.setSplashAdReshowTime(30);
        sp.setSplashAdShowTime(System.currentTimeMillis() - 60000);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NTAdHotLaunchSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash-gdt", intent.getStringExtra("adPlaceId"));
        NTAdHotLaunchSplashActivity splash = Robolectric.buildActivity(NTAdHotLaunchSplashActivity.class, intent).setup().get();
        waitFor(() -> reported("show", "9301"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
    }
}
