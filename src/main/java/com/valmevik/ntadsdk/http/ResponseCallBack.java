package com.valmevik.ntadsdk.http;

public interface ResponseCallBack {
    void onSucess(String response);

    void onError(String error);
}
