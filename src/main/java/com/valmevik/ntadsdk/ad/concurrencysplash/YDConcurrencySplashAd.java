/*
 * Fetches one splash creative from an HTTP JSON ad endpoint and, when asked, renders it as a
 * full-screen image with a skip view, a countdown and tracking pings. showSplashAd builds a
 * YDRequestBean from device, screen and app details, posts it with a 5000 ms timeout and keeps the
 * returned ad list. Every outcome reports onAdLoaded with type 167 and a success flag, and
 * failures then follow with onAdError under "9300". showAd(167) uses the first stored ad: once its
 * image has loaded it adds the view, starts a countdown and pings impression URLs, while a click
 * opens a deep link or an in-app web page and pings click URLs. The fields set in showSplashAd are
 * shared by both steps, so showAd relies on an earlier successful load.
 */
package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.yd.YDRequestBean;
import com.valmevik.ntadsdk.ad.yd.YDResponseBean;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.ui.NTAdWebActivity;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * 亿典开屏广告平台
 */
public class YDConcurrencySplashAd extends BaseConcurrencySplashAd {

    private final String TAG = "亿典开屏广告";

    private NTSkipView skipView;
    private ViewGroup adContainer;
    private Activity activity;

    private SplashManagerAdCallBack splashAdCallBack;
    /**
     * Countdown length in milliseconds, taken from defaultTime and passed to CountDownTimer.
     */
    private int showTime;
    /**
     * Created in showAd once the image is displayed; a skip click cancels it so that onFinish
     * cannot report a second dismissal.
     */
    private CountDownTimer countDownTimer;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;

    /**
     * Assigned only when the response holds at least one ad; showAd reads only index 0.
     */
    private List<YDResponseBean.AdInfosBean> mAdInfosBeanList;

    @Override
    public void showSplashAd(Activity activity, String appId, ViewGroup viewGroup, NTSkipView skipView, SplashAdConfigBean.AdConfigsBean adConfigsBean, int time, int defaultTime, boolean isProgress, int delay, int quantity, final SplashManagerAdCallBack splashAdCallBack) {
        this.splashAdCallBack = splashAdCallBack;
        this.adContainer = viewGroup;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.showTime = defaultTime;
        this.activity = activity;
        try {
            Long timestamp = System.currentTimeMillis();
            YDRequestBean requestBean = new YDRequestBean();
            requestBean.setVersion("4.0");
            // A new random UUID is sent as the uid on each request.
            requestBean.setUid(UUID.randomUUID().toString());
            requestBean.setTs(timestamp);
            requestBean.setC_type(1);
            requestBean.setMid(adConfigsBean.getPlacementID());
            requestBean.setAdCount(1);
            requestBean.setOs("ANDROID");
            requestBean.setOsv(DeviceUtil.getSystemVersion());
            requestBean.setBrand(DeviceUtil.getDeviceBrand());
            requestBean.setModel(DeviceUtil.getDeviceModel());
            requestBean.setRemoteip(DeviceUtil.getLocalIpAddress());
            requestBean.setUa(DeviceUtil.getUserAgent());
            requestBean.setImei(DeviceUtil.getDeviceId(NTAdSDK.getAppContext()));
            requestBean.setAndroidid(DeviceUtil.getAndroidID(NTAdSDK.getAppContext()));
            requestBean.setDevicetype(1);
            requestBean.setOrientation(1);
            requestBean.setWidth(ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()));
            requestBean.setHeight(ScreenUtils.getScreenHeight(NTAdSDK.getAppContext()));
            requestBean.setNetworktype(DeviceUtil.getNetworkType(NTAdSDK.getAppContext()));
            requestBean.setSecure(2);
            requestBean.setOperator(DeviceUtil.getConnectionTypeParam());
            // The requested image size is the full screen size, the same width and height sent
            // above.
            requestBean.setImage(new YDRequestBean.Image(ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()), ScreenUtils.getScreenHeight(NTAdSDK.getAppContext())));
            requestBean.setAppid(activity.getPackageName());
            requestBean.setAppname(NTAdManager.getAppName());
            // The bean is serialized with fastjson and posted with a 5000 ms timeout; the result
            // arrives through ResponseCallBack.
            HttpUtils.postJsonRequest("http://www.yunqingugm.com:8081/yd3/mview/v/3/de", JSON.toJSONString(requestBean), 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String result) {
                    // An empty body, a null bean and an empty or null ad list all end as "no ad"
                    // with 93001, while a parse exception ends as 93003.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            YDResponseBean responseBean = JSON.parseObject(result, YDResponseBean.class);
                            if (responseBean != null) {
                                List<YDResponseBean.AdInfosBean> adInfosBeans = responseBean.getAdInfos();
                                if (adInfosBeans != null && adInfosBeans.size() > 0) {
                                    mAdInfosBeanList = adInfosBeans;
                                    // Success is reported only after the list has been stored, so
                                    // a showAd call that follows can read it.
                                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1 ? true : false, "", "");
                                    splashAdCallBack.onAdLoaded(167, adConfigsBean, true);
                                } else {
                                    LogUtil.e(TAG + "没有广告");
                                    splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
                                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                                }

                            } else {
                                LogUtil.e(TAG + "没有广告");
                                splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
                                splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(TAG + e.getMessage());
                            splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
                            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
                        }
                    } else {
                        LogUtil.e(TAG + "没有广告");
                        splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
                        splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                    }
                }

                @Override
                public void onError(String errorMg) {
                    LogUtil.e(TAG + errorMg);
                    // A network error uses the same code 93001 as an empty result but carries the
                    // transport message.
                    splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
                    splashAdCallBack.onAdError("9300", 93001, errorMg, adConfigsBean);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG + e.toString());
            splashAdCallBack.onAdLoaded(167, adConfigsBean, false);
            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    @Override
    public void showAd(int type) {
        // A null container means showSplashAd has not stored one yet, so nothing is shown.
        if (adContainer == null) {
            return;
        }
        if (type == 167) {
            // Only the first ad of the response is displayed.
            final YDResponseBean.AdInfosBean adInfosBean = mAdInfosBeanList.get(0);
            final ImageView adImageView = new ImageView(activity);
            adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image loads asynchronously, and the view is added to the container only on
            // success; on failure the container stays untouched and only an error is reported.
            NTAdImageLoader.displayImage(adInfosBean.getImg_url(), adImageView, new NTAdImageLoader.DisplayCallBack() {
                @Override
                public void disPlaySuccess() {
                    splashAdCallBack.onSplashAdExposure();
                    adContainer.addView(adImageView);
                    skipView.setVisibility(View.VISIBLE);
                    // nextInt(100) returns 0 to 99, so the flag is true for draws at or above
                    // getMistakeCTR: with 10, 90 of the 100 draws give true; with 0 it is always
                    // true; with 100 or more it is never true.
                    skipView.setIsAcceptAction((new Random().nextInt(100) >= adConfigsBean.getMistakeCTR()));
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissal is reported first and the timer is then cancelled, so the
                            // countdown's onFinish does not report the dismissal again.
                            splashAdCallBack.onAdDismissed();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    });
                    // The extra 50 ms lengthens the countdown slightly, e.g. 5000 becomes 5050;
                    // ticks come about every 1000 ms, and onAdTick receives the milliseconds still
                    // remaining.
                    countDownTimer = new CountDownTimer(showTime + 50, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            splashAdCallBack.onAdTick(millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            splashAdCallBack.onAdDismissed();
                        }
                    };
                    countDownTimer.start();
                    // Each impression URL is reported once for every successful display.
                    if (adInfosBean.getImpress_notice_urls() != null && adInfosBean.getImpress_notice_urls().size() > 0) {
                        for (String url : adInfosBean.getImpress_notice_urls()) {
                            LogUtil.e("亿典展示上报链接：" + url);
                            ReportUtils.reportApiAdSuccess(url);
                        }
                    }
                }

                @Override
                public void disPlayFailed(String errorMsg) {
                    LogUtil.e(TAG + errorMsg);
                    splashAdCallBack.onAdError("9300", 93001, errorMsg, adConfigsBean);
                }
            });

            // The click listener is attached whether or not the image has loaded yet.
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ac_type 6 with a non-empty deep link tries an ACTION_VIEW intent;
                    // NEW_TASK lets it start outside the current task.
                    if (adInfosBean.getAc_type() == 6 && !TextUtils.isEmpty(adInfosBean.getDeep_url())) {
                        try {
                            Uri uri = Uri.parse(adInfosBean.getDeep_url());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(it);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the deep link cannot be started, for example because no app
                            // handles the URI, the click URL opens in the in-app web page instead.
                            Intent intent = new Intent(activity, NTAdWebActivity.class);
                            intent.putExtra("url", adInfosBean.getClick_url());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, NTAdWebActivity.class);
                        intent.putExtra("url", adInfosBean.getClick_url());
                        activity.startActivity(intent);
                    }
                    // The click is reported after navigation on every path.
                    splashAdCallBack.onAdClicked("", "", false, false);
                    // Click URLs are pinged on each tap, so repeated taps report again.
                    if (adInfosBean.getClick_notice_urls() != null && adInfosBean.getClick_notice_urls().size() > 0) {
                        for (String url : adInfosBean.getClick_notice_urls()) {
                            LogUtil.e("亿典点击上报链接：" + url);
                            ReportUtils.reportApiAdSuccess(url);
                        }
                    }
                }
            });
        }
    }
}
