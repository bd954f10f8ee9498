/*
 * Draws a horizontal bar from left to right in three parts: space already used, space for future
 * use, and the rest as free space. Each part is scaled by totalSpace, and a border is drawn around
 * the whole bar. Colours and border width come from styled attributes read once in init. Each
 * space setter invalidates the view, so the next onDraw shows the new value.
 */
package com.alrelio.diamondcore.ui.npvr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import app.resources4.R.styleable as StyleableResources

class NpvrQuotaBarView(context: Context, attributes: AttributeSet) : View(context, attributes) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokeColor: Int
    private val strokeWidth: Float

    private val currentQuotaColor: Int
    private val futureQuotaColor: Int
    private val freeSpaceColor: Int

    var totalSpace: Int = 0
        set(total) {
            field = total
            this.invalidate()
        }

    var currentUsedSpace: Int = 0
        set(used) {
            field = used
            this.invalidate()
        }

    var futureUsedSpace: Int = 0
        set(used) {
            field = used
            this.invalidate()
        }

    init {
        val a = context.theme.obtainStyledAttributes(attributes, StyleableResources.NpvrQuotaBarView, 0, 0)
        strokeColor = a.getColor(StyleableResources.NpvrQuotaBarView_strokeColor, 0)
        strokeWidth = a.getDimension(StyleableResources.NpvrQuotaBarView_strokeWidth, 0f)
        currentQuotaColor = a.getColor(StyleableResources.NpvrQuotaBarView_currentQuotaColor, 0)
        futureQuotaColor = a.getColor(StyleableResources.NpvrQuotaBarView_futureQuotaColor, 0)
        freeSpaceColor = a.getColor(StyleableResources.NpvrQuotaBarView_freeSpaceColor, 0)
        a.recycle()

        // Gives the layout editor sample values so that all three parts appear in preview.
        if (isInEditMode) {
            totalSpace = 100
            currentUsedSpace = 30
            futureUsedSpace = 10
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var barWidth = width.toFloat()
        paint.style = Paint.Style.FILL

        // Only draw when quota not empty
        if (totalSpace > 0) {
            // The integer maths runs before toFloat, so widths truncate; with width 200, total
            // 100, used 30 and future 10, the parts are 60 and 20, which leaves barWidth at 120.
            val usedSpaceWidth = (width * currentUsedSpace / totalSpace).toFloat()
            val futureSpaceWidth = (width * futureUsedSpace / totalSpace).toFloat()
            barWidth -= (usedSpaceWidth + futureSpaceWidth)

            // Draw current quota
            paint.color = currentQuotaColor
            canvas.drawRect(0f, 0f, usedSpaceWidth, height.toFloat(), paint)

            // Draw future quota
            paint.color = futureQuotaColor
            canvas.drawRect(usedSpaceWidth, 0f, (usedSpaceWidth + futureSpaceWidth), height.toFloat(), paint)
        }
        // Draw the free space
        paint.color = freeSpaceColor
        // Starts where the used parts end (200 - 120 = 80 in that example); when totalSpace is 0
        // or less, barWidth stays the full width and free space fills the whole bar.
        canvas.drawRect(width - barWidth, 0f, width.toFloat(), height.toFloat(), paint)

        // Draw the border
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Clamped at zero when used and future space together exceed the total.
     */
    fun getFreeSpace(): Int = max(0, totalSpace - (currentUsedSpace + futureUsedSpace))
}
