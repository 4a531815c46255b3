package com.valmevik.ntadsdk.http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * 广告接口请求（loopj）
 */
public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 异步POST，回调在主线程
     */
    public static void postRequest(String url, RequestParams params, int timeout, ResponseCallBack callBack) {
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        asyncClient.setTimeout(timeout);
        asyncClient.post(url, params, handler(Looper.getMainLooper(), callBack));
    }

    /**
     * 同步POST，回调在调用线程
     */
    public static void syncPostRequest(String url, RequestParams params, int timeout, ResponseCallBack callBack) {
        SyncHttpClient syncClient = new SyncHttpClient();
        syncClient.setTimeout(timeout);
        syncClient.post(url, params, handler(null, callBack));
    }

    /**
     * 异步POST JSON，回调在主线程
     */
    public static void postJsonRequest(String url, String json, int timeout, ResponseCallBack callBack) {
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        asyncClient.setTimeout(timeout);
        asyncClient.post(null, url, new StringEntity(json, StandardCharsets.UTF_8), "application/json", handler(Looper.getMainLooper(), callBack));
    }

    public static void downloadFile(String url, BinaryHttpResponseHandler handler) {
        client.get(url, handler);
    }

    private static AsyncHttpResponseHandler handler(Looper looper, ResponseCallBack callBack) {
        return looper == null ? new CallBackHandler(callBack) : new CallBackHandler(looper, callBack);
    }

    /**
     * 转给ResponseCallBack；不带Looper时回调在请求所在线程
     */
    private static class CallBackHandler extends AsyncHttpResponseHandler {
        private final ResponseCallBack callBack;

        CallBackHandler(ResponseCallBack callBack) {
            super(true);
            this.callBack = callBack;
        }

        CallBackHandler(Looper looper, ResponseCallBack callBack) {
            super(looper);
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            callBack.onSucess(responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            callBack.onError(statusCode + ":" + (error == null ? "" : error.getMessage()));
        }
    }
}
