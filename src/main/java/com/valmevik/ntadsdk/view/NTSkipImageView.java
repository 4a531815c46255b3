package com.valmevik.ntadsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 广告关闭按钮：不接受点击时(误点率)，点击穿透到下面的广告
 */
public class NTSkipImageView extends AppCompatImageView {
    private boolean isAcceptAction = true;

    public NTSkipImageView(Context context) {
        super(context);
    }

    public NTSkipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAcceptAction(boolean isAcceptAction) {
        this.isAcceptAction = isAcceptAction;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isAcceptAction && super.onTouchEvent(event);
    }
}
