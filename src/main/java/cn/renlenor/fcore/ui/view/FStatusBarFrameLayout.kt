package cn.renlenor.fcore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.renlenor.fcore.tools.DeviceUtil

/**
 * A FrameLayout for screens drawn under a transparent status bar: its top padding is the status
 * bar's height.
 */
class FStatusBarFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setPadding(paddingLeft, DeviceUtil.getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
