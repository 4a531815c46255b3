package cn.renlenor.fcore.tools

import android.content.Context
import android.graphics.Paint
import android.provider.Settings
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import cn.renlenor.fcore.permission.FPermission
import java.util.UUID

object DeviceUtil {

    /**
     * A new random id on each call (the request nonce).
     */
    @JvmStatic
    fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * type "TELEPHONE": asks for the phone state and answers with this device's id either way.
     * type "IS_STORAGE_PERMISSION_APPLY": asks for storage and answers with the granted
     * permissions, or "" when refused.
     */
    @JvmStatic
    fun applyPermission(activity: FragmentActivity, type: String, callback: (String) -> Unit) {
        when (type) {
            "TELEPHONE" -> FPermission().requestPhoneState(activity,
                { _, _ -> callback(getDeviceId(activity)) }, { _, _ -> callback(getDeviceId(activity)) })
            "IS_STORAGE_PERMISSION_APPLY" -> FPermission().requestStorage(activity,
                { permissions, _ -> callback(permissions.joinToString(",")) }, { _, _ -> callback("") })
        }
    }

    /**
     * ANDROID_ID, or a random id where the system has none.
     */
    private fun getDeviceId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (id.isNullOrEmpty()) getUuid() else id
    }

    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    @JvmStatic
    fun getTextWidth(paint: Paint, text: String): Float = paint.measureText(text)
}
