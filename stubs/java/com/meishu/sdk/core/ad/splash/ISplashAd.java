// Stand-in for the MeiShu SDK's loaded splash (ad service not rebuilt).
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;
import com.meishu.sdk.core.loader.InteractionListener;

public interface ISplashAd {
    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);
}
