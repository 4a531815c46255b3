/*
 * Shows a consent screen and lets the user continue only after agreeing. initData builds the note
 * from two string resources around five styled pieces. Two of those pieces open
 * NativeWebViewActivity on the privacy and agreement pages under FNetConfigDefault.BASE_URL.
 * Confirm forwards the incoming FLAG extra to MainActivity, stores confirmPermission as true in
 * FDataStore and finishes. Cancel and back both end with AppUtils.finishAll.
 */
package com.rallelix.handwriteime.ui.activity.main

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.netService.config.FNetConfigDefault
import cn.renlenor.fcore.tools.AppUtils
import cn.renlenor.fcore.ui.activity.FBaseActivity
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ActivityPermissionBinding
import com.rallelix.handwriteime.helper.FastClickCheckHelper
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.ui.base.NativeWebViewActivity

/**
 * 首次启动授权弹框
 */
class PermissionActivity : FBaseActivity(), View.OnClickListener {
    /**
     * ViewBinding
     */
    private val mBinding: ActivityPermissionBinding by lazy {
        ActivityPermissionBinding.inflate(
            layoutInflater
        )
    }

    override fun getViewBinding(): ViewBinding = mBinding
    /**
     * Copies the FLAG extra this activity was started with onto the given intent, where
     * MainActivity uses it to pick its opening tab; a missing extra is copied as null.
     */
    fun putExtra(intent: Intent) {
        intent.putExtra("FLAG", getIntent().getStringExtra("FLAG"))
    }

    /**
     * super finishes this screen, then AppUtils.finishAll runs as well, the same call the cancel
     * button makes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.finishAll()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinding.tvAppName.text = "手写输入法"
        // Plain-text pieces get color_FF333333 and bold, while link pieces get color_FFFF8422 and
        // a ClickableSpan; every span runs from 0 to the end of its own piece.
        val spannableString1 = SpannableString("请在使用前查看并同意")
        spannableString1.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FF333333)),
            0,
            spannableString1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString1.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannableString2 = SpannableString("《隐私政策》")
        spannableString2.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FFFF8422)),
            0,
            spannableString2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link passes BASE_URL plus a page name as the url extra to
                // NativeWebViewActivity.
                val intent = Intent(baseContext, NativeWebViewActivity::class.java)
                intent.putExtra("url", "${FNetConfigDefault.BASE_URL}privacy.html")
                startActivity(intent)
            }

            // Overriding without calling super drops ClickableSpan's default underline and link
            // color, so the ForegroundColorSpan color set above stays visible.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, spannableString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannableString3 = SpannableString("及")
        spannableString3.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FF333333)),
            0,
            spannableString3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString3.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannableString4 = SpannableString("《用户协议》")
        spannableString4.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FFFF8422)),
            0,
            spannableString4.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable range runs from 0 to 6, the length of both 《隐私政策》 and 《用户协议》, so it covers
        // this whole piece.
        spannableString4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(baseContext, NativeWebViewActivity::class.java)
                intent.putExtra("url", "${FNetConfigDefault.BASE_URL}agreement.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, spannableString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannableString5 = SpannableString("，若不同意将无法使用我们的产品及服务。")
        spannableString5.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.color_FF333333)),
            0,
            spannableString5.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString5.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString5.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Setting text first and then appending fixes the reading order: app_note01, the five
        // pieces in order, then app_note02.
        mBinding.tvNote.text = ResUtil.getStr(R.string.app_note01)
        mBinding.tvNote.append(spannableString1)
        mBinding.tvNote.append(spannableString2)
        mBinding.tvNote.append(spannableString3)
        mBinding.tvNote.append(spannableString4)
        mBinding.tvNote.append(spannableString5)
        mBinding.tvNote.append(ResUtil.getStr(R.string.app_note02))
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans;
        // highlightColor sets what is drawn over a link while it is pressed.
        mBinding.tvNote.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvNote.highlightColor = ResUtil.getColor(R.color.color_00000000)


        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        FastClickCheckHelper.check(v)
        // Both buttons share this listener, registered at the end of initData, and are told apart
        // by view id; any other id does nothing.
        when (v?.id) {
            R.id.tv_confirm -> {
                var intent = Intent(this, MainActivity::class.java)
                // FLAG is copied before startActivity so MainActivity receives it; the
                // confirmPermission flag is written after the start, and finish removes this
                // screen from the back stack.
                putExtra(intent)
                startActivity(intent)
                FDataStore.get().putBoolean("confirmPermission", true)
                finish()
            }
            R.id.tv_cancel -> {
                AppUtils.finishAll()
            }
        }
    }

}
