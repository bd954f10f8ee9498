package com.alrelio.wifimeshlib.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal bar cut into segments, each as wide as its share ([ScheduleSegment.weight]) of the
 * bar: a day of an access-control schedule, allowed times in one colour and blocked ones in another.
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** A part of the bar; [onColor] while the view is enabled, [offColor] while it is not. */
    data class ScheduleSegment(val onColor: Int, val offColor: Int, val weight: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var segments: List<ScheduleSegment> = emptyList()

    /** Shows [segments], left to right. */
    fun setContexts(segments: List<ScheduleSegment>) {
        this.segments = segments.toList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = segments.sumOf { it.weight.toDouble() }.toFloat()
        if (total <= 0f) return
        val left = paddingLeft.toFloat()
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        var x = left
        segments.forEach { segment ->
            val end = x + width * segment.weight / total
            paint.color = if (isEnabled) segment.onColor else segment.offColor
            canvas.drawRect(x, top, end, bottom, paint)
            x = end
        }
    }
}
