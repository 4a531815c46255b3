package com.valmevik.ntadsdk.ad.concurrencysplash;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.ui.NTAdWebActivity;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.Random;

/**
 * 开屏API广告：请求得到图片与落地页，showAd(adType)时展示图片并上报监测链接；各家只在请求上不同
 */
abstract class ApiConcurrencySplashAd extends BaseConcurrencySplashAd {
    private final String TAG;
    private final int adType;
    private JSONObject mAd;
    private Activity activity;
    private ViewGroup adContainer;
    private NTSkipView skipView;
    private SplashAdConfigBean.AdConfigsBean adConfigsBean;
    private SplashManagerAdCallBack splashAdCallBack;
    private int showTime;
    private CountDownTimer countDownTimer;

    ApiConcurrencySplashAd(String tag, int adType) {
        this.TAG = tag;
        this.adType = adType;
    }

    /** 请求地址 */
    abstract String requestUrl();

    /** 请求体（JSON） */
    abstract String requestBody(SplashAdConfigBean.AdConfigsBean adConfigsBean);

    @Override
    public void showSplashAd(Activity activity, String splashPlaceId, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchDelay, int showTime, boolean isCustom, int viewWidth, int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.skipView = skipView;
        this.adConfigsBean = adConfigsBean;
        this.splashAdCallBack = splashAdCallBack;
        this.showTime = showTime;
        HttpUtils.postJsonRequest(requestUrl(), requestBody(adConfigsBean), 5000, new ResponseCallBack() {
            @Override
            public void onSucess(String result) {
                try {
                    JSONArray ads = JSON.parseObject(result).getJSONArray("ads");
                    if (ads == null || ads.isEmpty() || TextUtils.isEmpty(ads.getJSONObject(0).getString("img_url"))) {
                        onError("没有广告");
                        return;
                    }
                    mAd = ads.getJSONObject(0);
                    splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                    splashAdCallBack.onAdLoaded(adType, adConfigsBean, true);
                } catch (Exception e) {
                    onError(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG + error);
                splashAdCallBack.onAdLoaded(adType, adConfigsBean, false);
                splashAdCallBack.onAdError("9300", 93001, error, adConfigsBean);
            }
        });
    }

    private static void notice(JSONArray urls) {
        for (int i = 0; urls != null && i < urls.size(); i++) {
            ReportUtils.reportApiAdSuccess(urls.getString(i));
        }
    }

    @Override
    public void showAd(int adType) {
        if (adContainer == null || adType != this.adType || mAd == null) {
            return;
        }
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NTAdImageLoader.displayImage(mAd.getString("img_url"), imageView, new NTAdImageLoader.DisplayCallBack() {
            @Override
            public void disPlaySuccess() {
                adContainer.addView(imageView);
                splashAdCallBack.onSplashAdExposure();
                notice(mAd.getJSONArray("impress_urls"));
                skipView.setVisibility(View.VISIBLE);
                skipView.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        splashAdCallBack.onAdDismissed();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                });
                countDownTimer = new CountDownTimer(showTime + 50, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        splashAdCallBack.onAdTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        splashAdCallBack.onAdDismissed();
                    }
                }.start();
            }

            @Override
            public void disPlayFailed(String error) {
                LogUtil.e(TAG + error);
                splashAdCallBack.onAdError("9300", 93001, error, adConfigsBean);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NTAdWebActivity.class);
                intent.putExtra("url", mAd.getString("click_url"));
                activity.startActivity(intent);
                splashAdCallBack.onAdClicked("", "", false, false);
                notice(mAd.getJSONArray("click_urls"));
            }
        });
    }
}
