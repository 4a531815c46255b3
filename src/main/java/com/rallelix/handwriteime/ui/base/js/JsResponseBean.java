package com.rallelix.handwriteime.ui.base.js;

import com.rallelix.handwriteime.ui.base.BaseBean;

/**
 * The answer to a page call: status 1 success, 0 failure, with the call's callbackId and data.
 */
public class JsResponseBean extends BaseBean {
    private int status;
    private String callbackId;
    private JsDataBean data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(JsDataBean data) {
        this.data = data;
    }
}
