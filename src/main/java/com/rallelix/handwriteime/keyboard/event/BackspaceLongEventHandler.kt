/*
 * Repeats a callback while a view is held down. ACTION_DOWN fires it at once. Each handled message
 * posts itself again after 120 ms. ACTION_UP or ACTION_CANCEL clears the pending messages, which
 * stops the loop.
 */
package com.rallelix.handwriteime.keyboard.event

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View

/**
 * 长按Backspace的事件处理类
 * 初衷是Backspace连续触发，而不是长按触发一次事件后断掉
 */
class BackspaceLongEventHandler(val onReceivedBackspaceEvent: () -> Unit) : View.OnTouchListener {

    private val mDelayMillis = 120


    private val mHandler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            onReceivedBackspaceEvent.invoke()
            sendEmptyMessageDelayed(0, mDelayMillis.toLong())
        }
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                mHandler.sendEmptyMessage(0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mHandler.removeCallbacksAndMessages(null)
            }
        }
        // Returning true consumes the gesture, so this listener keeps getting later events,
        // including the UP that stops repetition.
        return true
    }
}
