/*
 * Loads and shows a splash ad through the KjSplashAd loader in the given container, and turns the
 * loader's events into SplashManagerAdCallBack calls. When the ad shows, success and exposure are
 * reported and a delayed check is posted on the container. onAdDismiss and that check share the
 * isNormal flag, so onAdDismissed goes out at most once per instance. Load failures report 93001
 * and exceptions raised while building or starting the loader report 93003, both under code 9300.
 */
package com.valmevik.ntadsdk.ad.kaijia;

import android.app.Activity;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.KjSplashAdListener;
import com.kaijia.adsdk.Tools.KjSplashAd;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;

/**
 * description 铠甲开屏广告类
 */
public class KaiJiaSplashAd extends BaseSplashAd {

    /**
     * Prefix for the log line written on load failure.
     */
    private final String TAG = "铠甲开屏广告:";

    /**
     * 广告是否已正常关闭
     */
    private boolean isNormal = false;

    /**
     * The ad is requested as soon as the loader is built. isNormal is never reset here, so once
     * one dismissal has been reported on this instance, later shows report none.
     */
    @Override
    public void showSplashAd(final Activity activity, String adID, ViewGroup adContainer, NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int index, final int timeoutMillis, boolean isPreload, int logoHeight, int logoVisibility, final SplashManagerAdCallBack callBack) {
        try {
            //创建开屏加载类
            KjSplashAd splashAd = new KjSplashAd(activity, adConfigsBean.getPlacementID(), adContainer, new KjSplashAdListener() {
                // Exposure is reported from onAdShow instead, together with success.
                @Override
                public void onADExposure() {
                }

                /**
                 * 广告展示成功
                 */
                @Override
                public void onAdShow() {
                    //成功显示广告
                    callBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                    callBack.onSplashAdExposure();
                    //防止onAdDismiss未回调时 延迟回调
                    adContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isNormal is set by onAdDismiss or by this fallback, whichever runs
                            // first. If onAdDismiss has not arrived within
                            // timeoutMillis + 500 ms of the show, dismissal is reported here
                            // instead. For example, timeoutMillis 3000 gives a fallback 3500 ms
                            // after the show.
                            if (!isNormal) {
                                isNormal = true;
                                callBack.onAdDismissed();
                            }
                        }
                    }, timeoutMillis + 500);
                }

                @Override
                public void onAdDismiss() {
                    // Returns when the delayed fallback already reported dismissal, so the manager
                    // sees only one end of the flow.
                    if (isNormal) {
                        return;
                    }
                    isNormal = true;
                    //广告被关闭，开屏广告流程结束
                    callBack.onAdDismissed();
                }

                @Override
                public void onAdClick() {
                    // Clicks carry no extra data: empty strings and both flags false.
                    callBack.onAdClicked("", "", false, false);
                }

                /**
                 *广告请求失败回调
                 */
                @Override
                public void onFailed(String msg) {
                    LogUtil.e(TAG + msg);
                    // The loader's message is passed through with the fixed sub-code 93001.
                    callBack.onAdError("9300", 93001, msg, adConfigsBean);
                }

                @Override
                public void onADLoaded() {
                }

                @Override
                public void onAdReWard(int money) {
                }
            });
            //开始请求广告
            splashAd.loadAndShowAd();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when creating the loader or starting the request throws, for example with a
            // null adConfigsBean. The exception message is reported with sub-code 93003.
            callBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
