/*
 * Loading overlay dialog that starts its Lottie animation when its view is set up. Callers open it
 * through showLoading, which always uses one fixed tag, so the base show() removes any loading
 * dialog already under that tag in the same manager.
 */
package com.rallelix.handwriteime.view

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.extension.FBinding
import com.rallelix.handwriteime.databinding.DialogCpLoadingBinding

class LoadingDialog : HandWriteBaseDialogFragment() {

    val mFBinding: DialogCpLoadingBinding by FBinding()

    companion object {
        private fun newInstance(): LoadingDialog {
            val args = Bundle()
            val dialog = LoadingDialog()
            dialog.arguments = args
            return dialog
        }

        // Returns the shown instance so the caller can dismiss it later.
        fun showLoading(fm: FragmentManager): LoadingDialog {
            val dialog = newInstance()
            dialog.show(fm, "CPLoadingDialog")
            return dialog
        }
    }

    override fun getViewBinding(): ViewBinding? = mFBinding

    override fun onBundleExtras(e: Bundle) {
        super.onBundleExtras(e)
    }
    override fun initView(savedInstanceState: Bundle?) {
        mFBinding.cpLoading.playAnimation()
        mFBinding.cpLoading.addAnimatorUpdateListener {
        }
        mFBinding.cpLoading.addLottieOnCompositionLoadedListener {
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
