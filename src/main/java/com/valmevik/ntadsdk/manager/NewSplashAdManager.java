package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.baidu.nativead.BaiduSplashNativeAd;
import com.valmevik.ntadsdk.ad.baidu.sdkad.BaiduSplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.JuChuangConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.RGConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TTConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.TTConcurrencySplashExpressAd;
import com.valmevik.ntadsdk.ad.concurrencysplash.YDConcurrencySplashAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTSplashNativeAd2;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTSplashAd;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTVSplashAd;
import com.valmevik.ntadsdk.ad.kaijia.KaiJiaSplashAd;
import com.valmevik.ntadsdk.ad.ks.express.KSSplashAd;
import com.valmevik.ntadsdk.ad.ks.nativead.KSSplashNativeAd;
import com.valmevik.ntadsdk.ad.meishu.MeiShuSplashAd;
import com.valmevik.ntadsdk.ad.oppo.sdkad.OppoSplashPortraitAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTSplashFeedAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKSplashAd;
import com.valmevik.ntadsdk.ad.txyx.TXYXSplashAd;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseConcurrencySplashAd;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.SplashAdCallBack;
import com.valmevik.ntadsdk.itr.SplashAdControllerCallBack;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.splash.SplashAD;

import java.util.List;

/**
 * 单个开屏广告（并发数不大于1）：按筛选结果请求一个平台，失败时去掉该广告补量
 */
public class NewSplashAdManager {
    private boolean isDealWithContainer = false;

    public void show(final Activity activity, final String splashPlaceId, final ViewGroup adContainer, final NTSkipView skipView,
                     final SplashAdConfigBean splashAdConfigBean, final SplashAdCallBack splashAdCallBack, final int configFrom,
                     final int bottomAreaHeight, final boolean isCustom, final List<View> clickViews, final int viewWidth, final int viewHeight) {
        if (activity == null || activity.isFinishing() || adContainer == null || splashAdConfigBean == null) {
            return;
        }
        final SplashAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getSplashFilteredAd(activity, splashPlaceId, splashAdConfigBean);
        if (adConfigsBean == null) {
            LogUtil.e("NTADSDK(Splash)===>没有可展示的广告");
            splashAdCallBack.onAdError("没有可展示的广告");
            ReportUtils.reportAdFailed("", "", splashPlaceId, "9200", "9400", "没有可展示的广告");
            return;
        }

        // 非全屏广告时容器去掉底部自定义区域的高度（只处理一次）
        if (!isDealWithContainer) {
            isDealWithContainer = true;
            if (adConfigsBean.getIsFullScreen() == 0) {
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                        params.height = adContainer.getMeasuredHeight() - bottomAreaHeight;
                        adContainer.requestLayout();
                    }
                });
            }
        }

        BaseSplashAd splashAd = null;
        String adSource = "";
        boolean ready = true;
        switch (adConfigsBean.getAdType()) {
            case 2:
                adSource = "广点通";
                ready = NTAdManager.getGDTIsReady();
                splashAd = new GDTSplashAd();
                break;
            case 207:
                adSource = "广点通";
                ready = NTAdManager.getGDTIsReady();
                splashAd = new GDTVSplashAd(new SplashAdControllerCallBack() {
                    @Override
                    public void onAdShow(SplashAD splashAD) {
                        LogUtil.e("NTADSDK(Splash)===>广点通V+开屏广告加载成功");
                    }
                });
                break;
            case 21:
                adSource = "广点通";
                ready = NTAdManager.getGDTIsReady();
                splashAd = new GDTSplashNativeAd2(clickViews);
                break;
            case 5:
                adSource = "今日头条";
                ready = NTAdManager.getTTIsReady();
                splashAd = new TTConcurrencySplashAd();
                break;
            case 130:
                adSource = "今日头条";
                ready = NTAdManager.getTTIsReady();
                splashAd = new TTConcurrencySplashExpressAd();
                break;
            case 141:
                adSource = "今日头条";
                ready = NTAdManager.getTTIsReady();
                splashAd = new TTSplashFeedAd();
                break;
            case 22:
                adSource = "百度";
                ready = NTAdManager.getBaiduIsReady();
                splashAd = new BaiduSplashAd();
                break;
            case 23:
                adSource = "百度";
                ready = NTAdManager.getBaiduIsReady();
                splashAd = new BaiduSplashNativeAd();
                break;
            case 183:
                adSource = "快手";
                ready = NTAdManager.getKsIsReady();
                splashAd = new KSSplashAd();
                break;
            case 145:
                adSource = "快手";
                ready = NTAdManager.getKsIsReady();
                splashAd = new KSSplashNativeAd();
                break;
            case 211:
                adSource = "聚合";
                ready = NTAdManager.getTTMSDKIsReady();
                splashAd = new TTMSDKSplashAd();
                break;
            case 212:
                adSource = "腾讯游戏";
                ready = NTAdManager.getTxyxIsReady();
                splashAd = new TXYXSplashAd();
                break;
            case 185:
                adSource = "开加";
                ready = NTAdManager.getKaiJiaIsReady();
                splashAd = new KaiJiaSplashAd();
                break;
            case 223:
                adSource = "美数";
                ready = NTAdManager.getMeiShuIsReady();
                splashAd = new MeiShuSplashAd();
                break;
            case 163:
                adSource = "OPPO";
                ready = NTAdManager.getOppoIsReady();
                splashAd = new OppoSplashPortraitAd(null);
                break;
            case 167:
                adSource = "亿典";
                splashAd = new YDConcurrencySplashAd();
                break;
            case 172:
                adSource = "软告";
                splashAd = new RGConcurrencySplashAd(null);
                break;
            case 220:
                adSource = "聚创";
                splashAd = new JuChuangConcurrencySplashAd();
                break;
            default:
                LogUtil.e("广告sdk暂不支持该类型开屏广告");
                splashAdCallBack.onAdError("广告sdk暂不支持该类型开屏广告");
                return;
        }
        if (!ready) {
            LogUtil.e("NTADSDK(Splash)===>" + adSource + "SDK未初始化");
            splashAdCallBack.onAdError(adSource + "SDK未初始化");
            ReportUtils.reportAdFailed(adSource, adConfigsBean.getAdID(), splashPlaceId, "91001", "未初始化");
            return;
        }

        final String source = adSource;
        final BaseSplashAd ad = splashAd;
        final long requestTime = System.currentTimeMillis();
        ReportUtils.reportRequestThirdAd(source, adConfigsBean.getAdID(), splashPlaceId, 0L, requestTime, configFrom);
        AdRequestCacheUtils.saveAdCache(source, adConfigsBean.getAdID(), splashPlaceId, requestTime);
        ad.showSplashAd(activity, splashPlaceId, adContainer, skipView, adConfigsBean, splashAdConfigBean.getTimeoutTime() * 1000,
                splashAdConfigBean.getShowTime() * 1000, isCustom, viewWidth, viewHeight, new SplashManagerAdCallBack() {
                    private boolean isLoad = false;
                    private boolean isShow = false;
                    private boolean isEnd = false;

                    @Override
                    public void onAdSuccess(View view, boolean isFullScreen, String title, String desc) {
                        if (isLoad) {
                            return;
                        }
                        isLoad = true;
                        AdLoadCacheUtils.saveAdCache(source, adConfigsBean.getAdID(), splashPlaceId, requestTime, 0);
                        ReportUtils.reportAdSuccess(source, adConfigsBean.getAdID(), splashPlaceId, 1, System.currentTimeMillis());
                        if (isCustom && view != null) {
                            splashAdCallBack.onCustomAdSuccess(view, isFullScreen, title, desc);
                        }
                        splashAdCallBack.onAdSuccess();
                        splashAdCallBack.splashAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }

                    @Override
                    public void onAdLoaded(int adType, SplashAdConfigBean.AdConfigsBean bean, boolean isSuccess) {
                        // 并发类适配器只加载，单个展示时加载成功即展示
                        if (isSuccess && ad instanceof BaseConcurrencySplashAd) {
                            ((BaseConcurrencySplashAd) ad).showAd(adType);
                        }
                    }

                    @Override
                    public void onSplashAdExposure() {
                        if (isShow) {
                            return;
                        }
                        isShow = true;
                        AdShowCacheUtils.saveAdCache(source, adConfigsBean.getAdID(), splashPlaceId, requestTime, 0);
                        SharePerfenceUtils.setIsOnceDay(activity, splashPlaceId, adConfigsBean.getAdID());
                        if (adConfigsBean.getShow_time() != 0) {
                            SharePerfenceUtils.getInstance(NTAdSDK.getAppContext()).addShowAdTime(adConfigsBean.getAdID());
                        }
                        ReportUtils.reportAdShown(source, adConfigsBean.getAdID(), splashPlaceId, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }

                    @Override
                    public boolean onAdClicked(String advertisementId, String advertisementData, boolean isClickApp, boolean isDeeplink) {
                        ReportUtils.reportAdClick(source, adConfigsBean.getAdID(), splashPlaceId);
                        splashAdCallBack.onAdClicked(advertisementId, advertisementData, isClickApp, isDeeplink);
                        return false;
                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {
                        splashAdCallBack.onAdTick(millisUntilFinished);
                    }

                    @Override
                    public void onAdDismissed() {
                        if (!isEnd) {
                            isEnd = true;
                            splashAdCallBack.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdError(String category, int code, String error, SplashAdConfigBean.AdConfigsBean bean) {
                        if (isEnd) {
                            return;
                        }
                        isEnd = true;
                        if (isShow) {
                            AdShowCacheUtils.saveAdCache(source, adConfigsBean.getAdID(), splashPlaceId, requestTime, code);
                        } else {
                            AdLoadCacheUtils.saveAdCache(source, adConfigsBean.getAdID(), splashPlaceId, requestTime, code);
                        }
                        ReportUtils.reportAdFailed(source, adConfigsBean.getAdID(), splashPlaceId, category, code + "", error);
                        if (isShow) {
                            splashAdCallBack.onAdError(error);
                            return;
                        }
                        // 补量：去掉失败的广告后重新筛选
                        splashAdConfigBean.getAdConfigs().remove(adConfigsBean);
                        show(activity, splashPlaceId, adContainer, skipView, splashAdConfigBean, splashAdCallBack, 4,
                                bottomAreaHeight, isCustom, clickViews, viewWidth, viewHeight);
                    }

                    @Override
                    public void onAdPreEcpm(String ecpm) {
                    }
                });
    }
}
