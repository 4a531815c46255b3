/*
 * Application base that publishes itself through two globals, then watches the process lifecycle
 * with ApplicationObserver.
 */
package cn.renlenor.fcore.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import cn.renlenor.fcore.processlifecycle.ApplicationObserver
import kotlin.properties.Delegates

open class FAppBase : Application() {

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var mInstance by Delegates.notNull<FAppBase>()
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        mInstance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
    }
}
