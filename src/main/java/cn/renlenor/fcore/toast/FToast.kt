/*
 * Shows messages as Android toasts in three ways: plain at the default position, centered with the
 * stock look, or centered from a custom layout holding a message and a text led by an icon. Each
 * method swallows every exception, so any failure is silent.
 */
package cn.renlenor.fcore.toast

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import android.view.LayoutInflater
import cn.renlenor.fcore.R

class FToast {
    companion object {
        // 普通toast
        fun showToast(context: Context?, message: String) {
            // A null context is passed straight to Toast.makeText, and whatever it throws is
            // dropped below.
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        }

        // 屏幕中间显示toast
        fun showCustomToastToScreenMiddle(context: Context, message: String, duration: Int) {
            try {
                val toastView = Toast.makeText(context, message, duration)
                toastView.setGravity(Gravity.CENTER, 0, 0)
                toastView.show()
            } catch (e: Exception) {
            }
        }

        // 屏幕中间显示自定义toast
        fun showCustomToastToScreenMiddle(
            context: Context,
            message: String,
            imageResource: Int,
            glod: String,
            duration: Int
        ) {
            try {
                val toast = Toast(context)
                // Inflated with no parent, so the root's layout parameters are not applied against
                // any container.
                val view = LayoutInflater.from(context).inflate(R.layout.fcore_toast_default_layout, null)
                val textView = view.findViewById<TextView>(R.id.fcore_toast_message)
                textView.text = message
                val textViewGlod = view.findViewById<TextView>(R.id.fcore_toast_glod)
                // The drawable goes on the start side at its intrinsic size; an invalid resource
                // id throws here and the toast is never shown.
                textViewGlod.setCompoundDrawablesRelativeWithIntrinsicBounds(view.context.resources.getDrawable(imageResource), null, null, null)
                textViewGlod.text = glod
                toast.duration = duration
                toast.view = view
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } catch (e: Exception) {
            }
        }
    }
}
