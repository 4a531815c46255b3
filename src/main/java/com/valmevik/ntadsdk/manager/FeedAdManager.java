/*
 * Fetches a feed ad configuration for one placement from a remote ad service, picks one entry
 * through AdFilterHelper and hands it to the network adapter for that entry's ad type, reporting
 * every outcome through a FeedAdCallBack. getFeedAd builds an AES-encrypted JSON request, decrypts
 * the reply into a FeedAdConfigBean and calls showAd. showAd reuses one lazily created adapter per
 * type and gives it a reload hook that drops a failed entry and tries the next one. Once items are
 * rendered, the host calls registerClickedListener and registerCloseListener, which depend on the
 * callback and IDs stored by a successful getFeedAd. viewWidth is read only when showAd runs, and
 * adResume and adDestroy forward lifecycle events to the adapters.
 */
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.loopj.android.http.RequestParams;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.ad.baidu.sdkad.BaiduFeedAd;
import com.valmevik.ntadsdk.ad.gdt.nativead2.GDTFeedNativeAd2;
import com.valmevik.ntadsdk.ad.gdt.templatead.GDTFeedTemplateAd;
import com.valmevik.ntadsdk.ad.tt.express.TTFeedExpressAd;
import com.valmevik.ntadsdk.ad.tt.feed.TTFeedAd;
import com.valmevik.ntadsdk.bean.BaseResponseBean;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.helper.AdFilterHelper;
import com.valmevik.ntadsdk.http.HttpUtils;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.AesUtils;
import com.valmevik.ntadsdk.utils.DeviceUtil;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed信息流广告管理
 */
public class FeedAdManager {
    /**
     * Stored only after a usable configuration arrives; the listeners set up in
     * registerClickedListener and registerCloseListener report through it, so they should only be
     * used after getFeedAd has delivered an ad.
     */
    private FeedAdCallBack mFeedAdCallBack;
    /**
     * Kept for the dislike dialog of template-rendered TT ads, which needs an Activity when the
     * listener is registered.
     */
    private Activity mActivity;
    /**
     * Ad ID of the entry currently being shown, as a string. showAd rewrites it on every call,
     * including reloads, and every click and exposure report carries it.
     */
    private String mAdId;
    private String mAdPlaceId;

    /**
     * Adapter chosen by the latest showAd. It stays null when the type is unsupported or its SDK
     * is not ready, and adDestroy forwards only to this one.
     */
    private BaseFeedAd mBaseFeedAd;

    //百度自渲染 广点通模板渲染 广点通自渲染2.0 穿山甲自渲染 穿山甲模板
    private BaiduFeedAd baiduFeedAd;
    /**
     * Each adapter is created the first time its type is shown and then kept, so later loads and
     * reloads of the same type reuse the same instance.
     */
    private GDTFeedTemplateAd gdtFeedTemplateAd;
    private GDTFeedNativeAd2 gdtFeedNativeAd2;
    private TTFeedAd ttFeedAd;
    private TTFeedExpressAd ttFeedExpressAd;

    /**
     * Parsed server configuration; the reload hook removes failed entries from its adConfigs list,
     * so it shrinks as retries happen.
     */
    private FeedAdConfigBean feedAdConfigBean;
    /**
     * Hash codes of TT native ads whose exposure has already been reported. Nothing in this class
     * clears it.
     */
    private List<Integer> viewList = new ArrayList<>();
    /**
     * Width handed to the adapter in showAd; it stays 0 until setViewWidth is called.
     */
    private int viewWidth;

    /**
     * Returns with only a log, and no callback, when the placement ID is empty or the activity is
     * null. Otherwise the request runs asynchronously through HttpUtils, so every result arrives
     * later via feedAdCallBack.
     */
    public void getFeedAd(final Activity activity, final String feedPlaceId, final FeedAdCallBack feedAdCallBack) {
        try {
            if (TextUtils.isEmpty(feedPlaceId)) {
                LogUtil.e("NTADSDK(Feed)===>未填写图片广告位类型ID");
                return;
            }
            if (activity == null) {
                LogUtil.e("NTADSDK(Feed)===>activity为空");
                return;
            }
            // Unix time in whole seconds, e.g. 12345678 ms becomes 12345.
            Long time = System.currentTimeMillis() / 1000;
            Map<String, Object> params1 = new HashMap<>();
            params1.put("time", time);
            params1.put("system", "android");
            params1.put("version", NTAdManager.getAppVersion());                // App版本号
            params1.put("sdk_version", "2.8.8");                                // SDK版本号
            params1.put("appkey", NTAdManager.getAppId());                      // 应用ID
            params1.put("adpositionId", feedPlaceId);   // Feed广告位ID
            params1.put("isIphoneX", 0);                                        // 是否刘海
            params1.put("channel", NTAdManager.getAppChannel());                // 渠道
            // is_new and is_new_fix come from the same DeviceUtil check, evaluated twice, each
            // time with a fresh current time.
            params1.put("is_new", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);    // 是否是新用户
            params1.put("is_new_fix", DeviceUtil.isNewUser(NTAdSDK.getAppContext(), System.currentTimeMillis()) ? 1 : 0);
            params1.put("device_token", DeviceUtil.getIDFA(NTAdSDK.getAppContext()));
            params1.put("imei", DeviceUtil.getAnalyticsImei(NTAdSDK.getAppContext()));
            params1.put("user_id", SharePerfenceUtils.getInstance(activity).getUserId()); // 用户的UID
            // The whole map is serialized with fastjson and then encrypted into the single "code"
            // form field, so the server receives no plain-text parameters.
            String params = JSON.toJSONString(params1);

            RequestParams requestParams = new RequestParams();
            requestParams.put("code", AesUtils.encrypt(params));

            // The value 5000 is passed to HttpUtils as its timeout. Both callbacks below may run
            // after the activity has changed state.
            HttpUtils.postRequest("https://adsys.example/api/Adlist/getAdList", requestParams, 5000, new ResponseCallBack() {
                @Override
                public void onSucess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                            // A code of 1 is the only success value. Its data field is itself
                            // encrypted and is decrypted below before parsing.
                            if (baseResponseBean.getCode() == 1) {
                                // With a null callback a successful reply is ignored: no fields
                                // are stored and no ad is shown.
                                if (feedAdCallBack != null) {
                                    try {
                                        String unencryptJson = AesUtils.decrypt(baseResponseBean.getData());
                                        if (TextUtils.isEmpty(unencryptJson)) {
                                            LogUtil.e("NTADSDK(Feed)===>没有数据");
                                            feedAdCallBack.onFeedAdError("没有数据");
                                            return;
                                        }
                                        feedAdConfigBean = JSON.parseObject(unencryptJson, FeedAdConfigBean.class);
                                        // AdFilterHelper decides which entry of the configuration
                                        // may be shown for this placement; null means none
                                        // qualify.
                                        FeedAdConfigBean.AdConfigsBean adConfigBeans = AdFilterHelper.getFeedFilteredAd(activity, feedPlaceId, feedAdConfigBean);
                                        if (adConfigBeans == null) {
                                            LogUtil.e("NTADSDK(Feed)===>拉取广告配置成功，但没有可展示的广告");
                                            feedAdCallBack.onFeedAdError("拉取广告配置成功，但没有可展示的广告");
                                        } else {
                                            FeedAdConfigBean.AdConfigsBean adConfigBean = AdFilterHelper.getFeedFilteredAd(activity, feedPlaceId, feedAdConfigBean);
                                            if (adConfigBean != null) {
                                                adConfigBean.setAutoRefresh(true);
                                                // These fields are set only on this path, so the
                                                // click and close listeners use the callback and
                                                // placement of the most recent successful request.
                                                mFeedAdCallBack = feedAdCallBack;
                                                mActivity = activity;
                                                mAdId = adConfigBeans.getAdID() + "";
                                                mAdPlaceId = feedPlaceId;
                                                showAd(activity, feedPlaceId, feedAdConfigBean, adConfigBeans, feedAdCallBack);
                                            } else {
                                                LogUtil.e("NTADSDK(Feed)===>没有可展示的广告");
                                                feedAdCallBack.onFeedAdError("没有可展示的广告");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.e("NTADSDK(Feed)===>广告数据格式错误");
                                        feedAdCallBack.onFeedAdError("NTADSDK(Feed)===>广告数据格式错误");
                                    }
                                }
                            } else {
                                LogUtil.e("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值为空");
                                feedAdCallBack.onFeedAdError("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值格式错误");
                            feedAdCallBack.onFeedAdError("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值格式错误");
                        }
                    } else {
                        LogUtil.e("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值为空");
                        feedAdCallBack.onFeedAdError("NTADSDK(Feed)===>拉取服务器广告配置失败:返回值为空");
                    }
                }

                @Override
                public void onError(String message) {
                    LogUtil.e(String.format("NTADSDK(Feed)===>拉取服务器广告配失败:%s", message));
                    feedAdCallBack.onFeedAdError(String.format("NTADSDK(Feed)===>拉取服务器广告配失败:%s", message));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("NTADSDK(Feed)===>广告数据格式错误");
            feedAdCallBack.onFeedAdError("NTADSDK(Feed)===>广告数据格式错误");
        }
    }

    /**
     * Also re-entered from the reload hook with the next filtered entry. When the filter returns
     * null, the check below ends the retry chain with an error callback.
     */
    private void showAd(final Activity activity, final String feedPlaceId, final FeedAdConfigBean feedAdConfigBean, FeedAdConfigBean.AdConfigsBean adConfigBeans, final FeedAdCallBack feedAdCallBack) {
        // A finishing activity stops the chain quietly, with no callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adConfigBeans == null) {
            feedAdCallBack.onFeedAdError("没有可展示的广告");
            return;
        }
        // Refreshed here so reports after a reload carry the replacement entry's ID, not the
        // failed one.
        mAdId = adConfigBeans.getAdID() + "";
        // Each SDK-backed type needs its SDK initialized first; otherwise the error callback is
        // invoked instead and no adapter runs.
        mBaseFeedAd = null;
        // Ad type codes, per the log messages: 136 Baidu self-rendered, 165 GDT template, 135 GDT
        // self-rendered 2.0, 171 TT self-rendered, 138 TT template. Type 0, the in-house ad, is
        // reported as unsupported like any unknown code, and no reload follows.
        switch (adConfigBeans.getAdType()) {
            case 136:
                LogUtil.e("NTADSDK(Feed)===>百度自渲染Feed广告");
                if (NTAdManager.getBaiduIsReady()) {
                    if (baiduFeedAd == null) {
                        baiduFeedAd = new BaiduFeedAd();
                    }
                    mBaseFeedAd = baiduFeedAd;
                } else {
                    LogUtil.e("NTADSDK(Feed)===百度SDK未初始化");
                    feedAdCallBack.onFeedAdError("百度SDK未初始化");
                    break;
                }
                break;
            case 165:
                LogUtil.e("NTADSDK(Feed)===>广点通模板渲染 Feed广告");
                if (NTAdManager.getGDTIsReady()) {
                    if (gdtFeedTemplateAd == null) {
                        gdtFeedTemplateAd = new GDTFeedTemplateAd();
                    }
                    mBaseFeedAd = gdtFeedTemplateAd;
                } else {
                    LogUtil.e("NTADSDK(Feed)===广点通SDK未初始化");
                    feedAdCallBack.onFeedAdError("广点通SDK未初始化");
                    break;
                }
                break;
            case 135:
                LogUtil.e("NTADSDK(Feed)===>广点通自渲染2.0Feed广告");
                if (NTAdManager.getGDTIsReady()) {
                    if (gdtFeedNativeAd2 == null) {
                        gdtFeedNativeAd2 = new GDTFeedNativeAd2();
                    }
                    mBaseFeedAd = gdtFeedNativeAd2;
                } else {
                    LogUtil.e("NTADSDK(Feed)===广点通SDK未初始化");
                    feedAdCallBack.onFeedAdError("广点通SDK未初始化");
                    break;
                }
                break;
            case 171:
                LogUtil.e("NTADSDK(Feed)===>头条自渲染Feed广告");
                if (NTAdManager.getTTIsReady()) {
                    if (ttFeedAd == null) {
                        ttFeedAd = new TTFeedAd();
                    }
                    mBaseFeedAd = ttFeedAd;
                } else {
                    LogUtil.e("NTADSDK(Feed)===头条SDK未初始化");
                    feedAdCallBack.onFeedAdError("头条SDK未初始化");
                    break;
                }
                break;
            case 138:
                LogUtil.e("NTADSDK(Feed)===>头条模板渲染 Feed广告");
                if (NTAdManager.getTTIsReady()) {
                    if (ttFeedExpressAd == null) {
                        ttFeedExpressAd = new TTFeedExpressAd();
                    }
                    mBaseFeedAd = ttFeedExpressAd;
                } else {
                    LogUtil.e("NTADSDK(Feed)===头条SDK未初始化");
                    feedAdCallBack.onFeedAdError("头条SDK未初始化");
                    break;
                }
                break;
            case 0:
                LogUtil.e("NTADSDK(Feed)===>自家Feed广告");
                feedAdCallBack.onFeedAdError("广告sdk暂不支持该类型");
                break;
            default:
                LogUtil.e("广告sdk暂不支持该类型");
                feedAdCallBack.onFeedAdError("广告sdk暂不支持该类型");
                break;
        }
        // A null adapter means an error branch above has already notified the host.
        if (mBaseFeedAd == null) {
            return;
        }
        // The FeedAdReload passed here is how the adapter asks for another candidate after its own
        // load fails.
        mBaseFeedAd.showFeedAd(activity, feedPlaceId, getViewWidth(), feedAdConfigBean, adConfigBeans, feedAdCallBack, new FeedAdReload() {
            @Override
            public void reloadAd(FeedAdConfigBean.AdConfigsBean failedAdConfigsBean) {
                // Reloads are dropped once the activity is gone, so no retry starts on a dead
                // screen.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // 移除加载失败的广告配置，再按过滤规则取下一条
                feedAdConfigBean.getAdConfigs().remove(failedAdConfigsBean);
                // Example: with entries [A, B, C], a failure of A leaves [B, C] for the filter; if
                // B then fails, only [C] remains, until the filter yields null.
                FeedAdConfigBean.AdConfigsBean adConfigBean = AdFilterHelper.getFeedFilteredAd(activity, feedPlaceId, feedAdConfigBean);
                showAd(activity, feedPlaceId, feedAdConfigBean, adConfigBean, feedAdCallBack);
            }
        });
    }

    /**
     * @param adSourceType   广告来源类型
     * @param viewGroup      view
     * @param index          正在展示的当前位置
     * @param clickViews     可点击的view集合
     * @param creativeViews  可点击的view集合
     * @param feedResultBean 广告数据
     */
    public void registerClickedListener(int adSourceType, final FeedAdConfigBean.FeedAdResultBean feedResultBean, final ViewGroup viewGroup, final int index, ArrayList<View> clickViews, List<View> creativeViews) {
        // Source codes here are separate from the configuration ad types: 101 Baidu, 102 GDT, 103
        // TT self-rendered, 104 TT template. Any other value registers nothing.
        switch (adSourceType) {
            case 101:
                // Baidu impressions are recorded at registration time, not on visibility. A click
                // anywhere on viewGroup goes to handleClick first, then is reported and passed to
                // the host with the item's adapter position.
                final NativeResponse nativeResponse = feedResultBean.getFeedResultBean().getBaiduNativeResponse();
                nativeResponse.recordImpression(viewGroup);
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeResponse.handleClick(v);
                        ReportUtils.reportAdClick("百度", mAdId, mAdPlaceId);
                        mFeedAdCallBack.onFeedAdClicked("", "", false, false, feedResultBean.getAdapterPosition());
                    }
                });
                break;
            case 102:
                // GDT exposure and clicks come from the SDK's listener; error and status-change
                // events are ignored.
                feedResultBean.getFeedResultBean().getGdtNativeUnifiedADData().setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        mFeedAdCallBack.onFeedAdExposed();
                        ReportUtils.reportAdShown("广点通", mAdId, mAdPlaceId);
                    }

                    @Override
                    public void onADClicked() {
                        ReportUtils.reportAdClick("广点通", mAdId, mAdPlaceId);
                        mFeedAdCallBack.onFeedAdClicked("", "", false, false, feedResultBean.getAdapterPosition());
                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                break;
            case 103:
                // TT self-rendered ads need both view lists; without them the method only logs and
                // wires no listener.
                if (clickViews != null && creativeViews != null) {
                    TTNativeAd ttNativeExpressAd = feedResultBean.getFeedResultBean().getTtNativeExpressAd();
                    ttNativeExpressAd.registerViewForInteraction(viewGroup, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            ReportUtils.reportAdClick("今日头条", mAdId, mAdPlaceId);
                            mFeedAdCallBack.onFeedAdClicked("", "", false, false, feedResultBean.getAdapterPosition());
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // The host hears about every show event, even though the report below
                            // is sent once per ad.
                            mFeedAdCallBack.onFeedAdExposed();
                            // 同一条广告只上报一次展示
                            if (!viewList.contains(ad.hashCode())) {
                                viewList.add(ad.hashCode());
                                ReportUtils.reportAdShown("今日头条", mAdId, mAdPlaceId);
                            }
                        }
                    });
                } else {
                    LogUtil.e("穿山甲需要传入对应的view-imageview或者videoView");
                    break;
                }
                break;
            case 104:
                // For template-rendered TT ads only the dislike flow is wired here. Picking any
                // reason closes the item at index, with 0 as the first argument.
                feedResultBean.getFeedResultBean().getTtExpressAd().setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        mFeedAdCallBack.onFeedAdClose(0, index);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sources 101 to 103 close straight away with 0 and the given index. Source 104 closes through
     * its dislike callback instead, and other values are ignored.
     */
    public void registerCloseListener(int adSourceType, int index) {
        switch (adSourceType) {
            case 101:
            case 102:
            case 103:
                mFeedAdCallBack.onFeedAdClose(0, index);
                break;
            default:
                break;
        }

    }

    /**
     * 广点通自渲染广告恢复时调用 (替代OnResume)
     */
    public void adResume() {
        // Affects only the GDT self-rendered 2.0 adapter, and only once a type-135 ad has created
        // it.
        if (gdtFeedNativeAd2 != null)
            gdtFeedNativeAd2.adResume();
    }

    public void adDestroy() {
        // Destroys only the adapter chosen last. Other cached adapters are not touched by this
        // method.
        if (mBaseFeedAd != null)
            mBaseFeedAd.adDestroy();
    }

    /**
     * 加载广告时控件的宽
     *
     * @return 控件的宽
     */
    private int getViewWidth() {
        // Returns 0 unless setViewWidth has been called.
        return viewWidth;
    }

    /**
     * The value is read when showAd runs, so a change applies to later loads and reloads, not to
     * an ad already handed to an adapter.
     */
    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

}
