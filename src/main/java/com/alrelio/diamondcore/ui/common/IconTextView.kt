/*
 * A view that draws an icon centred at the top and up to two lines of centred label text at the
 * bottom. The label is laid out with a StaticLayout as wide as the view. The layout is rebuilt
 * whenever the text or the size changes, and the tooltip always mirrors the text.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import app.resources4.R.styleable as StyleableResources

open class IconTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var iconDrawable: Drawable? = null
    var textLayout: StaticLayout? = null
        private set
    var text: CharSequence? = null
        set(value) {
            // The change check happens before the assignment. The tooltip and the redraw are
            // always applied, but the layout is rebuilt only when the text differs.
            val hasChanged = field != value
            field = value

            TooltipCompat.setTooltipText(this, value)
            if (hasChanged) {
                updateLayout()
            }
            invalidate()
        }

    var iconDrawableWidth: Int = 0
    var iconDrawableHeight: Int = 0

    var showLabel = true

    private val textPaint = TextPaint()

    init {
        // Centre-aligned paint draws each line around x=0, which is why onDraw translates by half
        // the width to centre the label.
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true

        attrs?.let {
            val ta = context.theme.obtainStyledAttributes(attrs, StyleableResources.IconTextView, 0, 0)
            // Defaults are white text at 10sp and a 28dp by 28dp icon.
            textPaint.color = ta.getColor(StyleableResources.IconTextView_textColor, 0xFFFFFFFF.toInt())

            textPaint.textSize = ta.getDimension(
                    StyleableResources.IconTextView_textSize,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            10f,
                            resources?.displayMetrics)
            )

            // The icon size is read before the drawable, so that setDrawableInternal gives the
            // drawable these bounds.
            iconDrawableWidth = ta.getDimensionPixelSize(
                    StyleableResources.IconTextView_drawableWidth,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            28f,
                            resources?.displayMetrics).toInt())
            iconDrawableHeight = ta.getDimensionPixelSize(
                    StyleableResources.IconTextView_drawableHeight,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            28f,
                            resources?.displayMetrics).toInt())

            setDrawableInternal(ta.getDrawable(StyleableResources.IconTextView_drawable))

            // This goes through the setter, which sets the tooltip. The layout is built again in
            // onSizeChanged once the view has its real width.
            text = ta.getText(StyleableResources.IconTextView_text)
            val showLabel = ta.getBoolean(StyleableResources.IconTextView_showLabel, this.showLabel)
            // Only an explicit false attribute changes showLabel, since the default is true.
            if (!showLabel) {
                this.showLabel = false
                invalidate()
            }

            ta.recycle()
        }
    }

    private fun setDrawableInternal(drawable: Drawable?) {
        // mutate() keeps bounds changes from reaching other users of the same drawable resource.
        iconDrawable = drawable?.mutate()
        iconDrawable?.setBounds(Rect(0, 0, iconDrawableWidth, iconDrawableHeight))
    }

    fun createLayout(text: CharSequence): StaticLayout {
        // API 23 and later use the builder, which adds hyphenation. Older versions use the
        // constructor with the same spacing and no font padding. In both cases the wrap width is
        // the current view width.
        return if (Build.VERSION.SDK_INT >= 23) {
            val builder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(1.0f, 1.0f)
                    .setIncludePad(false)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)

            builder.build()
        } else {
            StaticLayout(text, 0, text.length, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, false)
        }
    }

    fun updateLayout() {
        textLayout = if (showLabel && text != null) {
            val fullText = text as CharSequence
            val layout = createLayout(fullText)
            // Keep at most two lines, cutting the second one and ending it with an ellipsis.
            val text = if (layout.lineCount > 2) {
                // getLineEnd(1) is the end offset of the second line. For "Alpha Beta Gamma"
                // wrapped as "Alpha ", "Beta ", "Gamma", it is 11. The text becomes "Alpha Beta"
                // plus the ellipsis, since the last character of the second line is dropped.
                val endOfFirstLine = layout.getLineEnd(1)
                val t = this.text
                val firstLineText = t?.subSequence(0, endOfFirstLine - 1)?.toString()
                "$firstLineText\u2026"
            } else {
                fullText
            }
            createLayout(text)
        } else {
            null
        }

        val drawable = iconDrawable

        // Bounds are reapplied from the size fields on every layout, so changes to
        // iconDrawableWidth or iconDrawableHeight take effect here.
        drawable?.bounds = Rect(0, 0, iconDrawableWidth, iconDrawableHeight)
    }

    override fun onDraw(canvas: Canvas) {
        iconDrawable?.let {
            canvas.save()
            // The icon is centred horizontally and kept at the top edge.
            canvas.translate(
                    (width - iconDrawableWidth) / 2f,
                    0f)
            it.draw(canvas)
            canvas.restore()
        }

        if (showLabel) {
            textLayout?.let {
                val layoutHeight = it.height
                val layoutLineCount = it.lineCount
                // Uses the average line height, with integer division. For a view 80 high and a
                // two-line layout 24 high, each line is 12 and the label starts at y=56. A
                // one-line label also starts at 56.
                val layoutLineHeight = if (layoutLineCount == 0) 0 else layoutHeight / layoutLineCount

                canvas.save()
                canvas.translate(
                        width / 2f,
                        (height - layoutLineHeight * 2).toFloat())

                it.draw(canvas)

                canvas.restore()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Rebuilt because the wrap width follows the view width.
        updateLayout()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view is drawn at half opacity.
        alpha = if (enabled) 1f else 0.5f
    }

    fun setText(id: Int) {
        // Resource id 0 is ignored, and the current text is kept.
        if (id == 0) {
            return
        }

        text = resources?.getText(id)
    }

    open fun setDrawable(drawable: Drawable?) {
        // Uses the current icon size fields and redraws, but does not rebuild the text layout.
        setDrawableInternal(drawable)

        invalidate()
    }
}
