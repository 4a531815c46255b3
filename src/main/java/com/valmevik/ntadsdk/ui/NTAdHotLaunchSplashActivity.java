package com.valmevik.ntadsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.itr.SplashAdCallBack;
import com.valmevik.ntadsdk.manager.SplashAdManager;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * 热启动开屏：回到前台超过设定时间后展示intent中"adPlaceId"的开屏广告，结束后关闭
 */
public class NTAdHotLaunchSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_hot_launch_splash);
        final String adPlaceId = getIntent().getStringExtra("adPlaceId");
        final ViewGroup container = findViewById(R.id.fl_splash_container);
        final NTSkipView skipView = findViewById(R.id.tv_splash_skip);
        // 容器测量完成后再请求，并发开屏需要容器高度
        container.post(new Runnable() {
            @Override
            public void run() {
                new SplashAdManager().showSplashAd(adPlaceId, NTAdHotLaunchSplashActivity.this, container, skipView, 0, new SplashAdCallBack() {
                    @Override
                    public void onAdError(String error) {
                        finish();
                    }

                    @Override
                    public void onAdSuccess() {
                    }

                    @Override
                    public void splashAdPrice(String priceLimit, String priceAvg) {
                    }

                    @Override
                    public void onCustomAdSuccess(View view, boolean isFullScreen, String title, String desc) {
                    }

                    @Override
                    public void onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {
                        skipView.setText(getString(R.string.nt_ad_skip_time, (millisUntilFinished + 999) / 1000));
                    }

                    @Override
                    public void onAdDismissed() {
                        finish();
                    }
                });
            }
        });
    }
}
