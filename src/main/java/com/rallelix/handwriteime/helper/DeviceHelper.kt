package com.rallelix.handwriteime.helper

import cn.renlenor.fcore.app.AppContext

object DeviceHelper {
    /** The app's version code, e.g. for the web pages' user agent. */
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = AppContext.packageManager.getPackageInfo(AppContext.packageName, 0).versionCode
}
