package com.valmevik.ntadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFilterHelperTest {

    @Test
    public void picksByWeightAndDropsAdsWhoseDailyShowsAreUsedUp() {
        Application app = RuntimeEnvironment.getApplication();
        NTAdSDK.init(app, new NTAdConfig.Builder().appId("YOUR_NT_AD_APP_ID").build());
        SplashAdConfigBean bean = JSON.parseObject("{concurrency:2,adConfigs:[{adID:'a',weight:10},{adID:'b',weight:70,show_time:1},"
                + "{adID:'c',weight:40},{adID:'d',weight:40}]}", SplashAdConfigBean.class);
        assertEquals("b", AdFilterHelper.getSplashFilteredAd(app, "p", bean).getAdID());

        SharePerfenceUtils.getInstance(app).addShowAdTime("b");
        assertEquals("c", AdFilterHelper.getSplashFilteredAd(app, "p", bean).getAdID());
        List<SplashAdConfigBean.AdConfigsBean> race = AdFilterHelper.getSplashConcurrencyFilteredAd(app, "p", bean);
        assertEquals(2, race.size());
        assertEquals("c", race.get(0).getAdID());
        assertEquals("d", race.get(1).getAdID());
        assertNull(AdFilterHelper.getSplashFilteredAd(app, "p", JSON.parseObject("{adConfigs:[]}", SplashAdConfigBean.class)));
    }
}
