package com.valmevik.ntadsdk.utils;

import android.view.View;

/**
 * 防重复点击：点击后1秒内该控件不可再点
 */
public class FastClickCheck {
    public static void check(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);
    }
}
