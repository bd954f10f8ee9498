/*
 * Draws a round on-screen directional pad with four wedge buttons and a central "OK" button, turns
 * touches and accessibility clicks into dpad key codes, and reports them to a listener. onMeasure
 * fixes a square size, and onSizeChanged derives the geometry fields that onDraw and the hit test
 * directionAt read. Touches go through directionAt into setDirection, which keeps
 * currentDirection, sends press and release callbacks in a set order, emits accessibility click
 * events and triggers a redraw. The AccessHelper inner class exposes the same five regions as
 * virtual views, so screen readers can focus and click each button.
 */
package com.alrelio.evvera.mediaroute.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import kotlin.math.min
import evvera.mediaroute.CutOutOutlineProvider
import app.resources4.ColorRes
import app.resources4.DimenRes
import app.route.StringIds

/**
 * Direction codes; 0 means no region is hit or pressed, and 1 to 5 double as accessibility virtual
 * view ids.
 */
private const val Direction_None = 0
private const val Direction_Up = 1
private const val Direction_Down = 2
private const val Direction_Left = 3
private const val Direction_Right = 4
private const val Direction_Center = 5

// Virtual view ids used for accessibility; they are the direction values
private const val ViewId_Up = Direction_Up
private const val ViewId_Down = Direction_Down
private const val ViewId_Left = Direction_Left
private const val ViewId_Right = Direction_Right
private const val ViewId_Center = Direction_Center

/**
 * Custom view that presents a circular 'D' dpad
 */
class DpadView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    internal companion object PaintFactory {
        /**
         * Anti-aliased solid paints shared by the wedges, the centre button, the text and the
         * background.
         */
        internal fun createFillPaint(color: Int): Paint {
            return Paint().apply {
                style = Paint.Style.FILL
                this.color = color
                isAntiAlias = true
            }
        }

        /**
         * Style stays FILL; these paints are only passed to drawLine, which draws with the stroke
         * width whatever the style.
         */
        internal fun createStrokePaint(color: Int, strokeWidth: Float): Paint {
            return createFillPaint(color).apply {
                this.strokeWidth = strokeWidth
            }
        }
    }


    interface Listener {
        /**
         * Receives a KeyEvent KEYCODE_DPAD_* value, not a Direction_* constant;
         * onDirectionReleased gets no key, so listeners must track the last press themselves.
         */
        fun onDirectionPressed(direction: Int)
        fun onDirectionReleased()
    }

    inner class AccessHelper : ExploreByTouchHelper(this@DpadView) {
        /**
         * directionAt returns 0 outside the outer circle, which maps to the host view so no
         * virtual button is reported there.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            val direction: Int = directionAt(x, y)
            return if (direction == 0) HOST_ID else direction
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            // Adds all five ids on every call; the order here sets the traversal order Up, Left,
            // Center, Right, Down.
            virtualViewIds!!.add(ViewId_Up)
            virtualViewIds.add(ViewId_Left)
            virtualViewIds.add(ViewId_Center)
            virtualViewIds.add(ViewId_Right)
            virtualViewIds.add(ViewId_Down)
        }

        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            // Only click is supported; it sends a press followed at once by a release of that
            // button's key code, with no change to currentDirection or redraw.
            if (action != AccessibilityNodeInfo.ACTION_CLICK) {
                return false
            }
            notifyDirectionPressed(keyCodeForDirection(virtualViewId))
            notifyDirectionReleased(keyCodeForDirection(virtualViewId))
            return true
        }

        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
            val contentDescription = getContentDescription(virtualViewId)
            node!!.apply {
                setContentDescription(contentDescription)
                addAction(AccessibilityNodeInfo.ACTION_CLICK)
                // Bounds use the view's own origin. Example: diameter 300 and selectRadius 60 give
                // selectInset 90, so Up is (0,0,299,89), Left (0,0,89,299), Center
                // (90,90,209,209), Right (210,0,299,299) and Down (0,210,299,299); the -1 keeps
                // neighbours from sharing an edge.
                setBoundsInParent(when (virtualViewId) {
                    ViewId_Up -> Rect(0, 0, diameter.toInt() - 1, selectInset.toInt() - 1)
                    ViewId_Left -> Rect(0, 0, selectInset.toInt() - 1, diameter.toInt() - 1)
                    ViewId_Center -> {
                        val selectInsetInt = selectInset.toInt()
                        val selectDiameterInt = (selectRadius * 2).toInt()
                        Rect(selectInsetInt, selectInsetInt,
                                selectDiameterInt + selectInsetInt - 1,
                                selectDiameterInt + selectInsetInt - 1)
                    }
                    ViewId_Right -> Rect(selectInset.toInt() + (selectRadius * 2).toInt(), 0,
                            diameter.toInt() - 1, diameter.toInt() - 1)
                    ViewId_Down -> Rect(0, selectInset.toInt() + (selectRadius * 2).toInt(),
                            diameter.toInt() - 1, diameter.toInt() - 1)
                    else -> null
                })
            }
        }

        override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
            event!!.contentDescription = getContentDescription(virtualViewId)
        }

        private fun getContentDescription(virtualViewId: Int): String {
            // Valid only for ids 1 to 5; the array order up, down, left, right, enter lines up
            // with Direction_Up through Direction_Center.
            val string = contentDescriptionIds[virtualViewId - 1]
            return context.getString(string)
        }

        private val contentDescriptionIds = intArrayOf(
                StringIds.content_desc_up_button,
                StringIds.content_desc_down_button,
                StringIds.content_desc_left_button,
                StringIds.content_desc_right_button,
                StringIds.content_desc_enter_button)
    }

    /**
     * Region currently held down; set only by setDirection during touch handling, and read by
     * onDraw to pick pressed paints.
     */
    var currentDirection: Int = Direction_None // Up, Down, Left, Right etc
    /**
     * centerX, centerY, radius, selectRadius and selectInset are derived in onSizeChanged and stay
     * 0 until the first layout, so directionAt reports no hit before then.
     */
    var centerX: Float = 0f
    var centerY: Float = 0f
    var diameter: Float = 0f
    var radius: Float = 0f // radius of outer dpad
    var selectRadius: Float = 0f // radius of inner select button
    var selectInset: Float = 0f // the inset distance between the outer dpad and the central select button
    var insetWidth: Float = 0f // the width of the inset cut out of the outer circular dpad
    var listener: Listener? = null // listener for events from dpad

    /**
     * Created before init runs, so it is ready when init installs it as the accessibility
     * delegate.
     */
    private val accessHelper: AccessHelper = AccessHelper()

    // Cached values and objects for rendering
    private val backgroundPaint: Paint
    private val normalPaint: Paint
    private val pressedPaint: Paint
    private val centerNormalPaint: Paint
    private val centerPressedPaint: Paint
    private val chevronPaint: Paint
    private val textPaint: Paint
    private val cutOutPaint: Paint
    private val cutOutWidth: Float
    private val chevronWidth: Float
    private val chevronLength: Float

    init {
        // Colours and dimensions are read once here and cached in paints so onDraw allocates no
        // Paint objects.
        val inputBackgroundColor = ContextCompat.getColor(this.context, ColorRes.rc_input_background)
        val pressedColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_button_pressed)
        val normalColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_button_normal)
        val centerPressedColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_center_pressed)
        val centerNormalColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_center_normal)
        val chevronColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_chevron)
        val textColor = ContextCompat.getColor(this.context, ColorRes.rc_dpad_button_text)

        ViewCompat.setAccessibilityDelegate(this, accessHelper)

        cutOutWidth = resources.getDimension(DimenRes.dpad_cut_out_width)
        chevronWidth = resources.getDimension(DimenRes.dpad_chevron_width)
        chevronLength = resources.getDimension(DimenRes.dpad_chevron_length)

        backgroundPaint = PaintFactory.createFillPaint(inputBackgroundColor)
        // The cut-out uses the background colour, so drawing it over the wedges erases a gap of
        // cutOutWidth between them.
        cutOutPaint = PaintFactory.createStrokePaint(inputBackgroundColor, cutOutWidth)
        normalPaint = PaintFactory.createFillPaint(normalColor)
        pressedPaint = PaintFactory.createFillPaint(pressedColor)
        centerNormalPaint = PaintFactory.createFillPaint(centerNormalColor)
        centerPressedPaint = PaintFactory.createFillPaint(centerPressedColor)
        chevronPaint = PaintFactory.createStrokePaint(chevronColor, chevronWidth)
        textPaint = PaintFactory.createFillPaint(textColor).apply {
            textSize = resources.getDimensionPixelSize(DimenRes.dpad_center_text_size).toFloat()
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        // Hover events go to the accessibility helper first so explore-by-touch can move focus
        // between the virtual buttons; otherwise normal hover handling runs.
        return if (accessHelper.dispatchHoverEvent(event)) true else super.dispatchHoverEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centres the square pad in the view; with the square size from onMeasure, width equals
        // diameter and these offsets are 0.
        val dpadLeft: Float = (width - diameter) / 2
        val dpadTop: Float = (height - diameter) / 2
        val dpadLeftPlusDiameter: Float = dpadLeft + diameter
        val dpadTopPlusDiameter: Float = dpadTop + diameter
        val dpadCenterX: Float = dpadLeft + radius
        val dpadCenterY: Float = dpadTop + radius
        // Chevron tips sit at four fifths of the radius from the centre, near the outer rim of
        // each wedge.
        val chevronExtension = (4 * radius / 5)
        val chevronOffset = chevronWidth / 3

        val bounds = RectF(dpadLeft, dpadTop, dpadLeftPlusDiameter, dpadTopPlusDiameter)

        val centeredText = "OK"

        // Draw the entire circle
        canvas.drawCircle(dpadCenterX, dpadCenterY, radius.toFloat(), backgroundPaint)

        // Right Arch
        canvas.drawArc(bounds, -45f, 90f, true, if (Direction_Right == currentDirection) pressedPaint else normalPaint)
        // Right Chevron
        canvas.drawLine(dpadCenterX + chevronExtension - chevronLength, chevronLength + dpadCenterY - chevronOffset, dpadCenterX + chevronExtension, dpadCenterY - chevronOffset, chevronPaint)
        // Each chevron is two strokes meeting at the tip, each end shifted by chevronOffset so the
        // thick strokes meet cleanly.
        canvas.drawLine(dpadCenterX + chevronExtension - chevronLength, dpadCenterY - chevronLength + chevronOffset, dpadCenterX + chevronExtension, dpadCenterY + chevronOffset, chevronPaint)

        // Bottom Arch
        canvas.drawArc(bounds, 45f, 90f, true, if (Direction_Down == currentDirection) pressedPaint else normalPaint)
        // Bottom Chevron
        canvas.drawLine(dpadCenterX - chevronLength + chevronOffset, dpadCenterY + chevronExtension - chevronLength, dpadCenterX + chevronOffset, dpadCenterY + chevronExtension, chevronPaint)
        canvas.drawLine(chevronLength + dpadCenterX - chevronOffset, dpadCenterY + chevronExtension - chevronLength, dpadCenterX - chevronOffset, dpadCenterY + chevronExtension, chevronPaint)

        // Left Arch
        canvas.drawArc(bounds, 135f, 90f, true, if (Direction_Left == currentDirection) pressedPaint else normalPaint)
        // Left Chevron
        canvas.drawLine(dpadCenterX - chevronExtension + chevronLength, chevronLength + dpadCenterY - chevronOffset, dpadCenterX - chevronExtension, dpadCenterY - chevronOffset, chevronPaint)
        canvas.drawLine(dpadCenterX - chevronExtension + chevronLength, dpadCenterY - chevronLength + chevronOffset, dpadCenterX - chevronExtension, dpadCenterY + chevronOffset, chevronPaint)

        // Top Arch
        canvas.drawArc(bounds, 225f, 90f, true, if (Direction_Up == currentDirection) pressedPaint else normalPaint)
        // Top Chevron
        canvas.drawLine(dpadCenterX - chevronLength + chevronOffset, chevronLength + (dpadCenterY - chevronExtension), dpadCenterX + chevronOffset, dpadCenterY - chevronExtension, chevronPaint)
        canvas.drawLine(chevronLength + dpadCenterX - chevronOffset, chevronLength + (dpadCenterY - chevronExtension), dpadCenterX - chevronOffset, dpadCenterY - chevronExtension, chevronPaint)

        // Cut out lines
        canvas.drawLine(dpadLeft, dpadTop, dpadLeftPlusDiameter, dpadTopPlusDiameter, cutOutPaint)
        canvas.drawLine(dpadLeftPlusDiameter, dpadTop, dpadLeft, dpadTopPlusDiameter, cutOutPaint)

        // Clear center and draw center 'OK' circle
        canvas.drawCircle(dpadCenterX, dpadCenterY, radius / 2, backgroundPaint)
        canvas.drawCircle(dpadCenterX, dpadCenterY, radius / 2 - cutOutWidth, if (Direction_Center == currentDirection) centerPressedPaint else centerNormalPaint)

        val textBounds = Rect()
        textPaint.getTextBounds(centeredText, 0, centeredText.length, textBounds)
        val centerXText = dpadCenterX
        // ascent is negative, so this centres the glyphs vertically; with ascent -30 and descent 8
        // the baseline sits 11 pixels below the centre.
        val centerYText = dpadCenterY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(centeredText, centerXText, centerYText, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Square side is the smaller of the dimension cap and the shorter measured side; for 400
        // by 600 measured with a cap of 320, the view becomes 320 by 320.
        val dpadSize = min(
                resources.getDimensionPixelSize(DimenRes.dpad_max_diameter),
                min(measuredHeight, measuredWidth)
        )
        setMeasuredDimension(dpadSize, dpadSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // Uses measuredWidth, which onMeasure made equal to the height, as the pad diameter.
        diameter = measuredWidth.toFloat()

        insetWidth = diameter * TypedValue().apply { resources.getValue(DimenRes.dpad_inset_ratio, this, true) }.float
        radius = diameter / 2
        val dpadLeft: Float = (width - diameter) / 2
        val dpadTop: Float = (height - diameter) / 2
        centerX = dpadLeft + radius
        centerY = dpadTop + radius
        // Select button radius comes from a resource ratio; with diameter 300 and ratio 0.4,
        // selectRadius is 60 and selectInset, the gap from the rim to that button, is 90.
        selectRadius = diameter * TypedValue().apply { resources.getValue(DimenRes.dpad_select_diameter_ratio, this, true) }.float / 2
        selectInset = (diameter - selectRadius * 2) / 2
        outlineProvider = CutOutOutlineProvider(dpadLeft, this, dpadTop)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            // Each of these looks up the region under the pointer given by actionIndex; consuming
            // the event keeps later move and up events arriving.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                setDirection(directionAt(event.getX(index), event.getY(index)))
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Lifting a finger or cancelling always releases whatever is pressed.
                setDirection(Direction_None)
                true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                setDirection(Direction_None)
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    private fun directionAt(x: Float, y: Float): Int {
        val cx = centerX // centre of circle x
        val cy = centerY // centre of circle y
        val r = radius

        // Is the coordinate outside the circle?
        if ((cx - x) * (cx - x) + (cy - y) * (cy - y) > r * r) {
            return Direction_None
        }

        // Is the coordinate inside the centre select circle?
        val selectR = selectRadius
        // Centre is tested before the wedges, so the inner circle of selectRadius takes priority
        // over any wedge.
        if ((cx - x) * (cx - x) + (cy - y) * (cy - y) <= selectR * selectR) {
            return Direction_Center
        }

        val dpadLeft = (width - diameter) / 2
        val dpadTop = (height - diameter) / 2
        val left = dpadLeft
        val top = dpadTop
        val right = dpadLeft + diameter
        val bottom = dpadTop + diameter

        // This compares x against the centre x of the dpad, wherever it sits in the view.
        return if (cx > x) {
            // Left of center
            if (isInTriangle(x, y, left, top, dpadLeft + radius, dpadTop + radius, left, bottom)) {
                Direction_Left
            } else {
                // Top of center
                if (cy > y) {
                    Direction_Up
                } else Direction_Down
            }
        } else {
            // Right of center
            if (isInTriangle(x, y, right, top, dpadLeft + radius, dpadTop + radius, right, bottom)) {
                Direction_Right
            } else {
                // Top of center
                if (cy > y) {
                    Direction_Up
                } else Direction_Down
            }
        }
    }

    // The point is inside when it lies on the same side of all three edges
    private fun isInTriangle(x: Float,
                             y: Float,
                             x1: Float,
                             y1: Float,
                             x2: Float,
                             y2: Float,
                             x3: Float,
                             y3: Float): Boolean {
        // Each flag tells which side of one edge the point is on; matching flags mean inside for
        // either winding order. A point exactly on an edge gives 0, which counts as not negative.
        val s1 = crossProduct(x, y, x1, y1, x2, y2) < 0
        val s2 = crossProduct(x, y, x2, y2, x3, y3) < 0
        val s3 = crossProduct(x, y, x3, y3, x1, y1) < 0
        return s1 == s2 && s2 == s3
    }

    private fun crossProduct(x: Float,
                             y: Float,
                             x1: Float,
                             y1: Float,
                             x2: Float,
                             y2: Float): Float {
        // Two-dimensional cross product of (p1 - p2) and (p - p2); its sign shows the side of the
        // line through p1 and p2 where p lies.
        return (y1 - y2) * (x - x2) - (y - y2) * (x1 - x2)
    }

    private fun setDirection(direction: Int) {
        // Repeated events within the same region do nothing, so the listener sees one press per
        // region entered.
        if (currentDirection != direction) {
            // If we're going from the centre, stop pressing centre because we are now directional,
            // and switch to the new direction
            if (Direction_Center == currentDirection && Direction_None != direction) {
                notifyDirectionPressed(keyCodeForDirection(direction))
                notifyDirectionReleased(keyCodeForDirection(currentDirection))
                if (Direction_None != currentDirection) {
                    accessHelper.sendEventForVirtualView(currentDirection, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            } else // If we're going from a direction invoke released, then pressed on the new direction
            {
                // Click events are sent when a region is left, not when it is pressed.
                if (Direction_None != currentDirection) {
                    accessHelper.sendEventForVirtualView(currentDirection, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
                // Release then press; either call is skipped when its side is Direction_None,
                // because keyCodeForDirection gives KEYCODE_UNKNOWN.
                notifyDirectionReleased(keyCodeForDirection(currentDirection))
                notifyDirectionPressed(keyCodeForDirection(direction))
            }
            // Updated only after the callbacks, which still read the old value, then invalidate
            // redraws the pressed wedge.
            currentDirection = direction
            invalidate()
        }
    }

    private fun keyCodeForDirection(direction: Int): Int {
        return when (direction) {
            Direction_Center -> KeyEvent.KEYCODE_DPAD_CENTER
            Direction_Up -> KeyEvent.KEYCODE_DPAD_UP
            Direction_Down -> KeyEvent.KEYCODE_DPAD_DOWN
            Direction_Left -> KeyEvent.KEYCODE_DPAD_LEFT
            Direction_Right -> KeyEvent.KEYCODE_DPAD_RIGHT
            else -> KeyEvent.KEYCODE_UNKNOWN
        }
    }

    private fun notifyDirectionPressed(keyCode: Int) {
        // A null listener silently drops the event.
        if (KeyEvent.KEYCODE_UNKNOWN != keyCode) {
            listener?.onDirectionPressed(keyCode)
        }
    }

    private fun notifyDirectionReleased(keyCode: Int) {
        if (KeyEvent.KEYCODE_UNKNOWN != keyCode) {
            listener?.onDirectionReleased()
        }
    }
}
