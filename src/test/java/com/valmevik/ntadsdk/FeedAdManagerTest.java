package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.manager.FeedAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdManagerTest extends AdTestBase {
    final List<FeedAdConfigBean.FeedAdResultBean> items = new ArrayList<>();

    FeedAdCallBack feed(Host host) {
        return new FeedAdCallBack() {
            public void onFeedAdError(String error) {
                host.events.add("error:" + error);
            }

            public void onFeedAdShow(int eventType, FeedAdConfigBean.FeedAdResultBean bean) {
                items.add(bean);
                host.events.add("item:" + eventType);
            }

            public void onFeedAdClicked(String id, String data, boolean isClickApp, boolean isDeeplink, int adapterPosition) {
                host.events.add("click:" + adapterPosition);
            }

            public void onFeedAdExposed() {
                host.events.add("exposed");
            }

            public void onFeedAdClose(int eventType, int index) {
                host.events.add("close:" + index);
            }
        };
    }

    @Test
    public void hostRendersTheItemAndRegistersItsClicks() {
        Host host = new Host();
        FeedAdManager manager = new FeedAdManager();
        manager.getFeedAd(host.activity, "feed-tt", feed(host));
        waitFor(() -> !items.isEmpty());
        FeedAdConfigBean.FeedAdResultBean item = items.get(0);
        item.setAdapterPosition(3);
        TextView view = new TextView(host.activity);
        view.setText(item.getTitle());
        host.container.addView(view);
        ArrayList<View> clickViews = new ArrayList<>(Collections.singletonList(view));
        manager.registerClickedListener(item.getEventType(), item, host.container, 3, clickViews, clickViews);
        waitFor(() -> reported("show", "8701"));
        view.performClick();
        waitFor(() -> reported("click", "8701"));
        manager.registerCloseListener(item.getEventType(), 3);
        assertEquals("[item:103, exposed, click:3, close:3]", host.events.toString());
        assertTrue(reported("success", "8701"));
    }

    @Test
    public void networkNotReadyStopsWithItsError() {
        Host host = new Host();
        new FeedAdManager().getFeedAd(host.activity, "feed-baidu", feed(host));
        waitFor(() -> !host.events.isEmpty());
        assertEquals("[error:百度SDK未初始化]", host.events.toString());
        assertTrue(reports("success").isEmpty());
    }

    @Test
    public void adapterErrorRefillsFromTheNextEntry() {
        Host host = new Host();
        new FeedAdManager().getFeedAd(host.activity, "feed-refill", feed(host));
        waitFor(() -> host.events.contains("item:104"));
        assertTrue(reported("fail", "8721"));
        host.container.addView(items.get(0).getAdView());
        waitFor(() -> reported("show", "8722"));
    }

    @Test
    public void failedConfigRequestEndsInTheError() {
        StubServers.ADS.setFailing(true);
        Host host = new Host();
        new FeedAdManager().getFeedAd(host.activity, "feed-tt", feed(host));
        waitFor(() -> !host.events.isEmpty());
        assertTrue(host.events.toString(), host.events.get(0).startsWith("error:NTADSDK(Feed)===>拉取服务器广告配失败"));
        assertEquals(1, host.events.size());
    }
}
