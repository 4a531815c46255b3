package cn.renlenor.fcore.app

import android.app.Application
import kotlin.properties.Delegates

open class FAppBase : Application() {

    companion object {
        var mInstance by Delegates.notNull<FAppBase>()
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the top-level INSTANCE that AppContext wraps; this must run before anything reads
        // it.
        INSTANCE = this
    }
}
