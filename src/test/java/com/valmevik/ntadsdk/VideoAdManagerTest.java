package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valmevik.ntadsdk.itr.VideoAdCallBack;
import com.valmevik.ntadsdk.manager.VideoAdManager;
import com.valmevik.ntadsdk.ui.XiaoManLandPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAdManagerTest extends AdTestBase {
    private final List<String> events = new ArrayList<>();

    private void play(String placeId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoAdManager().showVideoAd(activity, placeId, new VideoAdCallBack() {
            public void onVideoAdSuccess() {
                events.add("success");
            }

            public void onRewardVerify() {
                events.add("reward");
            }

            public void onVideoAdClicked() {
                events.add("click");
            }

            public void onVideoAdClose() {
                events.add("close");
            }

            public void onVideoAdSkip() {
                events.add("skip");
            }

            public void onVideoAdComplete() {
                events.add("complete");
            }

            public void onVideoAdError(String error) {
                events.add("error:" + error);
            }

            public void videoAdPrice(String priceLimit, String priceAvg) {
                events.add("price:" + priceLimit);
            }
        });
    }

    @Test
    public void showVideoAdPlaysAndRewards() {
        play("video-reward");
        waitFor(() -> events.contains("close"));
        assertEquals(Arrays.asList("success", "price:30", "complete", "reward", "close"), events);
        waitFor(() -> reported("reward", "9401") && reported("complete", "9401") && reported("show", "9401"));
    }

    @Test
    public void aNetworkThatIsNotReadyReportsToTheHost() {
        play("video-notready");
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("error:快手SDK未初始化"), events);
    }

    @Test
    public void campaignPageIsToldWhenItsVideoFails() {
        Intent intent = new Intent(app, XiaoManLandPageActivity.class).putExtra("videoPlaceId", "video-notready");
        XiaoManLandPageActivity page = Robolectric.buildActivity(XiaoManLandPageActivity.class, intent).setup().get();
        TextView campaign = (TextView) page.getSupportFragmentManager().findFragmentById(R.id.nt_xm_frame_layout).getView();
        campaign.performClick();
        waitFor(() -> campaign.getText().toString().contains("video error"));
    }

    @Test
    public void anAdapterErrorRefillsFromTheNextEntry() {
        play("video-refill");
        waitFor(() -> events.contains("close"));
        assertTrue(events.contains("reward"));
        waitFor(() -> reported("fail", "9601") && requestedFrom("9602", 4));
    }

    @Test
    public void serverFailureFallsBackToThePlacementsCache() {
        play("video-reward");
        waitFor(() -> events.contains("close"));
        events.clear();
        StubServers.ADS.setFailing(true);
        play("video-reward");
        waitFor(() -> events.contains("close"));
        assertTrue(events.toString(), events.contains("reward"));
    }
}
