// Stand-in for the Oppo ads SDK's template ad listener (ad service not rebuilt).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import java.util.List;

public interface INativeTempletAdListener {
    void onAdSuccess(List<INativeTempletAdView> ads);

    void onAdFailed(NativeAdError error);

    void onAdShow(INativeTempletAdView ad);

    void onAdClick(INativeTempletAdView ad);

    void onAdClose(INativeTempletAdView ad);

    void onRenderSuccess(INativeTempletAdView ad);

    void onRenderFailed(NativeAdError error, INativeTempletAdView ad);
}
