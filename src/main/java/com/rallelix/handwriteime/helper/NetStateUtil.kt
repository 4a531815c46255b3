package com.rallelix.handwriteime.helper

import android.content.Context
import android.net.ConnectivityManager
import cn.renlenor.fcore.app.AppContext

object NetStateUtil {
    /** True when a network is connected. */
    @Suppress("DEPRECATION")
    fun isNetConnetced(): Boolean {
        val manager = AppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
