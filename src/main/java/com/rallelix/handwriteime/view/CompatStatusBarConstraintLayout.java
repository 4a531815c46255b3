/*
 * ConstraintLayout that sets its top padding to the device status bar height when constructed, so
 * its content starts below a transparent status bar.
 */
package com.rallelix.handwriteime.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.renlenor.fcore.tools.DeviceUtil;

/**
 * 全面屏 透明状态栏 状态栏布局兼容--ConstraintLayout
 */
public final class CompatStatusBarConstraintLayout extends ConstraintLayout {

    public CompatStatusBarConstraintLayout(Context context) {
        this(context, null);
    }

    public CompatStatusBarConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatStatusBarConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        // Any top padding from XML attributes is overwritten; left, right and bottom padding are
        // kept.
        setPadding(getPaddingLeft(), statusBarHeight , getPaddingRight(), getPaddingBottom());
    }

}
