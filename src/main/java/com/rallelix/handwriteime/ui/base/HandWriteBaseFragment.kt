/*
 * Base fragment with a main-thread coroutine scope, a loading dialog, hidden-state restoring and
 * page tracking. onSaveInstanceState stores isHidden. When the fragment is re-created, onCreate
 * re-applies hide or show through a fragment transaction, so a restored fragment keeps the
 * visibility it had. onResume and onPause report page start and end to UmHelper under
 * getFragmentName, and onDestroy cancels the coroutine scope.
 */
package com.rallelix.handwriteime.ui.base

import android.os.Bundle
import cn.renlenor.fcore.ui.fragment.FBaseFragment
import com.rallelix.handwriteime.helper.UmHelper
import com.rallelix.handwriteime.helper.loading
import com.rallelix.handwriteime.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class HandWriteBaseFragment : FBaseFragment(), CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    var loadingDialog: LoadingDialog? = null
    private val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A bundle without the key reads as false, so the fragment is then shown.
            val isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
            val ft = requireFragmentManager().beginTransaction()
            if (isSupportHidden) {
                ft.hide(this)
            } else {
                ft.show(this)
            }
            // Allowing state loss lets this commit run even after the manager has already saved
            // its state.
            ft.commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
    }
    fun showLoading() {
        //todo 这里loading是否显示与否的判断条件需要更多的逻辑条件进行判断
        if (loadingDialog?.mDialog == null || loadingDialog?.mDialog?.isShowing == false) {
            loadingDialog = loading(this)
        }
    }

    /**
     * Dismisses at once with no delay, and any exception thrown by the dismissal is caught and
     * ignored.
     */
    fun dismissLoading(t: Long? = 0) {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onResume() {
        super.onResume()
        // Start and end calls pair up across onResume and onPause, so each visible period is
        // reported once.
        UmHelper.onPageStart(getFragmentName())
    }

    override fun onPause() {
        super.onPause()
        UmHelper.onPageEnd(getFragmentName())
    }

}
