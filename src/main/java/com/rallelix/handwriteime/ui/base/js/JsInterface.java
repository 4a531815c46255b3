/*
 * Bridges a WebView page and native code. The page sends a JSON request string, which is moved to
 * the main thread, parsed and dispatched by its action name. It is answered by evaluating
 * JavaScript that hands a JSON response, tagged with the request's callback id, back to the page.
 * Two actions are served: returning the cached user token, and building a LinkedME invitation
 * short link that is offered in a bottom sheet of share buttons. The bottom sheet field is shared
 * between the share flow and its button handlers.
 */
package com.rallelix.handwriteime.ui.base.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renlenor.fcore.cons.CacheValue;
import cn.renlenor.fcore.netService.config.FNetConfigDefault;
import cn.renlenor.fcore.tools.FChannelUtil;

import com.rallelix.handwriteime.R;
import com.rallelix.handwriteime.helper.ShareHelper;
import com.rallelix.handwriteime.helper.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.utils.ThreadUtils;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.log.LMErrorCode;
import com.microquation.linkedme.android.util.LinkProperties;

import java.net.URLDecoder;

public class JsInterface {
    private Context context;
    private Handler handler;
    private WebView webView;
    private BottomSheetDialog bottomSheetDialog;
    public JsInterface(Context context, WebView webView) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        this.webView = webView;
    }
    /**
     * Entry point called from page JavaScript. WebView calls such methods on a background thread,
     * so the request is posted to the main looper unless it is already there. Null or empty input
     * is dropped without any reply.
     */
    @JavascriptInterface
    public void handleMessageFromJS(final String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            if (ThreadUtils.isMainThread()) {
                handleJsRequest(jsonData);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleJsRequest(jsonData);
                    }
                });
            }
        }
    }

    /**
     * Posts to the main-thread handler created in the constructor; nothing runs if the handler is
     * null.
     */
    private void runOnUiThread(Runnable runnable) {
        if (null != handler) {
            handler.post(runnable);
        }
    }

    private void handleJsRequest(String jsonData) {
        try {
            JsRequestBean request = new Gson().fromJson(jsonData, JsRequestBean.class);
            if (null != request) {
                String callbackId = request.getCallbackId();
                String[] strings = URLDecoder.decode(request.getAction(), "UTF-8").split("\\?");
                if (!TextUtils.isEmpty(strings[0])) {
                    switch (strings[0]) {
                        case JsProtocol.GET_USER_INFO:
                            getUserInfo(callbackId);
                            break;
                        case JsProtocol.OPEN_SHARE:
                            String text = request.getParams().getText();
                            openShare(callbackId,text);
                            break;
                        // Unrecognised actions still receive a success reply carrying an empty
                        // data object.
                        default:
                            postSuccessJsCallback(callbackId, new JsDataBean());
                            break;
                    }
                }
            }
        } catch (Exception exception) {
            // Malformed JSON, or a missing action or params object, ends here with only a stack
            // trace; no reply is sent to the page.
            exception.printStackTrace();
        }
    }

    /**
     * 返回成功
     * @param callbackId
     * @param jsDataBean
     */
    private void postSuccessJsCallback(String callbackId, JsDataBean jsDataBean) {
        // Status 1 marks success; the response is serialized with Gson and delivered through
        // callbackJsInjection.
        JsResponseBean responseBean = new JsResponseBean();
        responseBean.setStatus(1);
        responseBean.setCallbackId(callbackId);
        responseBean.setData(jsDataBean);
        callbackJsInjection(new Gson().toJson(responseBean));
    }

    /**
     * 返回失败
     * @param callbackId
     */
    private void postFailureCallback(String callbackId) {
        // Same shape as the success reply, but with status 0 and an empty data object.
        JsResponseBean responseBean = new JsResponseBean();
        responseBean.setStatus(0);
        responseBean.setCallbackId(callbackId);
        responseBean.setData(new JsDataBean());
        callbackJsInjection(new Gson().toJson(responseBean));
    }

    /**
     * 响应JS
     * @param data
     */
    private void callbackJsInjection(String data) {
        if (webView != null) {
            // The JSON is wrapped in single quotes, so JSBridgeCore.handleMessageFromNative
            // receives it as a string literal rather than an object; the evaluation result is
            // ignored.
            webView.evaluateJavascript(String.format("javascript:JSBridgeCore.handleMessageFromNative(%s)", "'" + data + "'"), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    //region 接口开始
    /**
     * 获取用户信息
     */
    private void getUserInfo(String callbackId) {
        JsDataBean jsDataBean = new JsDataBean();
        JsUserInfoBean userInfoBean = new JsUserInfoBean();
        // Only the token is filled; it is read from the shared cache at request time.
        userInfoBean.setUser_token(CacheValue.INSTANCE.getUserToken());
        jsDataBean.setUserInfo(userInfoBean);
        postSuccessJsCallback(callbackId, jsDataBean);
    }

    /**
     * 打开分享
     */
    private void openShare(String callbackId,String text) {
        try {
            LinkProperties linkProperties = new LinkProperties();
            linkProperties.setChannel(FChannelUtil.Companion.getChannel(context));
            linkProperties.setFeature("Share");
            linkProperties.addTag("LinkedME");
            linkProperties.setStage("Live");
            linkProperties.setH5Url(FNetConfigDefault.INSTANCE.getBASE_URL()+"invitation/#/invite");
            linkProperties.enableH5Guide(true);
            // The invite code travels as the invite_code control parameter, which MiddleActivity
            // reads back from the link properties when the link opens the app.
            linkProperties.addControlParameter("invite_code", CacheValue.INSTANCE.getInviteCode());
            LMUniversalObject lmUniversalObject = new LMUniversalObject();
            lmUniversalObject.setTitle("邀请好友");
            // Link creation is asynchronous, so the sheet is built only in this listener. A
            // creation error shows a toast and sends no reply to the page.
            lmUniversalObject.generateShortUrl(context, linkProperties, new LMLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, LMErrorCode error) {
                    if (error != null) {
                        ToastUtil.show(context,"分享失败");
                        return;
                    }
                    View view = View.inflate(context, R.layout.share_link, null);
                    TextView weixinTv = view.findViewById(R.id.weixin_tv);
                    TextView weixinCircleTv = view.findViewById(R.id.weixin_circle_tv);
                    ImageView closeIv = view.findViewById(R.id.close_iv);
                    // Both share buttons send the same text, a newline, then the short link. Each
                    // then replies success to the page and closes the sheet; a failure inside is
                    // only logged.
                    weixinTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ShareHelper.Companion.shareTextWx(context,text+"\n"+url);
                                postSuccessJsCallback(callbackId, new JsDataBean());
                                bottomSheetDialog.cancel();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    weixinCircleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ShareHelper.Companion.shareTextWx(context,text+"\n"+url);
                                postSuccessJsCallback(callbackId, new JsDataBean());
                                bottomSheetDialog.cancel();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // Closing the sheet sends no reply, so the page gets no callback for a
                    // dismissed share.
                    closeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.cancel();
                        }
                    });
                    // Each successful link creation replaces the shared field. The click handlers
                    // read the field when clicked, so they cancel whichever sheet was created
                    // last.
                    bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
                    bottomSheetDialog.setContentView(view);
                    bottomSheetDialog.show();
                }
            });
        }catch (Exception e){
            // Errors while preparing the link, before the asynchronous step, are reported with a
            // toast and no reply.
            e.printStackTrace();
            ToastUtil.show(context,"分享失败");
        }
    }
    //endregion 接口结束
}
