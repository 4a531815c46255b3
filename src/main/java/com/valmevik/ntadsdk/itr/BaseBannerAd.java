package com.valmevik.ntadsdk.itr;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.BannerAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.BannerManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.view.NTSkipImageView;

import java.util.Random;

/**
 * Banner广告适配器基类：加载后把广告view交给onBannerAdShow
 */
public abstract class BaseBannerAd {
    /**
     * @param interval         刷新间隔(s)
     * @param adContainerWidth 广告容器宽度(px)，0为未设置
     */
    public abstract void showBannerAd(Activity activity, boolean updateAfterClicked, String textColor, String imageColor, int interval,
                                      ViewGroup viewGroup, String bannerPlaceId, boolean showCloseButton, BannerAdConfigBean.AdConfigsBean adConfigsBean,
                                      BannerManagerAdCallBack callBack, BannerAdSizeCallBack sizeCallBack, int adContainerWidth);

    public abstract void adDestroy();

    public abstract void adResume();

    /**
     * 自渲染Banner：按uiType选布局，填入标题、描述与文字颜色，关闭按钮按误点率接受点击
     */
    protected static View inflateBanner(Activity activity, BannerAdConfigBean.AdConfigsBean adConfigsBean, String title, String desc,
                                        String textColor, boolean showCloseButton, final BannerManagerAdCallBack callBack) {
        int uiType = adConfigsBean.getUiType();
        View adView = View.inflate(activity, uiType == 2 ? R.layout.nt_layout_gdt_native_banner_type02 : uiType == 3 ? R.layout.nt_layout_gdt_native_banner_type03
                : uiType == 4 ? R.layout.nt_layout_native_banner_type04 : R.layout.nt_layout_gdt_native_banner_type01, null);
        TextView tvTitle = adView.findViewById(R.id.tv_banner_title);
        TextView tvDesc = adView.findViewById(R.id.tv_banner_desc);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        try {
            if (!TextUtils.isEmpty(textColor)) {
                tvTitle.setTextColor(Color.parseColor(textColor));
                tvDesc.setTextColor(Color.parseColor(textColor));
            }
        } catch (Exception e) {
            LogUtil.e("请使用正确的颜色值-FFFFFF");
        }
        NTSkipImageView ivClose = adView.findViewById(R.id.iv_banner_close);
        ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        ivClose.setIsAcceptAction(new Random().nextInt(100) >= adConfigsBean.getMistakeCTR());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onBannerAdClose();
            }
        });
        return adView;
    }
}
