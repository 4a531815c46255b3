package com.valmevik.ntadsdk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.utils.ScreenUtils;

/**
 * 插屏广告浮层（无网页）：半透明背景上居中的广告容器与关闭按钮
 */
public class NTInterstitialAdViewNoWeb extends FrameLayout {
    private final FrameLayout screenAdContainer;
    private final TextView screenClose;

    public NTInterstitialAdViewNoWeb(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.color.nt_color_screen_bg);
        setClickable(true);
        int margin = ScreenUtils.dp2px(context, 30);
        screenAdContainer = new FrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(margin, margin, margin, margin);
        addView(screenAdContainer, params);
        screenClose = new TextView(context);
        screenClose.setText(R.string.nt_ad_close);
        screenClose.setTextColor(0xFFFFFFFF);
        screenClose.setPadding(margin / 3, margin / 3, margin / 3, margin / 3);
        screenClose.setVisibility(GONE);
        screenClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(screenClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getScreenParent() {
        return this;
    }

    public ViewGroup getScreenAdContainer() {
        return screenAdContainer;
    }

    public View getScreenClose() {
        return screenClose;
    }

    public void showImageAd() {
        animate().alpha(1f).setDuration(300).start();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
