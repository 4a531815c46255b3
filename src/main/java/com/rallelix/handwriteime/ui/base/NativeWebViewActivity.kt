package com.rallelix.handwriteime.ui.base

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.ui.activity.FBaseActivity
import com.rallelix.handwriteime.databinding.ActivityProtocolWebviewBinding
import com.rallelix.handwriteime.view.LollipopFixedWebView

/**
 * Shows the page named by the "url" extra (privacy policy, user agreement) in a WebView.
 */
class NativeWebViewActivity : FBaseActivity() {
    private val binding by lazy { ActivityProtocolWebviewBinding.inflate(layoutInflater) }
    private val webView by lazy { LollipopFixedWebView(this) }

    override fun getViewBinding(): ViewBinding = binding

    override fun initView(savedInstanceState: Bundle?) {
        binding.containerLayout.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView.webViewClient = WebViewClient()
    }

    override fun initData(savedInstanceState: Bundle?) {
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.containerLayout.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
