/*
 * Draws a circular progress ring around the icon and text of an IconTextView. The constructor
 * reads sizes and colors from styled attributes into three paints and wraps the inherited icon at
 * reduced size. onSizeChanged computes the ring rectangle, and onDraw fills the circle, lets the
 * parent draw its content on top, then strokes the track and the progress arc. setProgress stores
 * a percentage and triggers a redraw.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.resources4.R.color as ColorRes
import app.resources4.R.styleable as StyleableResources

class ProgressBarIconTextView : IconTextView {
    private var progress: Int = 0
    private var insetPadding: Float = 0f
    private var strokeWidth: Float = 0f
    private var drawableScale: Float = 0f
    private val bounds = RectF()

    private var backgroundPaint = Paint()
    private var progressTrackPaint = Paint()
    private var progressPaint = Paint()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        insetPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources?.displayMetrics)
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources?.displayMetrics)
        drawableScale = 0.5f

        val ta = context.theme.obtainStyledAttributes(attrs, StyleableResources.ProgressBarIconTextView, 0, 0)
        strokeWidth = ta.getDimension(StyleableResources.ProgressBarIconTextView_strokeWidth, strokeWidth)
        // The fraction is the share taken off the icon size, read with base 1, so 50% gives 0.5.
        drawableScale = ta.getFraction(StyleableResources.ProgressBarIconTextView_drawableScaleDownPercent, 1, 1, drawableScale)

        val backgroundColor = ta.getColor(StyleableResources.ProgressBarIconTextView_backgroundColor, Color.TRANSPARENT)
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL

        val progressTrackColor = ta.getColor(StyleableResources.ProgressBarIconTextView_progressBackgroundColor, ContextCompat.getColor(context, ColorRes.color_content_text2))
        ta.recycle()

        progressTrackPaint.isAntiAlias = true
        // The track keeps the attribute color's RGB but always uses alpha 160 of 255.
        progressTrackPaint.color = Color.argb(160, Color.red(progressTrackColor), Color.green(progressTrackColor), Color.blue(progressTrackColor))
        progressTrackPaint.style = Paint.Style.STROKE
        progressTrackPaint.strokeWidth = strokeWidth
        progressPaint.isAntiAlias = true
        progressPaint.color = ContextCompat.getColor(context, ColorRes.colorAccent)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth

        setDrawable(iconDrawable)

        // The layout editor preview shows the ring at 70% so it is visible without data.
        if (isInEditMode) {
            setProgress(70)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(bounds, backgroundPaint)
        super.onDraw(canvas)

        // draw progress track and progress
        canvas.drawOval(bounds, progressTrackPaint)
        // Percent becomes sweep degrees, so 70 gives 252; the arc starts at 270, the top of the
        // circle, and runs clockwise.
        val angle: Float = progress * 360.0f / 100.0f
        canvas.drawArc(bounds, 270.0f, angle, false, progressPaint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateLayout()
        // Both sides use the width, so the rectangle is square even in a view that is not.
        bounds.set(0f, 0f, w.toFloat(), w.toFloat())
        bounds.inset(insetPadding, insetPadding)
        // The stroke is centered on the path, so insetting by the whole stroke keeps it inside the
        // view; width 100 with inset 3 and stroke 2 gives 5 to 95.
        bounds.inset(strokeWidth, strokeWidth)
    }

    override fun setDrawable(drawable: Drawable?) {
        val scaledDrawable = ScaleDrawable(drawable, Gravity.CENTER, 1.0f, 1.0f)
        // At scale 1.0, a ScaleDrawable draws at level/10000 of full size; a reduction of 0.5
        // gives level 5000 and a half-size icon.
        scaledDrawable.level = 10000 - (10000 * this.drawableScale).toInt()
        super.setDrawable(scaledDrawable)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
