/*
 * Shows an invitation web page in a WebView that talks to the app through a JavaScript bridge.
 * initView wires the back button and configures the WebView before loading the page, and the page
 * loads only when the network is connected. setupWebView first wipes cookies and web storage. It
 * then enables JavaScript and DOM storage, tags the user agent and registers JsInterface. It also
 * keeps navigation on the base site's scheme, host and port inside the view, while other links go
 * to an external app. The chrome client feeds the page title and the progress bar.
 */
package com.rallelix.handwriteime.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.netService.config.FNetConfigDefault
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.ui.activity.FBaseActivity
import com.rallelix.handwriteime.databinding.ActivityShareLinkBinding
import com.rallelix.handwriteime.helper.DeviceHelper
import com.rallelix.handwriteime.helper.NetStateUtil
import com.rallelix.handwriteime.ui.base.js.JsInterface

class ShareLinkActivity :FBaseActivity() {

    companion object {
        const val INVITE_CODE = "invite_code"
        @JvmStatic
        fun show(context: Context) {
            val intent = Intent(context, ShareLinkActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        // It is lazy, so the view is built on first access.
        ActivityShareLinkBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backIv.setOnClickListener {
            // Back steps through the WebView history first and closes the screen only when no
            // earlier page is left.
            if (binding.wb.canGoBack()) {
                binding.wb.goBack()
            } else {
                finish()
            }
        }
        setupWebView()
        //执行
        loadUrl()
    }

    /***加载链接*****************************
     ******************************** */
    private fun loadUrl() {
        // Without a connection nothing is loaded and only a toast appears, so the page stays
        // blank.
        if (NetStateUtil.isNetConnetced()) {
            binding.wb.loadUrl(
                FNetConfigDefault.BASE_URL + "invitation/#/invite"
            )
        } else {
            FToast.showToast(this, "无网络连接")
        }
    }

    /***WebView配置*****************************
     ******************************** */
    private fun setupWebView() {
        clearWebViewCache()
        val wb = binding.wb
        wb.settings?.defaultTextEncodingName = "utf-8"
        wb.settings?.javaScriptEnabled = true
        //设置项允许页面弹出窗口
        wb.settings?.javaScriptCanOpenWindowsAutomatically = true
        // The marker and version code are appended to the existing agent with no separator, which
        // lets the page detect the app and its version.
        wb.settings?.userAgentString = wb.settings?.userAgentString + "hwi_android" + DeviceHelper.getVersionCode()
        wb.settings?.domStorageEnabled = true
        // 增加js调用当前应用的java功能
        binding.wb.addJavascriptInterface(JsInterface(this, binding.wb), "HwiAndroid")
        binding.wb.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                // Every SSL error cancels the request, so a page with a certificate problem is
                // never shown.
                sslErrorHandler.cancel()
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Pages outside the app's own site open in an external app, away from the bridge.
                if (isTrustedUrl(url)) return false
                try {
                    // If no app can open the link, the exception is ignored, and the WebView still
                    // does not navigate because true is returned.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
                return true
            }
        }
        binding.wb.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                updateTitle(title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                updateProgress(newProgress)
            }
        }
    }

    private fun isTrustedUrl(url: String?): Boolean {
        if (url == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(FNetConfigDefault.BASE_URL)
        return target.scheme == base.scheme && target.host == base.host && target.port == base.port
    }

    private fun updateTitle(title: String?){
        // A null or empty title falls back to the fixed default title.
        if (title.isNullOrEmpty()){
            binding.titleTv.setText("邀请好友")
        }else{
            binding.titleTv.setText(title)
        }
    }

    private fun updateProgress(newProgress: Int){
        // At 100 the bar is hidden; below that it is shown and updated, so for example 40 shows
        // the bar at 40.
        if (newProgress >= 100) {
            binding.pb.visibility = View.GONE
        } else {
            binding.pb.visibility = View.VISIBLE
            binding.pb.progress = newProgress
        }
    }

    /***刷新缓存************************************
     ******************************** */
    private fun clearWebViewCache() {
        // Every cookie and all web storage are cleared each time the WebView is set up, so the
        // page never starts with an earlier session.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
        val storage = WebStorage.getInstance()
        storage.deleteAllData()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.wb.destroy()
        super.onDestroy()
    }
}
