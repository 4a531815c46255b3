package com.valmevik.ntadsdk.bean;

/**
 * 接口返回：code为1时成功，data为AES加密的数据
 */
public class BaseResponseBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
