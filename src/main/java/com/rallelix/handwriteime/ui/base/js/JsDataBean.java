/*
 * Data payload of a bridge response; only the user info request fills its user info object.
 */
package com.rallelix.handwriteime.ui.base.js;

import com.rallelix.handwriteime.ui.base.BaseBean;

public class JsDataBean extends BaseBean {
    private JsUserInfoBean userInfo;

    public JsUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(JsUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
