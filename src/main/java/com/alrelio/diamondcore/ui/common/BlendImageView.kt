/*
 * Draws the image and then masks it with a vertical gradient, so the picture fades from fully
 * opaque at the top to transparent at the bottom.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * With bottomFadeSize 1.0 and topFadeSize 0.0 the fade covers the full height. For a height of
 * 200, bottom is 200 and top is 0, so there is no translation, and alpha falls from 255 at y=0 to
 * 0 at y=200.
 */
class BlendImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    private val bottomFadeSize = 1.0f
    private val topFadeSize = 0.0f

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the pixels already drawn, scaled by the gradient's alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        // A layer of its own makes the DST_IN mask act on this view's pixels rather than on
        // whatever is drawn behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override protected fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val bottom = (height * bottomFadeSize).toInt()
        val top = (height * topFadeSize).toInt()

        gradientPaint.shader = LinearGradient(
                0f, 0f, 0f, bottom.toFloat(),
                Color.argb(0xff, 0xff, 0xff, 0xff),
                Color.argb(0x00, 0xff, 0xff, 0xff),
                Shader.TileMode.CLAMP)

        canvas?.save()
        canvas?.translate(0f, (height - bottom - top).toFloat())
        canvas?.drawRect(0f, 0f, width.toFloat(), (bottom + top).toFloat(), gradientPaint)
        canvas?.restore()
    }
}
