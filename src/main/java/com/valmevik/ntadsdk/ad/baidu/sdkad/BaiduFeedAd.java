/*
 * Requests Baidu native feed ads for one slot and turns the result into a FeedAdResultBean, which
 * is passed to FeedAdCallBack.onFeedAdShow with event type 101. Success and shown are both
 * reported to ReportUtils as soon as loading succeeds. On failure or no fill, it asks FeedAdReload
 * to try again with this config and reports the failure.
 */
package com.valmevik.ntadsdk.ad.baidu.sdkad;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedResultBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;
import java.util.Random;

/**
 * @Description: 百度SDK Feed广告加载
 */
public class BaiduFeedAd extends BaseFeedAd {
    private final String TAG = "百度sdk Feed广告:";


    @Override
    public void adResume() {

    }

    @Override
    public void adDestroy() {

    }

    /**
     * slotID is used only for reporting, and adIndex is not read.
     */
    @Override
    public void showFeedAd(Activity activity, String slotID, int adIndex, FeedAdConfigBean feedAdConfigBean,
                           FeedAdConfigBean.AdConfigsBean adi, FeedAdCallBack feedAdCallBack, FeedAdReload feedAdReload) {
        RequestParameters requestParameters = new RequestParameters.Builder().
                downloadAppConfirmPolicy(1).
                build();
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adi.getPlacementID());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // One bean is shared across the loop, so each response overwrites the previous one
                // and the bean ends up describing the last response. An empty list leaves these
                // fields unset but still reports success, and a null list throws at the loop.
                FeedAdConfigBean.FeedAdResultBean adResultBean = new FeedAdConfigBean.FeedAdResultBean();
                //拉取广告成功后返回数据
                for (NativeResponse response : list) {
                    adResultBean.setTitle(response.getTitle());
                    adResultBean.setChannel("广告");
                    adResultBean.setEventType(101);
                    // Read count is a random string from "10000" to "29999". Example: nextInt
                    // returning 5000 gives "15000".
                    adResultBean.setAdReadCount(10000 + new Random().nextInt(20000) + "");
                    FeedResultBean feedResultBean = new FeedResultBean();
                    feedResultBean.setBaiduNativeResponse(response);
                    adResultBean.setFeedResultBean(feedResultBean);
                    // The close button is shown only when the config's value is positive.
                    adResultBean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                    adResultBean.setImageUrl(response.getImageUrl());
                }
                LogUtil.e(TAG + "拉取成功");
                ReportUtils.reportAdSuccess("百度", adi.getAdID(), slotID);
                ReportUtils.reportAdShown("百度", adi.getAdID(), slotID);
                // The callback may be null, and delivery is skipped in that case; the reports
                // above have already been sent.
                if (feedAdCallBack != null) {
                    feedAdCallBack.onFeedAdShow(101, adResultBean);
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                LogUtil.e(TAG + s);
                // Asks for a reload first, then reports the failure with the SDK code and message
                // as strings.
                feedAdReload.reloadAd(adi);
                ReportUtils.reportAdFailed("百度", adi.getAdID() + "", slotID, i + "", s);
            }

            @Override
            public void onNoAd(int i, String s) {
                LogUtil.e(TAG + s);
                // No fill follows the same reload-then-report path as a load failure.
                feedAdReload.reloadAd(adi);
                ReportUtils.reportAdFailed("百度", adi.getAdID() + "", slotID, i + "", s);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });

    }
}
