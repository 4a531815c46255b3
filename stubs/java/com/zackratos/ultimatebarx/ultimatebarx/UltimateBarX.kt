// Stand-in for UltimateBarX's Kotlin DSL (com.zackratos.ultimatebarx.ultimatebarx): statusBar {} and
// navigationBar {} on an activity or a fragment, with the three settings the code uses. They set the
// bar's colour, light (dark icons) and whether the content stays clear of the bar (fitWindow).
@file:Suppress("DEPRECATION")

package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BarConfig {
    var fitWindow: Boolean = true
    var light: Boolean = false
    var color: Int = Color.TRANSPARENT
}

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) = window.applyStatusBar(BarConfig().apply(block))

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) = window.applyNavigationBar(BarConfig().apply(block))

fun Fragment.statusBar(block: BarConfig.() -> Unit) = barWindow()?.applyStatusBar(BarConfig().apply(block))

fun Fragment.navigationBar(block: BarConfig.() -> Unit) = barWindow()?.applyNavigationBar(BarConfig().apply(block))

/** A dialog fragment's own window when it has one, else its activity's. */
private fun Fragment.barWindow(): Window? = (this as? DialogFragment)?.dialog?.window ?: activity?.window

private fun Window.setFlag(flag: Int, on: Boolean) {
    decorView.systemUiVisibility = if (on) decorView.systemUiVisibility or flag else decorView.systemUiVisibility and flag.inv()
}

private fun Window.applyStatusBar(config: BarConfig) {
    statusBarColor = config.color
    setFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, !config.fitWindow)
    setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, config.light)
}

private fun Window.applyNavigationBar(config: BarConfig) {
    navigationBarColor = config.color
    setFlag(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, !config.fitWindow)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, config.light)
}
