/*
 * User info returned to the web page; its only field is the cached user token.
 */
package com.rallelix.handwriteime.ui.base.js;

import com.rallelix.handwriteime.ui.base.BaseBean;

public class JsUserInfoBean extends BaseBean {
    private String user_token;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
