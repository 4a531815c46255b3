package com.valmevik.ntadsdk.ad.nt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BannerAdCallBack;
import com.valmevik.ntadsdk.itr.BannerAdReload;
import com.valmevik.ntadsdk.itr.BannerAdSuccessTimeCallBack;
import com.valmevik.ntadsdk.itr.UpdateAfterClickCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.UrlOpenUtil;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.List;
import java.util.Random;

/**
 * 自家Banner广告：展示第一个配置的素材(ads)，在窗口中时每interval秒轮换下一张，自行上报展示、点击与失败
 */
public class NTBannerAd {
    private final String TAG = "自家Banner广告:";
    private int index = 0;

    public void showBannerAd(final Activity activity, final boolean updateAfterClicked, final int interval, ViewGroup viewGroup, final String placeId,
                             boolean showCloseButton, List<BannerAdConfigBean.AdConfigsBean> list, final BannerAdCallBack callBack,
                             final BannerAdReload reload, final UpdateAfterClickCallBack updateAfterClickCallBack,
                             final BannerAdSuccessTimeCallBack successTimeCallBack) {
        final BannerAdConfigBean.AdConfigsBean adConfigsBean = list.get(0);
        final List<ImageAdConfigBean.AdConfigsBean.AdsBean> ads = adConfigsBean.getAds();
        if (ads == null || ads.isEmpty()) {
            LogUtil.e(TAG + "没有素材");
            ReportUtils.reportAdFailed("自家", adConfigsBean.getAdID(), placeId, "9300", "93001", "没有素材");
            reload.reloadAd(adConfigsBean);
            return;
        }
        final FrameLayout adView = new FrameLayout(activity);
        final ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        adView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NTSkipImageView ivClose = new NTSkipImageView(activity);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        ivClose.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onBannerAdClose();
            }
        });
        int size = ScreenUtils.dp2px(activity, 18);
        adView.addView(ivClose, new FrameLayout.LayoutParams(size, size, Gravity.END));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageAdConfigBean.AdConfigsBean.AdsBean adsBean = ads.get(index % ads.size());
                if (adsBean.getOpenURLInSystemBrowser() == 1) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsBean.getClickeURL())));
                } else {
                    UrlOpenUtil.getInstance().openLink(activity, adsBean.getClickeURL(), adsBean.getTitle());
                }
                ReportUtils.reportAdClick("自家", adConfigsBean.getAdID(), placeId);
                callBack.onBannerAdClicked("", "", false, false);
                if (updateAfterClicked) {
                    updateAfterClickCallBack.updateAfterClick();
                }
            }
        });
        NTAdImageLoader.displayImage(ads.get(0).getSourceURL(), imageView, new NTAdImageLoader.DisplayCallBack() {
            @Override
            public void disPlaySuccess() {
                successTimeCallBack.onBannerAdReportSuccess(System.currentTimeMillis());
                callBack.onBannerAdShow(adView);
                callBack.bannerAdPrice(adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                ReportUtils.reportAdShown("自家", adConfigsBean.getAdID(), placeId, adConfigsBean.getPrice_limit(), adConfigsBean.getPrice_avg());
                if (ads.size() > 1 && interval > 0) {
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!imageView.isAttachedToWindow()) {
                                return;
                            }
                            index++;
                            NTAdImageLoader.displayImage(ads.get(index % ads.size()).getSourceURL(), imageView, null);
                            imageView.postDelayed(this, interval * 1000L);
                        }
                    }, interval * 1000L);
                }
            }

            @Override
            public void disPlayFailed(String error) {
                LogUtil.e(TAG + error);
                ReportUtils.reportAdFailed("自家", adConfigsBean.getAdID(), placeId, "9300", "93001", error);
                reload.reloadAd(adConfigsBean);
            }
        });
    }
}
