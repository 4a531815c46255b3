package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.itr.BannerAdCallBack;
import com.valmevik.ntadsdk.manager.BannerAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdManagerTest extends AdTestBase {

    /** Shows the banner in the host's container, as a host screen does. */
    static BannerAdCallBack banner(Host host) {
        return new BannerAdCallBack() {
            public void onBannerAdError(String error) {
                host.events.add("error:" + error);
            }

            public void bannerAdPrice(String priceLimit, String priceAvg) {
                host.events.add("price:" + priceLimit);
            }

            public void onBannerAdShow(View bannerView) {
                host.container.removeAllViews();
                host.container.addView(bannerView);
                host.events.add("show");
            }

            public void onBannerAdClose() {
                host.events.add("close");
            }

            public void onBannerAdClicked(String id, String data, boolean isClickApp, boolean isDeeplink) {
                host.events.add("click");
            }
        };
    }

    @Test
    public void showsThroughTheNetworkAndReportsClickAndClose() {
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-gdt", host.container, banner(host));
        waitFor(() -> reported("show", "8101") && host.events.contains("price:5"));
        assertEquals("[show, price:5]", host.events.toString());
        host.container.findViewById(R.id.rl_ad_container).performClick();
        waitFor(() -> reported("click", "8101"));
        host.container.findViewById(R.id.iv_banner_close).performClick();
        assertEquals("[show, price:5, click, close]", host.events.toString());
    }

    @Test
    public void networkNotReadyStopsWithItsError() {
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-ks", host.container, banner(host));
        waitFor(() -> !host.events.isEmpty());
        assertEquals("[error:快手sdk未初始化]", host.events.toString());
        assertTrue(reports("request").isEmpty());
    }

    @Test
    public void ownAndNetworkErrorsRefillFromTheNextEntry() {
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-refill", host.container, banner(host));
        waitFor(() -> reported("show", "8203"));
        assertTrue(reported("fail", "8201"));
        assertTrue(reported("fail", "8202"));
        boolean refill = false;
        for (JSONObject request : reports("request")) {
            refill |= "8203".equals(request.getString("adId")) && request.getIntValue("configFrom") == 4;
        }
        assertTrue(refill);
        assertEquals("[show, price:7]", host.events.toString());
    }

    @Test
    public void oppoBannerShowsInTheHostsContainer() {
        NTAdManager.initOppo("YOUR_OPPO_APP_ID");
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-oppo", host.container, banner(host));
        waitFor(() -> reported("show", "8401"));
        assertEquals("[show, price:6]", host.events.toString());
        assertFalse(reported("fail", "8401"));
        assertEquals(1, ((android.view.ViewGroup) host.container.findViewById(R.id.ll_ad)).getChildCount());
    }

    @Test
    public void ydBannerShowsTheAdFromYDsServer() {
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-yd", host.container, banner(host));
        waitFor(() -> reported("show", "8411"));
        assertEquals("[show, price:6]", host.events.toString());
        assertEquals(1, host.container.getChildCount());
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() {
        Host first = new Host();
        new BannerAdManager().showBannerAd(first.activity, "banner-tt", first.container, banner(first));
        waitFor(() -> reported("show", "8301"));
        StubServers.ADS.setFailing(true);
        Host host = new Host();
        new BannerAdManager().showBannerAd(host.activity, "banner-tt", host.container, banner(host));
        waitFor(() -> host.events.contains("show"));
        assertFalse(host.events.toString(), host.events.stream().anyMatch(e -> e.startsWith("error")));
    }
}
