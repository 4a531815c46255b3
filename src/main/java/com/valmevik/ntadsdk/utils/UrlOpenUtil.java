package com.valmevik.ntadsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valmevik.ntadsdk.ui.NTAdWebActivity;

/**
 * 在广告网页页面中打开链接
 */
public class UrlOpenUtil {
    private static final UrlOpenUtil INSTANCE = new UrlOpenUtil();

    public static UrlOpenUtil getInstance() {
        return INSTANCE;
    }

    public void openLink(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, NTAdWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", TextUtils.isEmpty(title) ? "内容详情" : title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
