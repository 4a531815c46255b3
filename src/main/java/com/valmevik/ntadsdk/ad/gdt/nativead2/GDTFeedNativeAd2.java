package com.valmevik.ntadsdk.ad.gdt.nativead2;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.valmevik.ntadsdk.ad.gdt.utils.DownloadConfirmHelper;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedResultBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染2.0 Feed广告：把广告数据交给宿主展示，曝光与点击在FeedAdManager.registerClickedListener中注册
 */
public class GDTFeedNativeAd2 extends BaseFeedAd {
    private final String TAG = "广点通自渲染2.0 Feed广告:";
    private final List<NativeUnifiedADData> mAdDataList = new ArrayList<>();

    @Override
    public void showFeedAd(Activity activity, final String feedPlaceId, int viewWidth, final FeedAdConfigBean feedAdConfigBean,
                           final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        new NativeUnifiedAD(activity, adConfigsBean.getPlacementID(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    onNoAD(new AdError(93001, "没有广告"));
                    return;
                }
                ReportUtils.reportAdSuccess("广点通", adConfigsBean.getAdID(), feedPlaceId);
                for (NativeUnifiedADData data : list) {
                    data.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    mAdDataList.add(data);
                    FeedAdConfigBean.FeedAdResultBean bean = new FeedAdConfigBean.FeedAdResultBean();
                    bean.setTitle(data.getTitle());
                    bean.setChannel("广告");
                    bean.setEventType(102);
                    bean.setImageUrl(data.getImgUrl());
                    bean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                    FeedResultBean feedResultBean = new FeedResultBean();
                    feedResultBean.setGdtNativeUnifiedADData(data);
                    bean.setFeedResultBean(feedResultBean);
                    feedAdCallBack.onFeedAdShow(102, bean);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(TAG + adError.getErrorMsg());
                feedAdReload.reloadAd(adConfigsBean);
                ReportUtils.reportAdFailed("广点通", adConfigsBean.getAdID(), feedPlaceId, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }
        }).loadData(1);
    }

    @Override
    public void adResume() {
        for (NativeUnifiedADData data : mAdDataList) {
            data.resume();
        }
    }

    @Override
    public void adDestroy() {
        for (NativeUnifiedADData data : mAdDataList) {
            data.destroy();
        }
        mAdDataList.clear();
    }
}
