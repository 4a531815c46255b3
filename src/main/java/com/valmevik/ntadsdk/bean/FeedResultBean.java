package com.valmevik.ntadsdk.bean;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 信息流广告的SDK数据，宿主展示后由FeedAdManager.registerClickedListener注册曝光与点击
 */
public class FeedResultBean {
    private NativeResponse baiduNativeResponse;
    private NativeUnifiedADData gdtNativeUnifiedADData;
    private TTNativeAd ttNativeExpressAd;
    private TTNativeExpressAd ttExpressAd;

    public NativeResponse getBaiduNativeResponse() {
        return baiduNativeResponse;
    }

    public void setBaiduNativeResponse(NativeResponse baiduNativeResponse) {
        this.baiduNativeResponse = baiduNativeResponse;
    }

    public NativeUnifiedADData getGdtNativeUnifiedADData() {
        return gdtNativeUnifiedADData;
    }

    public void setGdtNativeUnifiedADData(NativeUnifiedADData gdtNativeUnifiedADData) {
        this.gdtNativeUnifiedADData = gdtNativeUnifiedADData;
    }

    public TTNativeAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public TTNativeExpressAd getTtExpressAd() {
        return ttExpressAd;
    }

    public void setTtExpressAd(TTNativeExpressAd ttExpressAd) {
        this.ttExpressAd = ttExpressAd;
    }
}
