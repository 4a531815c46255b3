package com.valmevik.ntadsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 快速广告浮层：顶部的广告容器，或铺满的网页
 */
public class NTFastAdView extends FrameLayout {
    private final WebView fastWeb;
    private final FrameLayout fastAdContainer;

    public NTFastAdView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fastWeb = new WebView(context);
        fastWeb.setBackgroundColor(Color.TRANSPARENT);
        fastWeb.getSettings().setJavaScriptEnabled(true);
        fastWeb.setVisibility(GONE);
        addView(fastWeb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fastAdContainer = new FrameLayout(context);
        addView(fastAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public WebView getFastWeb() {
        return fastWeb;
    }

    public View getFastParent() {
        return this;
    }

    public ViewGroup getFastAdContainer() {
        return fastAdContainer;
    }

    public void showImageAd() {
        fastAdContainer.setTranslationY(-getResources().getDisplayMetrics().heightPixels / 4f);
        fastAdContainer.animate().translationY(0).setDuration(300).start();
        animate().alpha(1f).setDuration(300).start();
    }

    public void showWebViewAd() {
        fastAdContainer.setVisibility(GONE);
        fastWeb.setVisibility(VISIBLE);
        setClickable(true);
        animate().alpha(1f).setDuration(300).start();
    }

    /** 渐隐后移除 */
    public void animDismiss() {
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }).start();
    }

    public void dismiss() {
        fastWeb.stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeView(fastWeb);
        fastWeb.destroy();
    }
}
