/*
 * Decides where a launch goes and shows no screen of its own. When PermissionUtil.checkInList and
 * checkIsDefault both pass, it opens MainActivity or PermissionActivity, chosen by the stored
 * confirmPermission flag. Otherwise it opens ImeGuideActivity. The FLAG extra from the incoming
 * intent is passed on to whichever activity opens.
 */
package com.rallelix.handwriteime.ui.activity.main

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.ui.activity.FBaseActivity
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.databinding.ActivityGuideBinding
import com.rallelix.handwriteime.helper.PermissionUtil

class GuideActivity : FBaseActivity() {
    private val mBinding by lazy {
        ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Routing runs right after super.onCreate. Each branch calls finish, so this activity does not
     * stay on the back stack behind its target.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PermissionUtil.checkInList(this) && PermissionUtil.checkIsDefault(this)) {
            // An unset key reads as false, so on first use the user goes to PermissionActivity.
            val isJump = FDataStore.get().getBoolean("confirmPermission", false)
            if (isJump) {
                Intent(this, MainActivity::class.java).apply {
                    putExtra()
                    startActivity(this)
                    finish()
                }
            } else {
                Intent(this, PermissionActivity::class.java).apply {
                    putExtra()
                    startActivity(this)
                    finish()
                }
            }
        } else {
            Intent(this, ImeGuideActivity::class.java).apply {
                putExtra()
                startActivity(this)
                finish()
            }
        }
    }

    /**
     * Inside this extension, intent means the activity's own launching intent, not the receiver. A
     * missing FLAG is copied as null.
     */
    private fun Intent.putExtra() {
        putExtra("FLAG", intent.getStringExtra("FLAG"))
    }

}
