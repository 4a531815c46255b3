package cn.renlenor.fcore.tools

import android.util.Log

object LogUtil {
    private const val TAG = "flog"

    @JvmStatic
    fun LogPrint(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }
}
