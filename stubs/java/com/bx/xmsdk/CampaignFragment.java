// Stand-in for the XiaoMan SDK's campaign page (ad service not rebuilt): a plain text page; a tap asks the host for a video ad, the host's replies show as text.
package com.bx.xmsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class CampaignFragment extends Fragment {
    private String placeId = "";
    private CampaignCallback callback;
    private TextView text;
    private int requests;

    public static CampaignFragment newInstance(String userId) {
        return new CampaignFragment();
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        text.setText("Campaign " + placeId);
        text.setOnClickListener(v -> {
            if (callback != null) {
                callback.showAd("{\"requestId\":\"" + (++requests) + "\",\"adType\":\"1\"}");
            }
        });
        return text;
    }

    public void backButtonClick(CallBack back) {
        back.onSuccess("");
    }

    private void show(String event, String requestId) {
        if (text != null) text.setText("Campaign " + placeId + ": " + event + " " + requestId);
    }

    public void setVideoLoad(String requestId) {
        show("video loaded", requestId);
    }

    public void setVideoExposeComplete(String requestId) {
        show("video shown", requestId);
    }

    public void setVideoClickComplete(String requestId) {
        show("video clicked", requestId);
    }

    public void setVideoClose(String requestId) {
        show("video closed", requestId);
    }

    public void setVideoSkip(String requestId) {
        show("video skipped", requestId);
    }

    public void setVideoError(String requestId, int code, String msg) {
        show("video error " + code + " " + msg, requestId);
    }

    public void setBannerLoad(String requestId) {
        show("banner loaded", requestId);
    }

    public void setBannerExpose(String requestId) {
        show("banner shown", requestId);
    }

    public void setBannerClick(String requestId) {
        show("banner clicked", requestId);
    }

    public void setBannerClose(String requestId) {
        show("banner closed", requestId);
    }

    public void setBannerError(String requestId) {
        show("banner error", requestId);
    }

    public interface CallBack {
        void onSuccess(String data);

        void onFailure(String code, String data);
    }
}
