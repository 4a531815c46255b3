package com.rallelix.handwriteime.ui.base.js;

import com.rallelix.handwriteime.ui.base.BaseBean;

/**
 * A call from the page: {"callbackId":..,"action":"hwi://..","params":{"text":..}}.
 */
public class JsRequestBean extends BaseBean {
    private String callbackId;
    private String action;
    private Params params;

    public String getCallbackId() {
        return callbackId;
    }

    public String getAction() {
        return action;
    }

    public Params getParams() {
        return params;
    }

    public static class Params extends BaseBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
