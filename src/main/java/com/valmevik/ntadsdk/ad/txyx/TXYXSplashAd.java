/*
 * Loads one splash ad for a numeric placement ID and shows it immediately, translating the ad
 * SDK's events into SplashManagerAdCallBack calls. onAdSuccess is reported as soon as the ad
 * loads, before show() is called. The listener is set up in that same callback, and a skip and a
 * normal close both end as onAdDismissed. Load errors, display errors, a load timeout (93001) and
 * an unparsable placement ID (93003) all go to onAdError with the group code "9300".
 */
package com.valmevik.ntadsdk.ad.txyx;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

public class TXYXSplashAd extends BaseSplashAd {
    private final String TAG = "腾讯游戏sdk开屏广告:";
    /**
     * Replaced on every successful load; it only carries the ad from load to setListener and show.
     */
    SplashAd mSplashAd;

    @Override
    public void showSplashAd(Activity activity,
                             String codeId,
                             ViewGroup adContainer,
                             NTSkipView mSkipView,
                             SplashAdConfigBean.AdConfigsBean config,
                             int fetchDelay,
                             int countdownTotalNum,
                             boolean isFullscreen,
                             int happyParty,
                             int cheerful,
                             SplashManagerAdCallBack splashAdCallBack) {
        try {
            SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
            // fetchDelay is multiplied by 1000 before the call, so 3 becomes setWaitTime(3000).
            // Any value above 2147483 overflows int and wraps negative.
            builder.setWaitTime(fetchDelay * 1000)
                    .setAdCount(1)
                    .setPosId(Long.parseLong(config.getPlacementID()));

            SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
                @Override
                public void onAdLoaded(SplashAd splashAd) {
                    // Success is signalled before the ad is stored or shown, with a null view and
                    // empty strings. Full-screen is true only when getIsFullScreen() returns
                    // exactly 1, so 0 or 2 both give false.
                    splashAdCallBack.onAdSuccess(null, config.getIsFullScreen() == 1, "", "");
                    mSplashAd = splashAd;
                    // A null ad here leaves the manager with onAdSuccess already sent but no later
                    // exposure, dismissal or error.
                    if (mSplashAd != null) {
                        mSplashAd.setListener(new SplashAd.SplashAdListener() {

                            @Override
                            public void onAdSkip() {
                                // Skips and closes map to the same callback, so the manager cannot
                                // tell a skipped splash from one that ran to its end.
                                splashAdCallBack.onAdDismissed();
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.e(TAG + "广告展示成功");
                                splashAdCallBack.onSplashAdExposure();
                            }

                            @Override
                            public void onAdClick() {

                                splashAdCallBack.onAdClicked("", "", false, false);
                            }

                            @Override
                            public void onAdClosed() {

                                splashAdCallBack.onAdDismissed();
                            }

                            @Override
                            public void onAdError(int error, String msg) {
                                // Both the message and the numeric code are logged before the
                                // error is forwarded unchanged.
                                LogUtil.e(TAG + msg);
                                LogUtil.e(TAG + error);
                                splashAdCallBack.onAdError("9300",
                                        error,
                                        msg,
                                        config);
                            }

                        });
                        mSplashAd.show();
                    }
                }

                @Override
                public void onAdLoadError(int error, String msg) {
                    LogUtil.e(TAG + msg);
                    splashAdCallBack.onAdError("9300",
                            error,
                            msg,
                            config);
                }

                @Override
                public void onTimeOut() {
                    LogUtil.e(TAG + "加载超时");
                    // A timeout has no SDK code or message, so it is reported with the fixed code
                    // 93001 and a fixed text.
                    splashAdCallBack.onAdError("9300",
                            93001,
                            "加载超时",
                            config);
                }
            });
        } catch (NumberFormatException e) {
            // Reached when the placement ID cannot be parsed, before any request starts. The
            // exception message is forwarded as the error text with code 93003.
            e.printStackTrace();
            splashAdCallBack.onAdError("9300",
                    93003,
                    e.getMessage(),
                    config);
        }

    }
}
