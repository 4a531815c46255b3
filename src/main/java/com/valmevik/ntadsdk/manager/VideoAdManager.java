/*
 * Fetches an encrypted ad configuration for a video placement, picks one entry with the filter
 * helper, and runs it through the matching third-party video ad class. showVideoAd posts the
 * request; on any failure it uses the last cached configuration through showVideoAdFromCache. Both
 * paths end in showAd, which builds the network ad, loads it, shows it once loaded, and relays its
 * events to the caller while reporting each stage. A failed network entry is dropped from the
 * current configuration and showAd runs again with the next filtered entry, until the filter
 * returns nothing. The instance fields hold the state of the latest attempt, and every pending
 * callback reads them.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.gdt.sdkad.GDTRewardVideoAd;
import com.valmevik.ntadsdk.ad.gdt.templatead.GDTExpressRewardVideoAd;
import com.valmevik.ntadsdk.ad.ks.fullscreen.KSFullScreenVideoAd;
import com.valmevik.ntadsdk.ad.ks.reward.KSRewardVideoAd;
import com.valmevik.ntadsdk.ad.sigmob.SigmobFullScreenVideoAd;
import com.valmevik.ntadsdk.ad.tt.express.TTFullScreenVideoExpressAd;
import com.valmevik.ntadsdk.ad.tt.express.TTRewardVideoExpressAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKFullScreenVideoAd;
import com.valmevik.ntadsdk.ad.tt.msdk.TTMSDKRewardVideoAd;
import com.valmevik.ntadsdk.ad.tt.sdkad.TTFullScreenVideoAd;
import com.valmevik.ntadsdk.ad.tt.sdkad.TTRewardVideoAd;
import com.valmevik.ntadsdk.ad.txyx.TXYXRewardVideoAd;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.cache.AdLoadCacheUtils;
import com.valmevik.ntadsdk.cache.AdRequestCacheUtils;
import com.valmevik.ntadsdk.cache.AdShowCacheUtils;
import com.valmevik.ntadsdk.global.AdTypeConfigs;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdCallBack;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps per-instance state, so the fields below describe whichever attempt ran last on this
 * manager.
 */
public class VideoAdManager {
    /**
     * Label of the network chosen in showAd; the switch sets it, and the request, load, show and
     * failure records read it.
     */
    private String adSource = "";
    /**
     * Filled through the VideoAdTypeCallBack passed to the network ad, so it stays 0 until that ad
     * reports a type.
     */
    private int videoAdType = 0;
    /**
     * Filled through the VideoAdTypeCallBack passed to the network ad; it stays empty until that
     * ad reports a name.
     */
    private String installedAppName = "";
    /**
     * Network ad for the current attempt; showAd replaces it, and the load-success callback calls
     * showVideo on it.
     */
    private BaseVideoAd mBaseVideoAd;
    /**
     * Configuration last fetched or read from cache for this manager; fallback mutates it by
     * removing each failed entry.
     */
    private VideoAdConfigBean videoAdConfigBean;
    /**
     * True from a load success until the next error or the next showAd call; it decides whether an
     * error is stored as a load or a show failure.
     */
    private boolean isLoad = false;
    /**
     * Estimated price delivered through onVideoPreEcpm for type 191, reused by that type's show,
     * reward, complete and click reports.
     */
    String mPreEcpm = "";
    /**
     * Exposure time in milliseconds, sent with reward, complete and click reports; it is still 0,
     * or the previous exposure's value, if no exposure has fired yet.
     */
    long showTime = 0;

    /**
     * 视频广告展示
     *
     * @param activity        当前页面
     * @param videoPlaceId    广告位ID
     * @param videoAdCallBack 回调
     */
    public void showVideoAd(final Activity activity, final String videoPlaceId, final VideoAdCallBack videoAdCallBack) {
        // Both checks return silently, without calling the callback and without any fallback to
        // the cached configuration.
        try {
            if (TextUtils.isEmpty(videoPlaceId)) {
                LogUtil.e("NTADSDK(Video)===>未填写视频广告位ID");
                return;
            }

            if (activity == null) {
                LogUtil.e("NTADSDK(Video)===>activity为空");
                return;
            }
            // The request start is kept in milliseconds and sent again with the list-success
            // report, so the report covers the full round trip.
            Long adRequest = System.currentTimeMillis();
            Map<String, Object> params = new HashMap<>();
            // Sent in whole seconds; for example, 12345678 ms becomes 12345.
            params.put("time", adRequest / 1000);
            params.put("system", "android");
            params.put("version", NTAdManager.getAppVersion());
            params.put("sdk_version", "2.8.8");
            params.put("appkey", NTAdManager.getAppId());
            params.put("adpositionId", videoPlaceId);
            params.put("isIphoneX", 0);
            params.put("channel", NTAdManager.getAppChannel());
            // Both flags come from the same check, run separately with the current time.
            params.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            params.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            params.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            params.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            params.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());
            // fastjson turns the map into one JSON object, which is then encrypted as a whole.
            String json = JSON.toJSONString(params);
            RequestParams re = new RequestParams();
            // The server receives only this single encrypted form field, named code, and no plain
            // parameters.
            re.put("code", AesUtils.encrypt(json));
            // The callback runs after this method has returned, so all the work below happens
            // asynchronously; the 5000 argument is the timeout handed to HttpUtils.
            HttpUtils.postRequest("https://ads.example/api/Adlist/getAdList", re, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String obj) {
                    if (!TextUtils.isEmpty(obj)) {
                        try {
                            BaseResponseBean baseResponseBean = JSON.parseObject(obj, BaseResponseBean.class);
                            // A code of 1 counts as success. Any other code is treated as a server
                            // error and falls back to the cached configuration.
                            if (baseResponseBean.getCode() == 1) {
                                // With a null callback, a successful response does nothing
                                // further: no ad is shown and nothing is cached.
                                if (videoAdCallBack != null) {
                                    try {
                                        // The data field is AES-encrypted JSON. An empty result
                                        // ends the attempt with an error and does not try the
                                        // cache.
                                        String json = AesUtils.decrypt(baseResponseBean.getData());
                                        if (TextUtils.isEmpty(json)) {
                                            LogUtil.e("NTADSDK(Video)===>没有数据");
                                            videoAdCallBack.onVideoAdError("没有数据");
                                            ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9202", "没有数据");
                                            return;
                                        }

                                        // Replaces the instance's configuration, so a later
                                        // fallback removes entries from this newly fetched list.
                                        videoAdConfigBean = JSON.parseObject(json, VideoAdConfigBean.class);
                                        if (videoAdConfigBean != null && videoAdConfigBean.getAdConfigs() != null) {
                                            // Only a configuration with a non-null entry list is
                                            // cached, so one with no entries leaves the earlier
                                            // cache unchanged.
                                            DataCacheHelper.initialized().saveObject(videoAdConfigBean, VideoAdConfigBean.class, videoPlaceId);
                                        }

                                        // The filter runs once here as a test and again below to
                                        // get the entry; the inner null check covers a second call
                                        // that returns null.
                                        if (AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, videoAdConfigBean) == null) {
                                            LogUtil.e("NTADSDK(Video)===>拉取广告配置成功，但没有可展示的广告");
                                            videoAdCallBack.onVideoAdError("拉取广告配置成功，但没有可展示的广告");
                                        } else {
                                            VideoAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, videoAdConfigBean);
                                            if (adConfigsBean != null) {
                                                // Source 1 marks a normal fetch, and the
                                                // list-success report follows once showAd has
                                                // started the network ad.
                                                showAd(activity, videoPlaceId, adConfigsBean, videoAdCallBack, 1);
                                                ReportUtils.reportGetAdListSuccess("", "", videoPlaceId, adRequest, System.currentTimeMillis());
                                            } else {
                                                LogUtil.e("NTADSDK(Video)===>没有可展示的广告");
                                                videoAdCallBack.onVideoAdError("没有可展示的广告");
                                            }
                                        }
                                    } catch (Exception e1) {
                                        // A decryption or parsing failure of the payload falls
                                        // back to the cached configuration, like any other fetch
                                        // failure.
                                        e1.printStackTrace();
                                        LogUtil.e("NTADSDK(Video)===>广告数据格式错误");
                                        showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
                                        ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9202", "广告数据格式错误");
                                    }
                                }
                            } else {
                                // A response code other than 1 reaches this branch.
                                LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值为空");
                                showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
                                ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9203", "接口报错");
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值格式错误");
                            showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
                            ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9203", "接口报错");
                        }
                    } else {
                        // Reached on an empty HTTP body.
                        LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值为空");
                        showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
                        ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9202", "配置返回为空");
                    }
                }

                @Override
                public void onError(String obj) {
                    // Transport failures are reported under different codes from parse failures,
                    // but they fall back to the cache in the same way.
                    LogUtil.e(String.format("NTADSDK(Video)===>拉取服务器广告配失败:%s", obj));
                    showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
                    ReportUtils.reportAdFailed("", "", videoPlaceId, "9201", "9203", obj);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built or sent, such as an
            // encryption error, and still tries the cache.
            e.printStackTrace();
            LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败:返回值格式错误");
            showVideoAdFromCache(activity, videoPlaceId, videoAdCallBack);
            ReportUtils.reportAdFailed("", "", videoPlaceId, "9200", "9203", "接口报错");
        }
    }

    //从缓存中取出广告展示
    private void showVideoAdFromCache(Activity activity, String videoPlaceId, VideoAdCallBack videoAdCallBack) {
        // Without a callback the cache is not read at all, so the failure ends here silently.
        if (videoAdCallBack != null) {
            // Reads the configuration that the last successful fetch saved under this placement ID
            // and makes it the instance's current configuration.
            videoAdConfigBean = DataCacheHelper.initialized().getCacheResp(VideoAdConfigBean.class, videoPlaceId);
            if (videoAdConfigBean == null) {
                LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败，缓存广告配置也为空");
                videoAdCallBack.onVideoAdError("拉取服务器广告配置失败，缓存广告配置也为空");
            } else {
                // A cached configuration can still yield nothing once the filter has applied its
                // rules for this activity and placement.
                if (AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, videoAdConfigBean) == null) {
                    LogUtil.e("NTADSDK(Video)===>拉取服务器广告配置失败，缓存广告配置没有可展示的广告");
                    videoAdCallBack.onVideoAdError("拉取服务器广告配置失败，缓存广告配置没有可展示的广告");
                } else {
                    VideoAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, videoAdConfigBean);
                    if (adConfigsBean != null) {
                        // Source 2 marks an attempt built from cached configuration.
                        showAd(activity, videoPlaceId, adConfigsBean, videoAdCallBack, 2);
                    } else {
                        LogUtil.e("NTADSDK(Video)===>没有可展示的广告");
                        videoAdCallBack.onVideoAdError("没有可展示的广告");
                    }
                }
            }
        }
    }

    /**
     * 根据广告配置展示广告
     *
     * @param activity         当前activity
     * @param videoPlaceId     广告位ID
     * @param adConfigsBean    广告配置
     * @param videoAdCallBack  回调
     * @param loadSource 拉取来源，随请求上报：1正常拉取，2缓存拉取，4广告报错后补量
     */
    private void showAd(final Activity activity, final String videoPlaceId, final VideoAdConfigBean.AdConfigsBean adConfigsBean,
                        final VideoAdCallBack videoAdCallBack, final int loadSource) {
        // A finishing activity ends the attempt silently; the caller's callback is not told and no
        // fallback runs.
        if (activity == null || activity.isFinishing()) {
            LogUtil.e("activity为空");
            return;
        }

        // Also reached from a fallback, so the caller gets an error here even though an earlier
        // entry already failed.
        if (adConfigsBean == null) {
            videoAdCallBack.onVideoAdError("没有可展示的广告");
            ReportUtils.reportAdFailed("", "", videoPlaceId, "9400", "9400", "没有可展示的广告");
            return;
        }
        // Lets the network ad push its type and installed-app name back into this manager's fields
        // through the setters.
        final VideoAdTypeCallBack videoAdTypeCallBack = new VideoAdTypeCallBack() {
            @Override
            public void onAdShow(int adType) {
                setVideoAdType(adType);
            }

            @Override
            public void onAdInstalled(String installedAppName) {
                setInstalledAppName(installedAppName);
            }
        };

        // One timestamp per attempt; the request, load, show and failure records all share it.
        final long mRequestTime = System.currentTimeMillis();

        // Cleared so a network that is not ready or an unknown type does not rerun the previous ad.
        mBaseVideoAd = null;
        // Reset on every attempt, including a direct call, so that a failure before the new ad
        // loads is stored as a load failure.
        isLoad = false;
        //选择对应的广告SDK
        switch (adConfigsBean.getAdType()) {
            // Each case sets the source label and builds the ad only if that network's SDK reports
            // ready; otherwise the caller gets an error and no fallback entry is tried.
            case AdTypeConfigs.AD_VIDEO_TT_REWARD:
                LogUtil.e("NTADSDK(Video)===>头条激励视频广告");
                adSource = "今日头条";
                if (NTAdManager.getTTIsReady()) {
                    mBaseVideoAd = new TTRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_TT_FULLSCREEN:
                LogUtil.e("NTADSDK(Video)===>头条全屏视频广告");
                adSource = "今日头条";
                if (NTAdManager.getTTIsReady()) {
                    mBaseVideoAd = new TTFullScreenVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_TT_FULLSCREEN_EXPRESS_TEMPLATE:
                LogUtil.e("NTADSDK(Video)===>头条个性化模板自渲染全屏视频广告");
                adSource = "今日头条";
                if (NTAdManager.getTTIsReady()) {
                    mBaseVideoAd = new TTFullScreenVideoExpressAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_TT_REWARD_EXPRESS_TEMPLATE:
                LogUtil.e("NTADSDK(Video)===>头条个性化模板自渲染激励视频广告");
                adSource = "今日头条";
                if (NTAdManager.getTTIsReady()) {
                    mBaseVideoAd = new TTRewardVideoExpressAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_GDT_REWARD:
                LogUtil.e("NTADSDK(Video)===>广点通激励视频广告");
                adSource = "广点通";
                if (NTAdManager.getGDTIsReady()) {
                    mBaseVideoAd = new GDTRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("广点通SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>广点通SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_REWARD_TTMSDK:
                LogUtil.e("NTADSDK(Video)===>头条MSDK激励视频广告");
                adSource = "头条聚合MSDK";
                if (NTAdManager.getTTMSDKIsReady()) {
                    mBaseVideoAd = new TTMSDKRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条MSDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条MSDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_KS_REWARD:
                LogUtil.e("NTADSDK(Video)===>快手激励视频广告");
                adSource = "快手";
                if (NTAdManager.getKsIsReady()) {
                    mBaseVideoAd = new KSRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("快手SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>快手SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_KS_FULLSCREEN:
                LogUtil.e("NTADSDK(Video)===>快手全屏视频广告");
                adSource = "快手";
                if (NTAdManager.getKsIsReady()) {
                    mBaseVideoAd = new KSFullScreenVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("快手SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>快手SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_SIGMOB_FULLSCREEN:
                LogUtil.e("NTADSDK(Video)===>sigmob全屏视频广告");
                adSource = "sigmob";
                if (NTAdManager.getSigmobIsReady()) {
                    mBaseVideoAd = new SigmobFullScreenVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("sigmob SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>sigmob SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_REWARD_EXPRESS_TXYX:
                LogUtil.e("NTADSDK(Video)===>腾讯游戏激励视频广告");
                adSource = "腾讯游戏";
                if (NTAdManager.getTxyxIsReady()) {
                    mBaseVideoAd = new TXYXRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("腾讯游戏SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>腾讯游戏SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_REWARD_EXPRESS_GDT:
                LogUtil.e("NTADSDK(Video)===>广点通模板激励视频广告");
                adSource = "广点通";
                if (NTAdManager.getGDTIsReady()) {
                    mBaseVideoAd = new GDTExpressRewardVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("广点通SDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>广点通SDK未初始化");
                }
                break;
            case AdTypeConfigs.AD_VIDEO_FULLSCREEN_TTMSDK:
                LogUtil.e("NTADSDK(Video)===>头条MSDK全屏视频广告");
                adSource = "头条聚合MSDK";
                if (NTAdManager.getTTMSDKIsReady()) {
                    mBaseVideoAd = new TTMSDKFullScreenVideoAd();
                } else {
                    videoAdCallBack.onVideoAdError("头条MSDK未初始化");
                    LogUtil.e("NTADSDK(Video)===>头条MSDK未初始化");
                }
                break;
            // An unknown type leaves mBaseVideoAd null, so the else branch at the end also reports
            // a failure.
            default:
                LogUtil.e("广告sdk暂不支持该视频广告类型");
                videoAdCallBack.onVideoAdError("广告sdk暂不支持该视频广告类型");
                break;
        }
        // Null here means the network was not ready or the type was unknown, and in either case
        // the caller has already had an error.
        if (mBaseVideoAd != null) {
            // Records the third-party request together with the source: 1 fetched, 2 cached, 4
            // fallback.
            ReportUtils.reportRequestThirdAd(adSource, adConfigsBean.getAdID(), videoPlaceId, 0L, mRequestTime, loadSource);
            AdRequestCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), videoPlaceId, mRequestTime);
            // The network ad loads first; this manager calls showVideo only after the load
            // succeeds.
            mBaseVideoAd.showVideoAd(activity, videoPlaceId, adConfigsBean, videoAdTypeCallBack, new VideoManagerAdCallBack() {
                @Override
                public void onVideoAdSuccess() {
                    // Set before showVideo so that any error raised while showing is stored as a
                    // show failure.
                    isLoad = true;
                    videoAdCallBack.onVideoAdSuccess();
                    // Loading and showing are two steps: the network ad loads in showVideoAd and
                    // starts playback only when this manager asks.
                    mBaseVideoAd.showVideo();
                    AdLoadCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), videoPlaceId, mRequestTime,0);
                    ReportUtils.reportAdSuccess(adSource, adConfigsBean.getAdID(), videoPlaceId);
                    // Type 191 sends its price later through onVideoPreEcpm, so only the other
                    // types send the configured price limit here.
                    if (adConfigsBean.getAdType() != 191) {
                        videoAdCallBack.videoAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }
                }

                @Override
                public void onVideoPreEcpm(String preEcpm) {
                    //头条MSDK激励视频的预估ecpm
                    if (adConfigsBean.getAdType() == 191) {
                        // Kept for the later reports of this attempt, which send it in place of
                        // the configured price limit.
                        mPreEcpm = preEcpm;
                        videoAdCallBack.videoAdPrice(preEcpm, adConfigsBean.getPrice_avg());
                    }
                }

                @Override
                public void onVideoAdExposure() {
                    LogUtil.e("激励视频-----------曝光");
                    // Start time for the reward, complete and click reports.
                    showTime = System.currentTimeMillis();
                    // Marks this placement and ad ID as shown in local storage once exposure
                    // happens.
                    SharePerfenceUtils.setIsOnceDay(activity, videoPlaceId, adConfigsBean.getAdID());//展示成功，本地进行一次标记
                    AdShowCacheUtils.saveAdCache(adSource, adConfigsBean.getAdID(), videoPlaceId, mRequestTime,0);
                    //头条MSDK上报预估ecpm
                    if (adConfigsBean.getAdType() == 191) {
                        // Type 191 reports the estimated price; the other types report the
                        // configured limit.
                        ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), videoPlaceId, mPreEcpm, adConfigsBean.getPrice_avg());
                    } else {
                        ReportUtils.reportAdShown(adSource, adConfigsBean.getAdID(), videoPlaceId, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }
                }

                @Override
                public void onVideoAdError(String error, int errorCode, String errorMessage, VideoAdConfigBean.AdConfigsBean mAdConfigsBean) {
                    // isLoad is true only between a load success and the next error or attempt. An error in
                    // that window is recorded as a show failure; otherwise it is recorded as a
                    // load failure. It is reset so that the next fallback attempt starts in the
                    // load stage.
                    if (isLoad) {
                        AdShowCacheUtils.saveAdCache(adSource, mAdConfigsBean.getAdID(), videoPlaceId, mRequestTime,errorCode);
                    } else {
                        AdLoadCacheUtils.saveAdCache(adSource, mAdConfigsBean.getAdID(), videoPlaceId, mRequestTime,errorCode);
                    }
                    isLoad = false;
                    // Reported with the ID of the entry the network ad passed back, which can
                    // differ from the entry this attempt started with.
                    ReportUtils.reportAdFailed(adSource, mAdConfigsBean.getAdID(), videoPlaceId, "" + errorCode, errorMessage);
                    // Drops the failed entry from the shared configuration, so the next filter
                    // call works only on the remaining entries.
                    videoAdConfigBean.getAdConfigs().remove(mAdConfigsBean);
                    // Each failure removes one entry before this filter call, so repeated failures
                    // use up the list until the filter returns null.
                    VideoAdConfigBean.AdConfigsBean adConfigsBean = AdFilterHelper.getVideoFilteredAd(activity, videoPlaceId, videoAdConfigBean);
                    if (adConfigsBean != null) {
                        // Source 4 marks a fallback attempt; showAd resets mBaseVideoAd and isLoad
                        // before it builds the next network ad.
                        showAd(activity, videoPlaceId, adConfigsBean, videoAdCallBack, 4);
                    } else {
                        // Ends the fallback chain; the caller gets a single final error after all
                        // the per-attempt errors reported earlier.
                        videoAdCallBack.onVideoAdError("激励视频广告补量失败");
                    }
                }


                @Override
                public void onVideoAdClose() {
                    // Close events are forwarded without any report.
                    videoAdCallBack.onVideoAdClose();
                }

                @Override
                public void onRewardVerify() {
                    // The caller hears of the reward first, then the report sends the exposure
                    // time and the current time, so it covers watch duration.
                    videoAdCallBack.onRewardVerify();
                    if (adConfigsBean.getAdType() == 191) {
                        //头条MSDK上报预估ecpm
                        ReportUtils.reportAdVideoRewardVerify(adSource, adConfigsBean.getAdID(), videoPlaceId, mPreEcpm, adConfigsBean.getPrice_avg(), showTime, System.currentTimeMillis());
                    } else {
                        ReportUtils.reportAdVideoRewardVerify(adSource, adConfigsBean.getAdID(), videoPlaceId, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg(), showTime, System.currentTimeMillis());
                    }
                }

                @Override
                public void onVideoAdSkip() {
                    videoAdCallBack.onVideoAdSkip();
                }

                @Override
                public void onVideoAdComplete() {
                    // The caller is notified first; the report carries the exposure time and the
                    // price for this type.
                    videoAdCallBack.onVideoAdComplete();
                    if (adConfigsBean.getAdType() == 191) {
                        //头条MSDK上报预估ecpm
                        ReportUtils.reportAdVideoComplete(adSource, adConfigsBean.getAdID(), videoPlaceId, showTime, mPreEcpm, adConfigsBean.getPrice_avg());
                    } else {
                        ReportUtils.reportAdVideoComplete(adSource, adConfigsBean.getAdID(), videoPlaceId, showTime, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }

                }

                @Override
                public void onVideoAdClicked() {
                    // Same price choice as the other reports: the estimate for type 191, the
                    // configured limit otherwise.
                    videoAdCallBack.onVideoAdClicked();
                    if (adConfigsBean.getAdType() == 191) {
                        //头条MSDK上报预估ecpm
                        ReportUtils.reportAdClick(adSource, adConfigsBean.getAdID(), videoPlaceId, showTime, mPreEcpm, adConfigsBean.getPrice_avg());
                    } else {
                        ReportUtils.reportAdClick(adSource, adConfigsBean.getAdID(), videoPlaceId, showTime, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                    }
                }
            });
        } else {
            // Reached only when the switch built no ad; the caller has already received its error
            // there.
            LogUtil.e("NTADSDK(Banner)===>没有可展示的广告");
            ReportUtils.reportAdFailed("", "", videoPlaceId, "9400", "9400", "没有可展示的广告");
        }
    }

    /**
     * Returns 0 until the network ad reports a type through the type callback.
     */
    public int getVideoAdType() {
        return videoAdType;
    }

    /**
     * Called by the type callback created in showAd when the network ad reports its type.
     */
    public void setVideoAdType(int videoAdType) {
        this.videoAdType = videoAdType;
    }

    /**
     * Returns an empty string until the network ad reports a name.
     */
    public String getInstalledAppName() {
        return installedAppName;
    }

    /**
     * Called by the type callback created in showAd when the network ad reports an installed app
     * name.
     */
    public void setInstalledAppName(String installedAppName) {
        this.installedAppName = installedAppName;
    }
}
