/*
 * Shows a storage-permission tip dialog 500 ms after opening, but only when the starting intent
 * sets the extra to true; otherwise the screen stays empty. A main-looper handler carries the
 * delayed message, and it is removed in onDestroy. Cancel closes the dialog and the activity. Open
 * requests the permission through DeviceUtil and finishes once the callback returns.
 */
package com.rallelix.handwriteime.ui.activity.permission

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ActivityPermissionApplyBinding
import com.rallelix.handwriteime.ui.base.HandWriteBaseActivity
import com.rallelix.handwriteime.view.CustomDialog
import androidx.viewbinding.ViewBinding

class PermissionApplyActivity : HandWriteBaseActivity() {
    private val binding: ActivityPermissionApplyBinding by lazy {
        ActivityPermissionApplyBinding.inflate(
            layoutInflater
        )
    }

    override fun getViewBinding(): ViewBinding = binding

    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The lifecycle check stops the dialog from being attached to an activity that is
            // already finishing or destroyed.
            if (msg.what == 1000 && !isFinishing && !isDestroyed) {
                showPermissionDialog(binding.placeView, 1)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getBooleanExtra(IS_STORAGE_PERMISSION_APPLY, false)) {
            // Message code 1000 must match the code checked in handleMessage and the one removed
            // in onDestroy.
            handler.sendEmptyMessageDelayed(1000, 500)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // Removed before super so that a still-pending message cannot fire after destruction.
        handler.removeMessages(1000)
        super.onDestroy()
    }

    private fun showPermissionDialog(view: View, type: Int) {
        // Type 1 is the only type handled; any other value shows nothing.
        if (type == 1) {
            // The back key can cancel the dialog but touching outside it cannot, and placeView is
            // passed as its view.
            val customDialog = CustomDialog.Builder(view.context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContentView(R.layout.layout_permission_tip)
                .setHeight(180)
                .setWidth(260)
                .setView(view)
                .create()
            customDialog.addOnItemClickListener(R.id.dialog_cancle_tv) {
                customDialog.dismiss()
                finish()
            }

            customDialog.addOnItemClickListener(R.id.dialog_open_tv) {
                customDialog.dismiss()
                DeviceUtil.applyPermission(
                    this,
                    IS_STORAGE_PERMISSION_APPLY
                ) {
                    // A non-empty result string is logged as success, and the activity finishes
                    // whatever the result.
                    if (!TextUtils.isEmpty(it)) {
                        LogUtil.LogPrint("权限申请成功")
                    }
                    finish()
                }
            }
            customDialog.show()
        }
    }

    companion object {
        const val IS_STORAGE_PERMISSION_APPLY = "IS_STORAGE_PERMISSION_APPLY"
    }
}
