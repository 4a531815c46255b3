/*
 * Base for dialog fragments that builds a Dialog in the DialogFullScreen style and keeps it on the
 * instance. On every start it makes the window transparent, centred, full width and as tall as its
 * content, with a centred animation. show() first removes any fragment already under the same tag
 * and catches the IllegalStateException a late show can throw.
 */
package com.rallelix.handwriteime.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.renlenor.fcore.ui.fragment.FBaseDialogFragment
import com.rallelix.handwriteime.R

abstract class HandWriteBaseDialogFragment :FBaseDialogFragment(){

    /**
     * Held on the instance, so a repeated onCreateDialog call reuses this Dialog instead of
     * building another.
     */
    var mDialog :Dialog ?= null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (mDialog == null){
            mDialog = Dialog(requireActivity(),R.style.DialogFullScreen)
        }
        mDialog?.setCanceledOnTouchOutside(true)
        mDialog?.setCancelable(true)
        mDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Sets the fragment's own cancelable flag too, which DialogFragment applies to its dialog,
        // so it agrees with the dialog calls above.
        setCancelable(true)
        return mDialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        initDialog()
    }

    /**
     * Called from onStart, after the dialog exists, so these window attributes win over the
     * theme's; subclasses can override it.
     */
    open fun initDialog(){
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(this.resources.getColor(android.R.color.transparent)))
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setWindowAnimations(R.style.CenterInDialogAnimation);
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Drop any previous instance under the same tag before showing again
        val frgInManager: Fragment? = manager.findFragmentByTag(tag)
        if (null != frgInManager) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.remove(frgInManager)
            ft.commitAllowingStateLoss()
        }
        // DialogFragment.show commits with commit(), which throws once state is saved; the error
        // is printed and the dialog simply isn't shown.
        try {
            super.show(manager, tag)
        } catch (ignore: IllegalStateException) {
            ignore.printStackTrace()
        }
    }

}
