package cn.renlenor.fcore.processlifecycle.manager

import cn.renlenor.fcore.app.FAppBase
import cn.renlenor.fcore.tools.LogUtil

/**
 * Receives the application's lifecycle from ApplicationObserver and logs it.
 */
object FAppLifecycleManager {

    fun dispatchCreate(app: FAppBase) {
        LogUtil.LogPrint("${app.packageName} create")
    }

    fun dispatchForeground(app: FAppBase) {
        LogUtil.LogPrint("${app.packageName} foreground")
    }

    fun dispatchBackground(app: FAppBase) {
        LogUtil.LogPrint("${app.packageName} background")
    }
}
