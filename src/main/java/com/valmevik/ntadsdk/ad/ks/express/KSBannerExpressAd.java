/*
 * Loads one feed ad from the KsAdSDK load manager for the configured placement and hands its view
 * to BannerManagerAdCallBack as a banner. The ad's interaction listener then forwards clicks,
 * exposure and dislike as banner click, exposure and close. SDK errors keep their own code, an
 * empty result reports 93001 and a thrown exception reports 93003, all under 9300.
 */
package com.valmevik.ntadsdk.ad.ks.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.BannerAdSizeCallBack;
import com.valmevik.ntadsdk.itr.BaseBannerAd;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * description 快手模板渲染banner类
 */
public class KSBannerExpressAd extends BaseBannerAd {

    private final String TAG = "快手模板渲染Banner广告:";

    @Override
    public void showBannerAd(final Activity activity, boolean isPreload, String parentPlacementID, String groupID, int showTime, ViewGroup adContainer, String dawnTime, boolean isChange, final BannerAdConfigBean.AdConfigsBean adConfigsBean, final BannerManagerAdCallBack callback, BannerAdSizeCallBack adSizeCallBack, int refreshTime) {
        try {
            // The placement ID is trimmed and parsed as a long. A parse error lands in the catch
            // below as 93003.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adConfigsBean.getPlacementID().trim()));
            // Asks for a single ad; only the first in the list is used.
            KsScene scene = builder.adNum(1).build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int errorCode, String message) {
                    callback.onBannerAdError("9300", errorCode, message, adConfigsBean);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {
                    if (adList != null && adList.size() > 0) {
                        // Success is reported before the view is built, so the manager hears of it
                        // even if getFeedView returns null.
                        callback.onBannerAdSuccess();
                        KsFeedAd ksFeedAd = adList.get(0);
                        View adView = View.inflate(activity, R.layout.nt_layout_ks_express_banner, null);
                        LinearLayout linearLayout = adView.findViewById(R.id.ll_ad);
                        View ksBannerView = ksFeedAd.getFeedView(activity);
                        // The SDK's feed view is passed straight to the callback, which is left to
                        // place it.
                        callback.onBannerAdShow(ksBannerView);
                        // The listener is registered after the view is handed over, so exposure
                        // arrives through onBannerAdExposure once the SDK reports the ad shown.
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                callback.onBannerAdClicked("", "", false, false);
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.e(TAG + "广告展示成功");
                                callback.onBannerAdExposure();
                            }

                            @Override
                            public void onDislikeClicked() {
                                // Dislike is treated as the user closing the banner.
                                callback.onBannerAdClose();
                            }
                        });
                    } else {
                        LogUtil.e(TAG + "广告数据为空");
                        callback.onBannerAdError("9300", 93001, "广告数据为空", adConfigsBean);
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures raised while building the scene or starting the load, for example a
            // non-numeric placement ID.
            e.printStackTrace();
            LogUtil.e(TAG + e.getMessage());
            callback.onBannerAdError("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }

    /**
     * Resume and destroy are no-ops for this banner.
     */
    @Override
    public void adResume() {

    }


    @Override
    public void adDestroy() {

    }

}
