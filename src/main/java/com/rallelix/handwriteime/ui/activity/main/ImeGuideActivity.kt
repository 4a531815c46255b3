/*
 * Runs a two-step guide. The first card opens the system input method settings, and the second
 * opens the input method picker. showStepStatus sets each card's look and clickability from
 * PermissionUtil.checkInList and checkIsDefault. It runs on every onResume and again when an
 * input-method-changed broadcast finds this app is the default. Once both checks pass, it moves on
 * after 200 ms to MainActivity or PermissionActivity, chosen by the stored confirmPermission flag.
 * A broadcast receiver is registered in initData and a content observer in initView, and both are
 * unregistered in onDestroy.
 */
package com.rallelix.handwriteime.ui.activity.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.AppUtils
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fmmkv.FDataStore
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bradara.hw.IMDecoderService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ActivityImeguideBinding
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.FastClickCheckHelper
import com.rallelix.handwriteime.helper.InputGuideUtil
import com.rallelix.handwriteime.helper.PermissionUtil
import com.rallelix.handwriteime.helper.SettingValueChangeContentObserver
import com.rallelix.handwriteime.ui.base.HandWriteBaseActivity

class ImeGuideActivity : HandWriteBaseActivity(), View.OnClickListener {
    private val mBinding by lazy {
        ActivityImeguideBinding.inflate(layoutInflater)
    }
    /**
     * This same instance is registered against the enabled-input-methods setting and must be the
     * one passed back when unregistering.
     */
    private val mObserver by lazy {
        SettingValueChangeContentObserver()
    }

    /**
     * Copies the launching intent's FLAG extra, which may be null, onto the receiver intent.
     */
    private fun Intent.putExtra() {
        putExtra("FLAG", intent.getStringExtra("FLAG"))
    }

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    /**
     * inputReceived is a property initialised when the activity is constructed, so it already
     * exists when it is registered here. onDestroy must unregister it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        IMDecoderService.loadData(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(inputReceived, intentFilter)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BaiduStatUtil.onEvent("InputSetup_show")
        mBinding.checkImeFl.setOnClickListener(this)
        mBinding.switchImeFl.setOnClickListener(this)

        registerObserver()
        // The end alphas match showStepStatus. If the app is not enabled yet, the first card ends
        // at 1.0 and the second at 0.5. Once enabled, those values are reversed.
        val enabledList = PermissionUtil.checkInList(this)
        val checkAlpha = if (enabledList) 0.5f else 1.0f
        val switchAlpha = if (enabledList) 1.0f else 0.5f
        loadingLottieAnimation(mBinding.lottieView, "lottie/slogn.json")
        // Both cards slide up from 100 dp below and fade in from 0.3 over 500 ms. The second set
        // starts 100 ms later, so the cards enter one after the other.
        val animator1 = ObjectAnimator.ofFloat(
            mBinding.checkImeFl,
            "translationY",
            DeviceUtil.convertDpToPixel(this, 100f),
            0f
        )
        val animator2 = ObjectAnimator.ofFloat(mBinding.checkImeFl, "alpha", 0.3f, checkAlpha)
        val animatorSet1 = AnimatorSet()
        animatorSet1.play(animator1).with(animator2)
        animatorSet1.duration = 500L
        animatorSet1.interpolator = DecelerateInterpolator()
        animatorSet1.start()

        val animator3 = ObjectAnimator.ofFloat(
            mBinding.switchImeFl,
            "translationY",
            DeviceUtil.convertDpToPixel(this, 100f),
            0f
        )
        val animator4 = ObjectAnimator.ofFloat(mBinding.switchImeFl, "alpha", 0.3f, switchAlpha)
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(animator3).with(animator4)
        animatorSet2.interpolator = DecelerateInterpolator()
        animatorSet2.duration = 500L
        animatorSet2.startDelay = 100L
        animatorSet2.start()


    }

    /**
     * Passing false for notifyForDescendants means only changes to that exact settings URI are
     * reported.
     */
    private fun registerObserver() {
        contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(android.provider.Settings.Secure.ENABLED_INPUT_METHODS),
            false,
            mObserver
        )
    }

    private fun unRegisterObserver() {
        if (mObserver != null) {
            contentResolver.unregisterContentObserver(mObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Refreshing here updates the cards when the user comes back from the system settings screen
     * or the picker.
     */
    override fun onResume() {
        super.onResume()
        showStepStatus()
    }

    /**
     * Sets the InputGuideUtil flag each time the guide leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        InputGuideUtil.setNeedHandleInputMethodEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls share one try block, so if unregisterReceiver throws, the observer is not
        // unregistered. The exception is printed rather than rethrown.
        try {
            unregisterReceiver(inputReceived)
            unRegisterObserver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 状态，进入APP直接跳转页面
     */
    fun showStepStatus() {
        // There are three outcomes. If not enabled, step one is active and step two is locked. If
        // enabled but not default, step two becomes active and the picker opens by itself. If both
        // checks pass, both cards show as done and the screen moves on.
        if (PermissionUtil.checkInList(this)) {
            mBinding.checkImeFl.alpha = 0.5f
            mBinding.checkImeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.main_selected))
            mBinding.checkImeFl.isClickable = false
            if (PermissionUtil.checkIsDefault(this)) {
                mBinding.switchImeFl.alpha = 0.5f
                mBinding.switchImeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.main_selected))
                mBinding.switchImeFl.isClickable = false
                // Runs on the main thread 200 ms later. Every onResume that reaches this branch
                // posts another delayed move.
                mBinding.switchImeFl.postDelayed({
                    // An unset key reads as false, which leads to PermissionActivity.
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
                }, 200)

            } else {
                mBinding.switchImeFl.alpha = 1.0f
                mBinding.switchImeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.main_select))
                mBinding.switchImeFl.isClickable = true
                if (PermissionUtil.checkInList(this)) {
                    // Opens the picker automatically, so the user does not have to tap the second
                    // card.
                    mBinding.switchImeFl.postDelayed({
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showInputMethodPicker()
                    }, 200)

                }
            }
        } else {
            mBinding.checkImeFl.alpha = 1.0f
            mBinding.checkImeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.main_select))
            mBinding.checkImeFl.isClickable = true
            mBinding.switchImeFl.alpha = 0.5f
            mBinding.switchImeIv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.main_select))
            mBinding.switchImeFl.isClickable = false
        }
    }

    /**
     * The default check runs before the action is read. A change that leaves this app not default
     * only shows a toast. Becoming default calls showStepStatus, which can finish this screen.
     */
    private val inputReceived: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val defaultInputMethod = PermissionUtil.checkIsDefault(context)
            if (null != intent && !TextUtils.isEmpty(intent.action)) {
                if (intent.action == Intent.ACTION_INPUT_METHOD_CHANGED) {
                    if (!defaultInputMethod) {
                        FToast.showToast(context,"请选择手写输入法")
                    }else {
                        showStepStatus();
                    }

                }
            }
        }
    }

    /**
     * Steps already done cannot be clicked because showStepStatus sets isClickable to false. A
     * click on any other id does nothing.
     */
    override fun onClick(v: View?) {
        FastClickCheckHelper.check(v)
        when (v?.id) {
            R.id.check_ime_fl -> {
                BaiduStatUtil.onEvent("InputSetup_1_click")
                val intent = Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS)
                startActivity(intent)
            }

            R.id.switch_ime_fl -> {
                BaiduStatUtil.onEvent("InputSetup_2_click")
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            }
        }
    }

    /**
     * loading lottie
     */

    private fun loadingLottieAnimation(
        lottieView: LottieAnimationView?,
        lottieJsonFilePath: String
    ) {
        // The composition loads from assets in the background. The listener then sets it on the
        // view and plays it, does nothing for a null view, and prints any exception.
        LottieCompositionFactory.fromAsset(this, lottieJsonFilePath)
            .addListener { result ->
                lottieView?.let { lottie ->
                    try {
                        lottie?.progress = lottie.progress
                        lottie?.setComposition(result)
                        lottie?.playAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * After the default back handling finishes this activity, AppUtils.finishAll is also called.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.finishAll()
    }

}
