package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.bean.AdInfoBean;
import com.valmevik.ntadsdk.itr.ImageAdCallBack;
import com.valmevik.ntadsdk.manager.ImageAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageAdManagerTest extends AdTestBase {

    /** Shows the image ad in the host's container and leaves clicks to the ad. */
    static ImageAdCallBack image(Host host) {
        return new ImageAdCallBack() {
            public void onImageAdError(String error) {
                host.events.add("error:" + error);
            }

            public void onImageAdShow(View adView, String adId, String placeId, AdInfoBean adInfoBean) {
                host.container.addView(adView);
                host.events.add("show:" + adId);
            }

            public void imageAdPrice(String priceLimit, String priceAvg) {
                host.events.add("price:" + priceLimit);
            }

            public void onImageAdClose() {
                host.events.add("close");
            }

            public boolean onImageAdClicked(String id, String data, boolean isClickApp, boolean isDeeplink) {
                host.events.add("click");
                return false;
            }
        };
    }

    @Test
    public void showsThroughTheNetworkAndReportsClickAndClose() {
        Host host = new Host();
        new ImageAdManager().showImageAd(host.activity, "image-gdt", host.container, null, image(host));
        waitFor(() -> reported("show", "8501") && host.events.contains("price:9"));
        assertEquals("[show:8501, price:9]", host.events.toString());
        host.container.findViewById(R.id.rl_ad_container).performClick();
        waitFor(() -> reported("click", "8501"));
        host.container.findViewById(R.id.iv_image_close).performClick();
        assertEquals("[show:8501, price:9, click, close]", host.events.toString());
        assertEquals(0, host.container.getChildCount());
    }

    @Test
    public void circleImageAdReportsItsClick() {
        Host host = new Host();
        new ImageAdManager().showImageAd(host.activity, "image-meishu", host.container, null, image(host));
        waitFor(() -> host.events.contains("show:8541"));
        host.container.findViewById(R.id.circle_iv_ad).performClick();
        waitFor(() -> host.events.contains("click"));
    }

    @Test
    public void networkNotReadyStopsWithItsError() {
        Host host = new Host();
        new ImageAdManager().showImageAd(host.activity, "image-ks", host.container, null, image(host));
        waitFor(() -> !host.events.isEmpty());
        assertEquals("[error:快手SDK未初始化]", host.events.toString());
        assertTrue(reports("request").isEmpty());
    }

    @Test
    public void adapterErrorRefillsFromTheNextEntry() {
        Host host = new Host();
        new ImageAdManager().showImageAd(host.activity, "image-refill", host.container, null, image(host));
        waitFor(() -> reported("show", "8532"));
        assertTrue(reported("fail", "8531"));
        boolean refill = false;
        for (JSONObject request : reports("request")) {
            refill |= "8532".equals(request.getString("adId")) && request.getIntValue("configFrom") == 4;
        }
        assertTrue(refill);
        assertEquals("[show:8532, price:7]", host.events.toString());
    }

    @Test
    public void serverFailureFallsBackToTheCachedConfig() {
        Host first = new Host();
        new ImageAdManager().showImageAd(first.activity, "image-tt", first.container, null, image(first));
        waitFor(() -> reported("show", "8511"));
        StubServers.ADS.setFailing(true);
        Host host = new Host();
        new ImageAdManager().showImageAd(host.activity, "image-tt", host.container, null, image(host));
        waitFor(() -> host.events.contains("show:8511"));
        assertFalse(host.events.toString(), host.events.stream().anyMatch(e -> e.startsWith("error")));
    }
}
