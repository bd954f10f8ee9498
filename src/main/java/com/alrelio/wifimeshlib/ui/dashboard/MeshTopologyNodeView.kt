/*
 * A custom view that draws one mesh-topology node: a filled circle holding a type-specific
 * drawable, and below it a rounded info box with a coloured status dot and up to two lines of
 * text. The property setters change state in place. infoText rebuilds the StaticLayout and
 * requests a new layout, while imageType and infoIndicatorState only swap the drawable or the dot
 * colour and redraw. onMeasure positions every rectangle: it centres the narrower of circle and
 * info box under the other, then shifts everything by a fixed margin. onDraw only paints those
 * precomputed rectangles, so bounds are valid only after a measure pass. Clicks are forwarded to
 * the optional listener.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.alrelio.wifimeshlib.R

class MeshTopologyNodeView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    enum class NodeType {
        Internet,
        Gateway,
        RootPod,
        ExtenderPod,
        Station,
        Unknown
    }

    enum class IndicatorState {
        Good,
        Average,
        Bad,
        Disconnected
    }

    interface NodeListener {
        fun onNodeClicked(view: MeshTopologyNodeView)
    }

    /**
     * Called from the click handler set up in init; while it is null, clicks are consumed but
     * nothing is notified.
     */
    var listener: NodeListener? = null

    private val imagePaint: Paint
    private val selectedImagePaint: Paint
    private val selectedStrokePaint: Paint
    private val infoPaint: Paint
    private val selectedInfoStrokePaint: Paint
    private val infoTextPaint: TextPaint
    private val indicatorPaint: Paint

    private var nodeSize: Float
    private val boxSize: Float
    private var infoTextSize: Float
    private var smallPadding: Float
    private var padding: Float
    private var bottomPadding: Float

    /**
     * Widest the text layout may be so that dot, paddings and text still fit in boxSize; the same
     * terms are added back up in onMeasure.
     */
    private val textMaxWidth: Float

    private var contentBounds: RectF
    private var nodeBounds: RectF
    private var imageBounds: RectF
    private var infoBounds: RectF

    private val cornerRadius: Float
    private val minInfoWidth: Float

    private var indicatorBounds: RectF
    private var textBounds: RectF
    /**
     * Stays null until infoText is assigned or the first onMeasure builds it, because the initial
     * infoText value does not run its setter.
     */
    private var textLayout: StaticLayout? = null

    /**
     * Whichever of the six drawables matches imageType; it may be null when the matching attribute
     * was not supplied, and then no image is drawn.
     */
    private var currentImage: Drawable? = null


    /**
     * Filled by getTextBounds in updateTextLayout; onMeasure checks only whether it is empty, to
     * decide if a layout still has to be built.
     */
    private val textRect = Rect()
    private val margin: Float// left / top / right / bottom offset

    var infoText: String? = " "
        set(value) {
            field = value
            updateTextLayout()
            requestLayout()
        }

    /**
     * The setter also skips this initial value, so init gives the dot the disconnected colour
     * until a state is assigned.
     */
    var infoIndicatorState: IndicatorState = IndicatorState.Disconnected
        set(value) {
            field = value

            val color = when (value) {
                IndicatorState.Good -> goodColor
                IndicatorState.Average -> averageColor
                IndicatorState.Bad -> badColor
                IndicatorState.Disconnected -> disconnectedColor
            }

            indicatorPaint.color = color
            invalidate()
        }

    /**
     * The setter does not request a layout, so the new drawable takes the image bounds from the
     * last measure pass.
     */
    var imageType: NodeType = NodeType.Unknown
        set(value) {
            field = value
            updateImage()
            invalidate()
        }

    private var goodColor: Int
    private var averageColor: Int
    private var badColor: Int
    private var disconnectedColor: Int

    private var internetDrawable: Drawable? = null
    private var gatewayDrawable: Drawable? = null
    private var rootPodDrawable: Drawable? = null
    private var extenderPodDrawable: Drawable? = null
    private var stationDrawable: Drawable? = null
    private var unknownDrawable: Drawable? = null

    init {
        imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.BLUE
        }

        selectedImagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.BLUE
        }

        selectedStrokePaint = Paint(imagePaint).apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = 10f
            this.color = Color.RED
        }

        infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.LTGRAY
        }

        selectedInfoStrokePaint = Paint(infoPaint).apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = 10f
            this.color = Color.RED
        }

        infoTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLUE
            textSize = 80f
            textAlign = Paint.Align.CENTER
        }

        indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GREEN
        }

        nodeSize = DimenUtils.dpToPx(80f, context)
        // With nodeSize at 80dp, the info box may grow to 112dp wide; minInfoWidth below keeps it
        // at least 64dp wide.
        boxSize = nodeSize * 1.4f
        infoTextSize = DimenUtils.dpToPx(10f, context)
        smallPadding = DimenUtils.dpToPx(4f, context)
        padding = DimenUtils.dpToPx(8f, context)
        bottomPadding = DimenUtils.dpToPx(8f, context)
        // At 80dp nodes this is 112 − 10 − 8 − 8 = 86dp of text width, matching the widest info
        // box once the dot and paddings are added back.
        textMaxWidth = boxSize - infoTextSize - (smallPadding * 2) - padding

        contentBounds = RectF()
        nodeBounds = RectF(0f, 0f, nodeSize, nodeSize)
        imageBounds = RectF()
        infoBounds = RectF()

        cornerRadius = DimenUtils.dpToPx(10f, context)
        minInfoWidth = nodeSize * 0.8f
        // A square as wide as infoTextSize; its width sets the text's left offset in the info box,
        // and onMeasure moves it with offsetTo.
        indicatorBounds = RectF(0f, 0f, infoTextSize, infoTextSize)

        textBounds = RectF()
        margin = DimenUtils.dpToPx(4f, context)

        isClickable = true
        isFocusable = true

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.MeshTopologyNodeView, 0, 0)
        try {
            imagePaint.color = attributes.getColor(R.styleable.MeshTopologyNodeView_imageBackgroundColor, Color.BLUE)
            selectedImagePaint.color =
                attributes.getColor(R.styleable.MeshTopologyNodeView_selectedImageBackgroundColor, Color.BLUE)

            infoPaint.color = attributes.getColor(R.styleable.MeshTopologyNodeView_infoBackgroundColor, Color.LTGRAY)
            infoTextPaint.color = attributes.getColor(R.styleable.MeshTopologyNodeView_infoTextColor, Color.BLUE)
            infoTextPaint.textSize = attributes.getDimension(
                R.styleable.MeshTopologyNodeView_infoTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, resources?.displayMetrics))

            selectedStrokePaint.strokeWidth = attributes.getDimension(
                R.styleable.MeshTopologyNodeView_selectedStrokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources?.displayMetrics))
            selectedStrokePaint.color =
                attributes.getColor(R.styleable.MeshTopologyNodeView_selectedStrokeColor, Color.RED)

            // Both selection outlines read the same width and colour attributes, so the circle
            // ring and the info box ring always match.
            selectedInfoStrokePaint.strokeWidth = attributes.getDimension(
                R.styleable.MeshTopologyNodeView_selectedStrokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources?.displayMetrics))
            selectedInfoStrokePaint.color =
                attributes.getColor(R.styleable.MeshTopologyNodeView_selectedStrokeColor, Color.RED)

            goodColor = attributes.getColor(R.styleable.MeshTopologyNodeView_infoIndicatorColorGood, Color.GREEN)
            averageColor = attributes.getColor(R.styleable.MeshTopologyNodeView_infoIndicatorColorAverage, Color.YELLOW)
            badColor = attributes.getColor(R.styleable.MeshTopologyNodeView_infoIndicatorColorBad, Color.RED)
            disconnectedColor = attributes.getColor(R.styleable.MeshTopologyNodeView_infoIndicatorColorDisconnected, Color.DKGRAY)
            indicatorPaint.color = disconnectedColor

            internetDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableInternet)
            gatewayDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableGateway)
            rootPodDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableRootPod)
            extenderPodDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableExtenderPod)
            stationDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableStation)
            unknownDrawable = attributes.getDrawable(R.styleable.MeshTopologyNodeView_imageDrawableUnknown)
        }
        finally {
            attributes.recycle()
        }

        // Wired in init together with isClickable, so every tap reaches whatever listener is set
        // at that moment.
        setOnClickListener {
            listener?.onNodeClicked(this)
        }
    }

    private fun updateImage() {
        currentImage = when (imageType) {
            NodeType.Internet -> internetDrawable
            NodeType.Gateway -> gatewayDrawable
            NodeType.RootPod -> rootPodDrawable
            NodeType.ExtenderPod -> extenderPodDrawable
            NodeType.Station -> stationDrawable
            NodeType.Unknown -> unknownDrawable
        }
        currentImage?.let {
            val bounds = Rect()
            // Drawable bounds are integer pixels, so roundOut widens the float rectangle to whole
            // pixels instead of cutting off part of it.
            imageBounds.roundOut(bounds)
            it.bounds = bounds
        }
    }

    private fun updateTextLayout() {
        val indicatorText = infoText ?: ""
        infoTextPaint.getTextBounds(indicatorText, 0, indicatorText.length, textRect)

        // at most two lines, ellipsized, no wider than the info box allows
        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Takes the text's natural width when it is shorter than the limit, so short labels
            // give a narrow layout and a narrow info box.
            val maxWidth = Math.min(infoTextPaint.measureText(indicatorText), textMaxWidth).toInt()

            StaticLayout.Builder.obtain(indicatorText, 0, indicatorText.length, infoTextPaint, maxWidth)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .build()
        }
        else {
            val maxWidth = Math.min(infoTextPaint.measureText(indicatorText), textMaxWidth).toInt()
            // Before API 23 this constructor gives no line cap or ellipsis, so long text wraps
            // onto as many lines as needed and the info box grows taller.
            StaticLayout(indicatorText, infoTextPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The outlines are drawn before the fills, so the circle and box cover the inner half of
        // each stroke and only the outer half shows as a ring.
        val paint = if (isSelected) {
            canvas.drawOval(nodeBounds, selectedStrokePaint)
            canvas.drawRoundRect(infoBounds, cornerRadius, cornerRadius, selectedInfoStrokePaint)

            selectedImagePaint
        }
        else {
            imagePaint
        }

        //draw the node

        //background
        canvas.drawOval(nodeBounds, paint)

        //image
        currentImage?.draw(canvas)

        //info rect & text
        canvas.drawRoundRect(infoBounds, cornerRadius, cornerRadius, infoPaint)
        // Drawn after the info box so the dot sits on top of it.
        canvas.drawOval(indicatorBounds, indicatorPaint)

        textLayout?.let {
            canvas.save()
            // The text paint uses centre alignment, so the layout is drawn about x = 0 and the
            // translation points at the horizontal middle of textBounds; the vertical offset
            // centres the layout's height.
            val x = textBounds.left + (textBounds.width() / 2)
            val y = textBounds.top + ((textBounds.height() - it.height) / 2)
            canvas.translate(x, y)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Builds the layout lazily on the first pass, when no text has been assigned yet.
        if (textRect.isEmpty) {
            updateTextLayout()
        }

        // start again from the unshifted node so repeated passes don't add the margin twice
        nodeBounds.set(0f, 0f, nodeSize, nodeSize)
        contentBounds.setEmpty()

        //position info box
        val indicatorOffset = indicatorBounds.width() + (smallPadding * 2)
        // Dot, paddings and text width, clamped. For example, 10 + 8 + 30 + 8 = 56dp is raised to
        // the 64dp minimum, and anything above 112dp is cut to 112dp.
        val infoWidth = (indicatorOffset + (textLayout?.width ?: 0) + padding).coerceIn(minInfoWidth, boxSize)
        val textHeight = textLayout?.height ?: 0
        // Dividing by the line count gives the height of one line; with no layout the values are
        // zero and one, so this is 0.
        val infoHeight = textHeight / (textLayout?.lineCount ?: 1)

        // The box is placed so that one line plus bottomPadding overlaps the bottom of the circle.
        // With two lines of height h, it runs from nodeSize − h − bottomPadding to nodeSize + h
        // and hangs one line below the circle.
        val infoTop = nodeBounds.height() - infoHeight - bottomPadding
        // When the box is narrower than the circle, the box is centred. Otherwise the circle is
        // moved right to sit centred above the box, whose left edge is 0.
        if (infoWidth < nodeBounds.width()) {
            //center info box
            infoBounds.set(
                (nodeBounds.width() - infoWidth) / 2,
                infoTop,
                (nodeBounds.width() - infoWidth) / 2 + infoWidth,
                0 + infoTop + textHeight + bottomPadding)
        }
        else {
            //center node
            val xScale = 0 + (infoWidth - nodeBounds.width()) / 2

            // For a 112dp box under an 80dp circle the circle moves right by 16dp.
            nodeBounds.set(xScale, 0f, xScale + nodeBounds.width(), nodeBounds.height())
            infoBounds.set(0f, infoTop, 0 + infoWidth, 0 + infoTop + textHeight + bottomPadding)
        }

        //position image
        val imageWidth = infoBounds.top - nodeBounds.top

        // The image is a square whose side is the circle's height above the info box, centred
        // horizontally in the circle, so its bottom edge meets the box top.
        imageBounds.set(
            nodeBounds.left + (nodeBounds.width() - imageWidth) / 2,
            nodeBounds.top,
            nodeBounds.left + (nodeBounds.width() - imageWidth) / 2 + imageWidth,
            infoBounds.top)

        //calc bounds
        contentBounds.set(RectF(contentBounds).apply { union(nodeBounds) }.apply { union(infoBounds) })

        //position indicator & text
        indicatorBounds.offsetTo(infoBounds.left + smallPadding, infoBounds.top + ((infoBounds.height() - indicatorBounds.height()) / 2))
        textBounds.set(indicatorBounds.right + smallPadding, infoBounds.top, infoBounds.right - padding, infoBounds.bottom)

        //margin
        contentBounds.set(0f, 0f, contentBounds.width() + (2 * margin), contentBounds.height() + (2 * margin))
        nodeBounds.offset(margin, margin)
        imageBounds.offset(margin, margin)
        infoBounds.offset(margin, margin)
        indicatorBounds.offset(margin, margin)
        textBounds.offset(margin, margin)

        // Called after the final shift so the drawable's bounds match the image rectangle onDraw
        // expects.
        updateImage()

        // The measure specs are ignored; the size is always content plus margin plus the view's
        // own padding.
        setMeasuredDimension(
            paddingLeft + paddingRight + contentBounds.width().toInt(),
            paddingTop + paddingBottom + contentBounds.height().toInt()
        )
    }

    companion object DimenUtils {
        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Float {
            // Scales dp by the display density, for example 8dp becomes 24px at density 3.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        }
    }
}
