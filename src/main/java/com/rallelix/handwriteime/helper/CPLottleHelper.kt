/*
 * Shows a LoadingDialog from an activity or a fragment and returns it, so the caller keeps a
 * handle to it.
 */
package com.rallelix.handwriteime.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.rallelix.handwriteime.view.LoadingDialog

/**
 * Uses the argument's supportFragmentManager, not the receiver's.
 */
fun AppCompatActivity.loading(activity: AppCompatActivity): LoadingDialog {
    return LoadingDialog.showLoading(activity.supportFragmentManager)
}

/**
 * Uses childFragmentManager, so the dialog belongs to the given fragment.
 */
fun Fragment.loading(fragment: Fragment): LoadingDialog {
    return LoadingDialog.showLoading(fragment.childFragmentManager)
}
