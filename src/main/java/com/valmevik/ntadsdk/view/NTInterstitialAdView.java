package com.valmevik.ntadsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valmevik.ntadsdk.R;

/**
 * H5插屏广告浮层：铺满内容区的半透明背景上展示网页
 */
public class NTInterstitialAdView extends FrameLayout {
    private final WebView screenWeb;

    public NTInterstitialAdView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.color.nt_color_screen_bg);
        setClickable(true);
        screenWeb = new WebView(context);
        screenWeb.setBackgroundColor(Color.TRANSPARENT);
        screenWeb.getSettings().setJavaScriptEnabled(true);
        addView(screenWeb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getScreenWeb() {
        return screenWeb;
    }

    public View getScreenParent() {
        return this;
    }

    public void showWebViewAd() {
        screenWeb.setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300).start();
    }

    public void showImageAd() {
        animate().alpha(1f).setDuration(300).start();
    }

    public void dismiss() {
        screenWeb.stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeView(screenWeb);
        screenWeb.destroy();
    }
}
