/*
 * Shows an ad landing page in a full-screen WebView, taking the page address and an optional
 * header title from the launching Intent extras "url" and "title". onCreate hides the action bar,
 * then wires the views, configures the WebView clients, and only then loads the URL, so the header
 * and progress listeners exist before the first page event. Links starting with weixin: or alipay
 * are handed to other apps, links ending in .apk start a download through URLRedirectHelper, and
 * the back key walks the WebView history before closing. The WebView follows the activity's
 * resume, pause and destroy calls.
 */
package com.valmevik.ntadsdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.liulishuo.filedownloader.FileDownloader;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.utils.WebViewUtil;
import com.valmevik.ntadsdk.utils.apkdownload.URLRedirectHelper;

/**
 * Description:  网页广告页面
 */
public class NTAdWebActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView ivAdBack;
    private TextView tvAdTitle;
    private TextView tvAdReload;
    /**
     * Default header text, kept when the Intent has no "title" extra or reading it throws.
     */
    private String title = "内容详情";
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        setContentView(R.layout.nt_activity_web);
        // Order matters: initWebView and initData use the view fields that initViews assigns, so
        // running them first would hit null references.
        initViews();
        initWebView();
        initData();
    }

    private void initViews() {
        tvAdTitle = (TextView) findViewById(R.id.tv_ad_title);
        ivAdBack = (ImageView) findViewById(R.id.iv_ad_back);
        progressBar = (ProgressBar) findViewById(R.id.pb_ad);
        webView = (WebView) findViewById(R.id.wb_ad);
        tvAdReload = (TextView) findViewById(R.id.tv_ad_reload);

        ivAdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NTAdWebActivity.this.finish();
            }
        });

        tvAdReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload re-runs the current page; its progress comes back through the
                // WebChromeClient below, which shows the progress bar again.
                webView.reload();
            }
        });
    }

    private void initWebView() {
        WebViewUtil.configWebView(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the custom scheme itself; if no
                // app can handle the Intent, a toast is shown and the activity closes.
                if (url.startsWith("weixin:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(NTAdWebActivity.this, "请检查是否安装微信客户端", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    return true;
                }
                // The prefix has no colon, so any URL whose scheme starts with these letters takes
                // this branch.
                if (url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(NTAdWebActivity.this, "请检查是否安装支付宝客户端", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    return true;
                }
                //执行下载任务
                if (url.endsWith(".apk")) {

                    // FileDownloader.setup is called with this activity before each APK download
                    // so the download library is initialised when URLRedirectHelper uses it.
                    FileDownloader.setup(NTAdWebActivity.this);

                    URLRedirectHelper.getInstance().downloadApkFile(NTAdWebActivity.this, url);
                }
                // For .apk URLs the download has already started, and the URL still falls through
                // to the default handling here.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value re-shows a hidden bar and updates it,
                // so a new navigation after a finished page brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                if (TextUtils.isEmpty(titles)) {
                    return;
                }
                // Titles containing .jpg or .png are skipped so the header does not show an image
                // file name when a bare image is displayed; empty titles also leave the current
                // text.
                if (titles.contains(".jpg") || titles.contains(".png")) {
                    return;
                }
                tvAdTitle.setText(titles);
            }
        });
    }

    private void initData() {
        try {
            // getExtras() returns null when no extras were attached, which throws here; the
            // activity then backs out and returns before loadUrl is reached.
            url = this.getIntent().getExtras().getString("url");
        } catch (Exception e) {
            onBackPressed();
            return;
        }

        try {
            // The two-argument getString falls back to the default text when the key is absent.
            title = this.getIntent().getExtras().getString("title", "内容详情");
        } catch (Exception e) {
            title = "内容详情";
        }
        tvAdTitle.setText(title);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only when there is none left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView; it must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
