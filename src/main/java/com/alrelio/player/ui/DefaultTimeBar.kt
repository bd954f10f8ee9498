package com.alrelio.player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.player.tracks.Playback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The player's seek bar. The bar spans totalDuration (or duration while that is unknown); the
 * played part ends at position, the buffered part at bufferedPosition, and a scrub can reach
 * duration (the live edge) at most. The programme's start and end margins are drawn darker at the
 * ends. A touch scrub reports start (onDurationChanged), moves (onTimeChanged) and the release
 * (onPositionChanged) to the listeners.
 */
open class DefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Playback {

    @JvmField
    val listeners: MutableSet<Playback.PlaybackListener> = CopyOnWriteArraySet()

    /** Furthest position a scrub can reach, in ms. */
    private var durationMs = 0L
    private var positionMs = 0L
    val duration: Long get() = durationMs
    val position: Long get() = positionMs
    var bufferedPosition = 0L
    /** Length the bar stands for, in ms; 0 uses duration. */
    var totalDuration = 0L
    @JvmField
    var marginStartDuration = 0L
    @JvmField
    var marginEndDuration = 0L
    /** The range a scrub may reach, in ms (a cast session's seekable window); while empty, 0 to duration. */
    @JvmField
    var seekStartMs = 0L
    @JvmField
    var seekEndMs = 0L

    private var scrubbing = false
    private val barHeight = 4 * resources.displayMetrics.density
    private val scrubberRadius = 7 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun getMarginStartDuration(): Long = marginStartDuration

    fun setDuration(duration: Long) {
        durationMs = duration
    }

    fun setPosition(position: Long) {
        if (!scrubbing) {
            positionMs = position
        }
    }

    /** Redraws the bar after its values changed. */
    fun update() {
        invalidate()
    }

    private fun span(): Long = if (totalDuration > 0) totalDuration else duration

    private fun xOf(time: Long): Float {
        val left = paddingLeft + scrubberRadius
        val width = width - paddingRight - scrubberRadius - left
        val span = span()
        if (span <= 0 || width <= 0) return left
        return left + width * (time.coerceIn(0, span).toFloat() / span)
    }

    private fun timeOf(x: Float): Long {
        val left = paddingLeft + scrubberRadius
        val width = width - paddingRight - scrubberRadius - left
        if (width <= 0) return 0
        val time = ((x - left) / width * span()).toLong()
        if (seekEndMs > seekStartMs) return time.coerceIn(seekStartMs, seekEndMs)
        return time.coerceIn(0, duration.coerceAtLeast(0))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * scrubberRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val top = centerY - barHeight / 2
        val bottom = centerY + barHeight / 2
        val span = span()
        paint.color = Color.argb(0x33, 0xff, 0xff, 0xff)
        canvas.drawRect(xOf(0), top, xOf(span), bottom, paint)
        paint.color = Color.argb(0x66, 0xff, 0xff, 0xff)
        canvas.drawRect(xOf(0), top, xOf(bufferedPosition), bottom, paint)
        paint.color = if (isEnabled) Color.rgb(0xe5, 0x39, 0x35) else Color.GRAY
        canvas.drawRect(xOf(0), top, xOf(position), bottom, paint)
        paint.color = Color.argb(0x99, 0, 0, 0)
        if (marginStartDuration > 0) {
            canvas.drawRect(xOf(0), top, xOf(marginStartDuration), bottom, paint)
        }
        if (marginEndDuration > 0 && span > 0) {
            canvas.drawRect(xOf(span - marginEndDuration), top, xOf(span), bottom, paint)
        }
        if (isEnabled) {
            paint.color = Color.WHITE
            canvas.drawCircle(xOf(position), centerY, scrubberRadius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || duration <= 0) return false
        val time = timeOf(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                parent?.requestDisallowInterceptTouchEvent(true)
                positionMs = time
                listeners.forEach { it.onDurationChanged(this, time) }
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                positionMs = time
                listeners.forEach { it.onTimeChanged(this, time) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubbing = false
                parent?.requestDisallowInterceptTouchEvent(false)
                positionMs = time
                listeners.forEach { it.onPositionChanged(this, time) }
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
