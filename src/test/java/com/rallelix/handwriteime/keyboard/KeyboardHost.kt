package com.rallelix.handwriteime.keyboard

import android.app.Activity
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.keyboard.service.HandWriteIME
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Does the host's part for the keyboard: a text field in an activity, the HandWriteIME service created
 * and started on the field's input connection, its window given a token and shown, so the service
 * builds and starts its input view itself. Then touches and clicks reach the keyboard like a finger's.
 */
class KeyboardHost(imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED, packageName: String? = null, chat: Boolean = false) {
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    val activity: Activity = controller.get()
    val field = EditText(activity)
    val ime: HandWriteIME = Robolectric.setupService(HandWriteIME::class.java)
    val root: View

    init {
        // a plain note field is multi-line (enter makes a new line); a field with an action is single-line
        field.inputType = InputType.TYPE_CLASS_TEXT or
            if (imeOptions == EditorInfo.IME_ACTION_UNSPECIFIED) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0
        field.imeOptions = imeOptions
        activity.setContentView(field)
        field.requestFocus()
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)
        if (packageName != null) info.packageName = packageName
        if (chat) info.extras = Bundle().apply { putBoolean("IS_CHAT_EDITOR", true) }
        val inputMethod = ime.onCreateInputMethodInterface() as InputMethod
        answerPrivilegedOperations()
        inputMethod.startInput(connection, info)
        ime.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, Binder())
        ime.showWindow(true)
        root = ime.window.window!!.decorView
        controller.windowFocusChanged(true)
        idle()
    }

    /**
     * The system's side of the keyboard's own requests: completes their futures and, when the
     * keyboard asks to hide itself, hides its window as the system does.
     */
    private fun answerPrivilegedOperations() {
        val type = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations")
        val ops = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            args?.filter { it?.javaClass?.simpleName == "AndroidFuture" }
                ?.forEach { it.javaClass.getMethod("complete", Any::class.java).invoke(it, null) }
            if (method.name == "hideMySoftInput") {
                Handler(Looper.getMainLooper()).post { ime.hideWindow() }
            }
            null
        }
        val privOps = InputMethodService::class.java.getDeclaredField("mPrivOps").apply { isAccessible = true }.get(ime)
        privOps.javaClass.getMethod("set", type).invoke(privOps, ops)
    }

    fun text() = field.text.toString()

    fun <T : View> view(id: Int): T = root.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The suggestion bar's texts. */
    fun bar(): List<String> = texts(view(R.id.rv_words_suggestion))

    fun clickBar(label: String) {
        val bar = view<ViewGroup>(R.id.rv_words_suggestion)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        idle()
    }

    /** One stroke through the given points, in the handwriting area's own coordinates. */
    fun stroke(vararg points: Pair<Float, Float>) {
        val at = IntArray(2).also { view<View>(R.id.paint_view).getLocationInWindow(it) }
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            touch(action, x + at[0], y + at[1])
        }
    }

    /** Strokes, then the pause after which the keyboard recognises them. */
    fun write(vararg strokes: Array<Pair<Float, Float>>) {
        strokes.forEach { stroke(*it) }
        idle(350)
    }

    /** A touch on the window at window coordinates, as the host delivers it. */
    fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    /** Presses the key in the middle for [millis], through the window. */
    fun hold(id: Int, millis: Long) {
        val key = view<View>(id)
        val at = IntArray(2).also { key.getLocationInWindow(it) }
        val x = at[0] + key.width / 2f
        val y = at[1] + key.height / 2f
        touch(MotionEvent.ACTION_DOWN, x, y)
        idle(millis)
        touch(MotionEvent.ACTION_UP, x, y)
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets background work (network, database) land on the main looper. */
    fun settle(until: () -> Boolean = { false }) = waitFor(until)

    companion object {
        fun waitFor(until: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            } while (!until() && System.currentTimeMillis() < end)
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
