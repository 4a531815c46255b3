/*
 * Action names the bridge dispatcher compares against, after any query part is dropped.
 */
package com.rallelix.handwriteime.ui.base.js;

public interface JsProtocol {
    String GET_USER_INFO = "hwi://getuserinfo";//获取用户信息
    String OPEN_SHARE = "hwi://openshare";//打开分享
}
