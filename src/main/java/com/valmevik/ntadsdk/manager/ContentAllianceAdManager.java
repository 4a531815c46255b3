/*
 * Fetches an encrypted ad configuration for one content-alliance placement from the ad server,
 * picks one ad entry from it through AdFilterHelper, and hands that entry to a network-specific ad
 * object chosen by its ad type. When the request fails, the response is empty, its code is not 1,
 * or it cannot be parsed, the configuration last cached for the same placement ID is used instead.
 * Outcomes that yield no ad are reported through onContentAllianceAdError on the caller's
 * callback, except the two early input checks, which only log. The manager keeps the most recently
 * created ad object so the host screen's lifecycle and visibility calls can be forwarded to it.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.ks.contentalliance.KSContentAllianceAd;
import com.valmevik.ntadsdk.ad.tt.contentalliance.TTContentAllianceAd;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.helper.DataCacheHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;
import com.valmevik.ntadsdk.itr.manager.BaseContentAllianceAd;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:内容联盟广告管理者
 */
public class ContentAllianceAdManager {
    /**
     * Latest configuration for this manager, overwritten by each parsed server response and by
     * each cache read, and read again by the deferred main-thread filter in
     * showContentAllianceFromCache.
     */
    private ContentAllianceAdConfigBean contentAllianceAdConfigBean;
    /**
     * Ad object created by the last successful type dispatch in showAd; it stays null until one is
     * created, so the lifecycle forwarders below do nothing before that.
     */
    private BaseContentAllianceAd mBaseContentAllianceAd;

    /**
     * 请求内容联盟广告
     *
     * @param activity                 上下文
     * @param contentAlliancePlaceId   广告id
     * @param contentAllianceAdCallBack 广告请求回调
     */
    public void showContentAllianceAd(final Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdCallBack contentAllianceAdCallBack) {
        try {
            // Both checks return without calling the callback or trying the cache, so the caller
            // gets no error notification for a blank placement ID or a null activity.
            if (TextUtils.isEmpty(contentAlliancePlaceId)) {
                LogUtil.e("NTADSDK(内容联盟)===>未填写内容联盟广告位ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(内容联盟)===>activity为空");
                return;
            }
            //当前时间
            Long time = System.currentTimeMillis() / 1000;
            // Request fields are collected in a map; time is whole seconds from integer division,
            // so 1234567 ms becomes 1234.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("time", time);
            params.put("system", "android");
            params.put("version", NTAdManager.getAppVersion());
            params.put("sdk_version", "2.8.8");
            params.put("appkey", NTAdManager.getAppId());
            params.put("adpositionId", contentAlliancePlaceId);
            params.put("isIphoneX", 0);
            params.put("channel", NTAdManager.getAppChannel());
            params.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            params.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            params.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            params.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            params.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId());
            // The whole map is serialized to JSON with fastjson, encrypted with AesUtils and sent
            // as the single form field "code"; any exception while building it, including from
            // encryption, lands in the outer catch and falls back to the cache.
            final String jsonString = JSON.toJSONString(params);
            //参数
            RequestParams requestParams = new RequestParams();
            requestParams.put("code", AesUtils.encrypt(jsonString));
            // The 5000 argument is the timeout passed to HttpUtils; onError and every unusable
            // response below end in showContentAllianceFromCache, so a network failure can still
            // show an ad if a configuration for this placement was cached earlier.
            HttpUtils.postRequest("http://adsys.example/api/Adlist/getAdList", requestParams, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // 解析
                            BaseResponseBean body = JSON.parseObject(response, BaseResponseBean.class);
                            // Only code 1 is success; any other code is treated like a failed
                            // request and served from the cache, as are an empty response and a
                            // parse failure.
                            if (body.getCode() == 1) {//请求成功
                                // With a null callback a successful response is dropped: nothing
                                // is decrypted, cached or shown.
                                if (contentAllianceAdCallBack != null) {
                                    try {
                                        // The data field is itself AES-encrypted; an empty
                                        // decrypted string is reported as no data, and any
                                        // exception in decryption, parsing or filtering is
                                        // reported as no ad, in both cases without trying the
                                        // cache.
                                        String data = AesUtils.decrypt(body.getData());
                                        if (TextUtils.isEmpty(data)) {
                                            LogUtil.e("NTADSDK(内容联盟)===>没有数据");
                                            contentAllianceAdCallBack.onContentAllianceAdError("没有数据");
                                            return;
                                        }
                                        contentAllianceAdConfigBean = JSON.parseObject(data, ContentAllianceAdConfigBean.class);
                                        // 注意：只有服务器返回最新数据的时候，才将数据进行本地缓存
                                        if (contentAllianceAdConfigBean != null && contentAllianceAdConfigBean.getAdConfigs() != null) {
                                            // The cache is written before filtering, keyed by
                                            // placement ID, and only when the config and its ad
                                            // list are non-null, so a later cache read gets the
                                            // full server list rather than the filtered choice.
                                            DataCacheHelper.initialized().saveObject(contentAllianceAdConfigBean, ContentAllianceAdConfigBean.class, contentAlliancePlaceId);
                                        }
                                        // AdFilterHelper reduces the list to one entry for this
                                        // activity and placement, or null when none qualifies; the
                                        // chosen entry goes straight to showAd on whatever thread
                                        // HttpUtils runs onSucess on.
                                        ContentAllianceAdConfigBean.AdConfigsBean contentAllianceAdConfig = AdFilterHelper.getContentAllianceFilteredAd(activity, contentAlliancePlaceId, contentAllianceAdConfigBean);
                                        if (contentAllianceAdConfig == null) {
                                            LogUtil.e("NTADSDK(内容联盟)===>没有可展示的广告");
                                            contentAllianceAdCallBack.onContentAllianceAdError("没有可展示的广告");
                                        } else {
                                            showAd(activity, contentAlliancePlaceId, contentAllianceAdConfig, contentAllianceAdCallBack);
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        LogUtil.e("NTADSDK(内容联盟)===>没有可展示的广告");
                                        contentAllianceAdCallBack.onContentAllianceAdError("没有可展示的广告");
                                    }
                                }
                            } else {//非请求成功code
                                LogUtil.e("NTADSDK(内容联盟)===>拉取服务器广告配置失败:返回值为空");
                                showContentAllianceFromCache(activity, contentAlliancePlaceId, contentAllianceAdCallBack);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(内容联盟)===>拉取服务器广告配置失败:返回值格式错误");
                            showContentAllianceFromCache(activity, contentAlliancePlaceId, contentAllianceAdCallBack);
                        }
                    } else {
                        LogUtil.e("NTADSDK(内容联盟)===>拉取服务器广告配置失败:返回值为空");
                        showContentAllianceFromCache(activity, contentAlliancePlaceId, contentAllianceAdCallBack);
                    }
                }

                @Override
                public void onError(String error) {
                    LogUtil.e(String.format("NTADSDK(内容联盟)===>拉取服务器广告配失败:%s", error));
                    //从缓存中获取
                    showContentAllianceFromCache(activity, contentAlliancePlaceId, contentAllianceAdCallBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("NTADSDK(内容联盟)===>拉取服务器广告配置失败:返回值格式错误");
            showContentAllianceFromCache(activity, contentAlliancePlaceId, contentAllianceAdCallBack);
        }
    }

    /**
     * 内容联盟广告配置本地缓存显示
     *
     * @param activity                  上下文
     * @param contentAlliancePlaceId    广告id
     * @param contentAllianceAdCallBack 请求广告回调
     */
    private void showContentAllianceFromCache(final Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdCallBack contentAllianceAdCallBack) {
        // Without a callback nothing is read from the cache or shown.
        if (contentAllianceAdCallBack != null) {
            // The cache read replaces the field, so a null read also clears any configuration
            // loaded earlier by this manager.
            contentAllianceAdConfigBean = DataCacheHelper.initialized().getCacheResp(ContentAllianceAdConfigBean.class, contentAlliancePlaceId);
            if (contentAllianceAdConfigBean == null) {
                LogUtil.e("NTADSDK(内容联盟)===>拉取服务器广告配置失败后缓存也为空值");
                contentAllianceAdCallBack.onContentAllianceAdError("拉取服务器广告配置失败后缓存也为空值");
            } else {
                ContentAllianceAdConfigBean.AdConfigsBean contentAllianceAdConfig = AdFilterHelper.getContentAllianceFilteredAd(activity, contentAlliancePlaceId, contentAllianceAdConfigBean);
                if (contentAllianceAdConfig == null) {
                    LogUtil.e("NTADSDK(内容联盟)===>没有可展示的广告");
                    contentAllianceAdCallBack.onContentAllianceAdError("没有可展示的广告");
                } else {
                    // When the immediate filter finds an entry, showAd runs on the main thread
                    // through ThreadManager; the filter is run again inside the Runnable against
                    // the field, so the entry used is the one chosen at run time, and a null there
                    // is reported as no ad.
                    ThreadManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentAllianceAdConfigBean.AdConfigsBean contentAllianceAdConfig = AdFilterHelper.getContentAllianceFilteredAd(activity, contentAlliancePlaceId, contentAllianceAdConfigBean);
                            if (contentAllianceAdConfig != null) {
                                showAd(activity, contentAlliancePlaceId, contentAllianceAdConfig, contentAllianceAdCallBack);
                            }else{
                                LogUtil.e("NTADSDK(内容联盟)===>没有可展示的广告");
                                contentAllianceAdCallBack.onContentAllianceAdError("没有可展示的广告");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 展示内容联盟广告
     *
     * @param activity                 上下文
     * @param contentAlliancePlaceId   广告id
     * @param adConfig                 广告设置
     * @param contentAllianceAdCallBack 广告请求回调
     */
    private void showAd(final Activity activity, final String contentAlliancePlaceId, ContentAllianceAdConfigBean.AdConfigsBean adConfig, final ContentAllianceAdCallBack contentAllianceAdCallBack) {
        // Callers in this class always pass a non-null callback: both request paths check it first
        // and reloads reuse it. A null entry, such as one handed back by a reload, is reported as
        // no ad.
        if (adConfig == null) {
            contentAllianceAdCallBack.onContentAllianceAdError("没有可展示的广告");
            return;
        }
        // The numeric ad type selects the ad class: 1 creates KSContentAllianceAd, 195 creates
        // TTContentAllianceAd, and any other value is reported as unsupported.
        int adTypePosition = adConfig.getAdType();
        switch (adTypePosition) {
            case 1://快手内容联盟广告
                LogUtil.e("NTADSDK(内容联盟)===>快手");
                //快手SDK必须初始化成功之后才能加载内容联盟广告
                if (NTAdManager.getKsIsReady()) {
                    // Each branch first checks the readiness flag NTAdManager keeps for that SDK;
                    // when it is not ready the error is reported and mBaseContentAllianceAd keeps
                    // its previous value.
                    mBaseContentAllianceAd = new KSContentAllianceAd();
                    //展示广告
                    mBaseContentAllianceAd.showContentAllianceAd(activity, contentAlliancePlaceId, adConfig, contentAllianceAdCallBack, new ContentAllianceAdReload() {
                        @Override
                        public void reloadAd(ContentAllianceAdConfigBean.AdConfigsBean adConfigBean) {
                            showAd(activity, contentAlliancePlaceId, adConfigBean, contentAllianceAdCallBack);
                        }
                    });
                } else {
                    LogUtil.e("NTADSDK(Banner)===>快手sdk未初始化");
                    contentAllianceAdCallBack.onContentAllianceAdError("快手sdk未初始化");
                }
                break;
            case 195://头条内容联盟广告
                LogUtil.e("NTADSDK(内容联盟)===>头条");
                // Same pattern as type 1, gated on getTtNrIsReady instead of getKsIsReady.
                if (NTAdManager.getTtNrIsReady()) {
                    mBaseContentAllianceAd = new TTContentAllianceAd();
                    //展示广告
                    mBaseContentAllianceAd.showContentAllianceAd(activity, contentAlliancePlaceId, adConfig, contentAllianceAdCallBack, new ContentAllianceAdReload() {
                        @Override
                        public void reloadAd(ContentAllianceAdConfigBean.AdConfigsBean adConfigBean) {
                            showAd(activity, contentAlliancePlaceId, adConfigBean, contentAllianceAdCallBack);
                        }
                    });
                } else {
                    LogUtil.e("NTADSDK(Banner)===>头条内容sdk未初始化");
                    contentAllianceAdCallBack.onContentAllianceAdError("头条内容sdk未初始化");
                }
                break;
            default://其他广告
                LogUtil.e("广告sdk暂不支持该内容联盟广告类型");
                contentAllianceAdCallBack.onContentAllianceAdError("广告sdk暂不支持该内容联盟广告类型");
                break;
        }
    }

    /**
     * 内容联盟回调方法
     */
    public void onResume() {
        // These forwarders reach only the current ad object; calls made before showAd has created
        // one are ignored.
        if (mBaseContentAllianceAd != null) {
            mBaseContentAllianceAd.onResume();
        }
    }

    public void onPause() {
        if (mBaseContentAllianceAd != null) {
            mBaseContentAllianceAd.onPause();
        }
    }

    /**
     * setUserVisibleHint and onHiddenChanged pass the host's visibility state through unchanged.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mBaseContentAllianceAd != null) {
            mBaseContentAllianceAd.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (mBaseContentAllianceAd != null) {
            mBaseContentAllianceAd.onHiddenChanged(hidden);
        }
    }

    /**
     * Asks the current ad object to refresh; no new server request is made and the cache is not
     * read.
     */
    public void tryToRefresh() {
        if (mBaseContentAllianceAd != null) {
            mBaseContentAllianceAd.tryToRefresh();
        }
    }
}
