package com.valmevik.ntadsdk.ad.yd;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valmevik.ntadsdk.ad.api.ApiImageAd;
import com.valmevik.ntadsdk.bean.ImageAdConfigBean;
import com.valmevik.ntadsdk.http.ResponseCallBack;
import com.valmevik.ntadsdk.utils.ScreenUtils;

/**
 * 亿典图片广告：亿典接口取素材，展示同API图片广告
 */
public class YDImageAd extends ApiImageAd {

    public YDImageAd() {
        super("");
    }

    @Override
    protected void requestAd(Context context, ImageAdConfigBean.AdConfigsBean adConfigsBean, ResponseCallBack callBack) {
        YDBannerAd.requestYDAd(context, adConfigsBean.getPlacementID(), ScreenUtils.dp2px(context, adConfigsBean.getWidth()),
                ScreenUtils.dp2px(context, adConfigsBean.getHeight()), callBack);
    }

    @Override
    protected JSONObject parseAd(String result) {
        return YDBannerAd.parseYDAd(result);
    }
}
