package cn.renlenor.fcore.tools

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Open activities, added by FBaseActivity. Held weakly, so destroyed ones drop out by themselves.
 */
object AppUtils {
    private val activities = mutableListOf<WeakReference<Activity>>()

    @JvmStatic
    fun add(activity: Activity) {
        activities.removeAll { it.get() == null || it.get()!!.isFinishing }
        activities.add(WeakReference(activity))
    }

    @JvmStatic
    fun finishAll() {
        activities.forEach { it.get()?.takeIf { a -> !a.isFinishing }?.finish() }
        activities.clear()
    }
}
