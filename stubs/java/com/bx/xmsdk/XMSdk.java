// Stand-in for the XiaoMan SDK's entry (ad service not rebuilt): init succeeds, reports go nowhere, the campaign page opens over the activity.
package com.bx.xmsdk;

import android.app.Activity;
import android.app.Application;
import androidx.fragment.app.FragmentActivity;

public class XMSdk {
    private static String appKey;

    public static void setDebug(boolean debug) {
    }

    public static void init(Application application, String key, String secret) {
        appKey = key;
    }

    public static void exposure(String userId, String placeId, String placeMaterialId, String materialId) {
    }

    public static void click(String userId, String placeId, String placeMaterialId, String materialId) {
    }

    public static void loadActivity(Activity activity, String placeId, String placeMaterialId, CampaignCallback callback) {
        CampaignFragment fragment = CampaignFragment.newInstance("");
        fragment.setPlaceId(placeId);
        fragment.setCallback(callback);
        callback.getFragment(fragment);
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
