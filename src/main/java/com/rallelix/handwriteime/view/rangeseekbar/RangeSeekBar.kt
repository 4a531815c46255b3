package com.rallelix.handwriteime.view.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A seek bar with one thumb (the left one) that moves in whole steps between a minimum and a
 * maximum. Dragging reports to the OnRangeChangedListener: start, each change, stop.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    class SeekBar {
        var progress = 0f
            internal set
    }

    val leftSeekBar = SeekBar()
    private var min = 0f
    private var max = 100f
    private var listener: OnRangeChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbRadius = 10 * resources.displayMetrics.density

    fun setRange(min: Float, max: Float) {
        this.min = min
        this.max = max
        setProgress(leftSeekBar.progress)
    }

    fun setProgress(value: Float) {
        leftSeekBar.progress = value.coerceIn(min, max)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, true)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                listener?.onStopTrackingTouch(this, true)
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val start = paddingLeft + thumbRadius
        val length = width - paddingLeft - paddingRight - 2 * thumbRadius
        val fraction = if (length > 0) ((x - start) / length).coerceIn(0f, 1f) else 0f
        val value = (min + (max - min) * fraction).roundToInt().toFloat()
        if (value != leftSeekBar.progress) {
            leftSeekBar.progress = value
            invalidate()
            listener?.onRangeChanged(this, value, max, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val start = paddingLeft + thumbRadius
        val end = width - paddingRight - thumbRadius
        val y = height / 2f
        val thumbX = if (max > min) start + (end - start) * (leftSeekBar.progress - min) / (max - min) else start
        paint.strokeWidth = thumbRadius / 2
        paint.color = 0xFFEEEEEE.toInt()
        canvas.drawLine(start, y, end, y, paint)
        paint.color = 0xFFFF8422.toInt()
        canvas.drawLine(start, y, thumbX, y, paint)
        canvas.drawCircle(thumbX, y, thumbRadius, paint)
    }
}
