/*
 * Turns lifecycle events into calls on FAppLifecycleManager, always passing FAppBase.mInstance.
 * ON_CREATE dispatches create, ON_RESUME dispatches foreground and ON_PAUSE dispatches background.
 * The other events do nothing, and events only arrive once an instance has been added to a
 * Lifecycle with addObserver.
 */
package cn.renlenor.fcore.processlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.renlenor.fcore.app.FAppBase
import cn.renlenor.fcore.processlifecycle.manager.FAppLifecycleManager

//顶层观察者，监听应用生命周期
class ApplicationObserver :  LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        FAppLifecycleManager.dispatchCreate(FAppBase.mInstance)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        // Resume, not start, counts as entering the foreground, so every resume that follows a
        // pause dispatches foreground again.
        FAppLifecycleManager.dispatchForeground(FAppBase.mInstance)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        FAppLifecycleManager.dispatchBackground(FAppBase.mInstance)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }
}
