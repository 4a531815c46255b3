/*
 * Base activity that gives subclasses a coroutine scope on the main thread and a single loading
 * dialog. showLoading creates a dialog through loading only when none is showing. dismissLoading
 * launches a coroutine in that scope that waits and then dismisses the dialog. onDestroy cancels
 * the scope, so a dismissal still waiting is dropped.
 */
package com.rallelix.handwriteime.ui.base

import cn.renlenor.fcore.ui.activity.FBaseActivity
import com.rallelix.handwriteime.helper.loading
import com.rallelix.handwriteime.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class HandWriteBaseActivity : FBaseActivity(), CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    var loadingDialog: LoadingDialog? = null

    fun showLoading() {
        //todo 这里loading是否显示与否的判断条件需要更多的逻辑条件进行判断
        if (loadingDialog?.mDialog == null || loadingDialog?.mDialog?.isShowing == false) {
            loadingDialog = loading(this)
        }
    }

    fun dismissLoading(delay: Long? = 100) {
        loadingDialog?.let {
            launch {
                // A null argument falls back to the same 100 ms wait as the default.
                delay(delay ?: 100)
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

}
