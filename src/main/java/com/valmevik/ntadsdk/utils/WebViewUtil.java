package com.valmevik.ntadsdk.utils;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {
    public static void configWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
