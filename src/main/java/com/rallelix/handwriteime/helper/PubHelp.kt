/*
 * Gathers stateless UI helpers in a companion object. They play a looping Lottie animation from
 * assets, fade a view in or out with an AlphaAnimation and give a BaseQuickAdapter an empty or
 * loading view. They also decide whether the installed version is switched on for this build's
 * channel in the cached version-check config. The helpers share no state; each works only on its
 * arguments, the global AppContext and ConfigCacheHelper's cache.
 */
package com.rallelix.handwriteime.helper

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.tools.FChannelUtil

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallelix.handwriteime.R

class PubHelp {
    companion object {


        /**
         *
         * @param lottieView LottieAnimationView
         * @param lottieJsonFilePath String   assets路径
         */
        fun loadingLottieAnimation(
            lottieView: LottieAnimationView?,
            lottieJsonFilePath: String
        ) {
            // An empty path hides the view and stops any running animation instead of attempting a
            // load.
            if (TextUtils.isEmpty(lottieJsonFilePath)) {
                if (null != lottieView) {
                    if (lottieView.isAnimating) lottieView.cancelAnimation()
                    lottieView.visibility = View.GONE
                }
                return
            }
            // Loading is asynchronous; the listeners run later, so the view may appear after this
            // method has returned.
            LottieCompositionFactory.fromAsset(
                    lottieView?.context,
                    lottieJsonFilePath
            ).addListener { composition ->
                if (null == lottieView) return@addListener
                try {
                    lottieView.progress = lottieView.progress
                    lottieView.setComposition(composition)
                    // Set after the composition and before playAnimation, so the animation loops
                    // until cancelAnimation.
                    lottieView.repeatCount = ValueAnimator.INFINITE
                    lottieView.playAnimation()
                    lottieView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.addFailureListener {
                if (null != lottieView) {
                    if (lottieView.isAnimating) lottieView.cancelAnimation()
                    lottieView.visibility = View.GONE
                }
            }
        }

        /**
         * 渐渐显示和隐藏动画
         * @param view
         * @param state  visibility
         */
        fun showAndHiddenAnimation(
            view: View,
            state: Int,
            duration: Long,
            listener: Animation.AnimationListener? = null
        ) {
            // Returns early when the view already has the target visibility, so repeated calls
            // don't restart the fade.
            if (view.visibility == state) {
                return
            }
            var fromAlpha = 1f
            var toAlpha = 0f
            when (state) {
                View.VISIBLE -> {
                    // Visibility changes right away, before the fade is attached.
                    view.setVisibility(View.VISIBLE)
                    fromAlpha = 0f
                    toAlpha = 1f
                }
                View.GONE -> {
                    view.setVisibility(View.GONE)
                    fromAlpha = 1f
                    toAlpha = 0f
                }
                else -> {
                    fromAlpha = 0f
                    toAlpha = 0f
                }
            }
            val anim = AlphaAnimation(fromAlpha, toAlpha)
            anim.duration = duration //毫秒
            // Keeps the final alpha once the animation ends; without it the view would snap back
            // to full opacity.
            anim.fillAfter = true
            anim.setAnimationListener(listener)
            view.animation = anim
            anim.start()
        }

        /**
         * 给RecyclerView设置空布局或者Loading布局
         * @param context
         * @param msg    异常、空文本
         * @param drawableId 加载错误图标
         * @param isLoading 是否是显示loading布局
         */
        fun setAdapterEmptyOrLoadingView(
            context: Context?,
            adapter: BaseQuickAdapter<*, *>,
            msg: String?,
            drawableId: Int = R.mipmap.ic_empty_icon,
            isLoading: Boolean = false
        ) {
            // A new view is inflated on every call, with no parent, so the root's layout params
            // are not applied.
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_empty_loading_view, null)
            val mTextView = emptyView.findViewById<TextView>(R.id.empty_tv)
            val iconIv = emptyView.findViewById<ImageView>(R.id.empty_iv)
            val progress = emptyView.findViewById<ProgressBar>(R.id.loading_progress)
            // A null or empty message hides the text view; the text is still assigned below.
            if (msg.isNullOrEmpty()) {
                mTextView.visibility = View.GONE
            } else {
                mTextView.visibility = View.VISIBLE
            }
            mTextView.text = msg
            // A bad drawable id leaves the icon blank without failing the whole call.
            try {
                //设置空布局图片
                iconIv.setImageDrawable(ResUtil.getDrawable(drawableId))
            } catch (e: Exception) {
            }
            // Loading mode shows the progress bar in place of the icon; each branch leaves exactly
            // one of the two visible.
            if (isLoading) {
                progress.visibility = View.VISIBLE
                iconIv.visibility = View.GONE
            } else {
                progress.visibility = View.GONE
                iconIv.visibility = View.VISIBLE
            }
            // Clears the adapter's items in place, so the empty view is what shows; any existing
            // rows are discarded.
            adapter.data.clear()
            adapter.setEmptyView(emptyView)
            adapter.notifyDataSetChanged()
        }

        /**
         * 审核中
         */
        fun isOnCheck(mContext: Context): Boolean {
            // Any exception, including a missing cached config, ends in the false below.
            try {
                val channelName = FChannelUtil.getChannel(mContext)
                val versionBean = ConfigCacheHelper.getVersionCheck()
                // Takes each channel entry whose channel_name equals this build's channel and
                // compares its version entries with the installed versionName. It returns the
                // first match's switch. E.g. channel "c1", versionName "2.0" and data [{version
                // "2.0", isVersion_switch true}] give true.
                versionBean.datalist.forEach {
                    if (it.channel_name == channelName) {
                        it.data.forEach { versionData ->
                            if ((versionData.version).equals(AppContext.packageManager.getPackageInfo(
                                    AppContext.packageName,
                                    0
                                ).versionName)
                            ) {
                                return versionData.isVersion_switch
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // No matching channel and version gives false.
            return false
        }
    }
}
