package com.valmevik.ntadsdk.ad.tt.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valmevik.ntadsdk.ad.tt.nativead.TTScreenNativeAd;
import com.valmevik.ntadsdk.bean.ScreenAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseScreenAd;
import com.valmevik.ntadsdk.itr.manager.ScreenManagerAdImageLoadCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;

/**
 * 头条信息流自渲染插屏广告：大图与描述画进插屏布局，图片加载后放进插屏容器
 */
public class TTScreenFeedAd extends BaseScreenAd {
    private final String TAG = "头条信息流自渲染插屏广告:";

    @Override
    public void showScreenAd(final Activity activity, String screenPlaceId, final ViewGroup adContainer, final boolean isShowCloseButton, final ScreenAdConfigBean.AdConfigsBean adConfigsBean, final ScreenManagerAdImageLoadCallBack callBack) {
        try {
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfigsBean.getPlacementID()).setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320).setAdCount(1).build();
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e(TAG + code + message);
                    callBack.onScreenImageLoadFailed("9300", code, message, adConfigsBean);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0).getImageList() == null || ads.get(0).getImageList().isEmpty()) {
                        callBack.onScreenImageLoadFailed("9300", 93001, "没有广告", adConfigsBean);
                        return;
                    }
                    TTScreenNativeAd.render(activity, adContainer, isShowCloseButton, adConfigsBean, callBack, ads.get(0), ads.get(0).getTitle(), TAG);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage());
            callBack.onScreenImageLoadFailed("9300", 93003, e.getMessage(), adConfigsBean);
        }
    }
}
