/*
 * Blocks rapid repeat taps by making a view unclickable and posting a main-thread task that makes
 * it clickable again after the given number of milliseconds.
 */
package com.rallelix.handwriteime.helper

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 *   desc   :  避免快速点击
 */
class FastClickCheckHelper {
    companion object {
        /**
         * @param view
         * @param mills 毫秒间隔
         */
        fun check(view: View?, mills: Int) {
            view?.apply {
                isClickable = false
                // Posting to the main looper runs the re-enable on the UI thread, whatever thread
                // called check.
                Handler(Looper.getMainLooper()).postDelayed({ isClickable = true }, mills.toLong())
            }
        }

        fun check(view: View?) {
            // The default gap is 500 ms.
            check(view, 500)
        }
    }
}
