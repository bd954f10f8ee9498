/*
 * Fades the children of a FrameLayout to transparent along any of its four edges. Each enabled
 * edge has a rectangle inside the padding and a gradient paint in DST_IN mode. dispatchDraw draws
 * the children into an offscreen layer and then paints these rectangles over them, so the
 * gradient's alpha scales the children's pixels. Rectangles and shaders are rebuilt lazily: the
 * constructor, onSizeChanged and setPadding set bits in mPendingEdgeUpdates, and the next
 * dispatchDraw recomputes only the flagged edges and clears their bits.
 */
package com.alrelio.diamondcore.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import app.resources4.R;

public class FadingEdgeLayout extends FrameLayout {
    /**
     * A transparent-to-black ramp keeps the side nearest the edge invisible and the inner side
     * opaque, and FADE_OUT_COLORS is the same ramp reversed for the bottom and right edges.
     */
    public static final int[] FADE_IN_COLORS = {0, Color.BLACK};
    public static final int[] FADE_OUT_COLORS = {Color.BLACK, 0};
    public Paint mTopPaint;
    public Paint mBottomPaint;
    public Paint mLeftPaint;
    public Paint mRightPaint;
    public Rect mTopRect;
    public Rect mLeftRect;
    public Rect mBottomRect;
    public Rect mRightRect;
    public int mFadeTopSize;
    public int mFadeBottomSize;
    public int mFadeLeftSize;
    public int mFadeRightSize;
    public boolean mFadeTop;
    public boolean mFadeBottom;
    public boolean mFadeLeft;
    public boolean mFadeRight;

    /**
     * Holds a bit for each edge whose rect and shader are stale, using the same bits as fel_edge:
     * 0x1 top, 0x2 bottom, 0x4 left, 0x8 right.
     */
    public int mPendingEdgeUpdates;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //default values
        final int defaultDimension
                = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, getResources().getDisplayMetrics());

        // Each edge size defaults to 80dp in pixels, for example 160 px at density 2. An edge is
        // queued for its first rebuild only if it is enabled and its size is positive, and
        // dispatchDraw skips a zero-sized edge as well.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, 0, 0);
            int edges = a.getInt(R.styleable.FadingEdgeLayout_fel_edge, 0);
            mFadeTop = (edges & 0x1) == 0x1;
            mFadeBottom = (edges & 0x2) == 0x2;
            mFadeLeft = (edges & 0x4) == 0x4;
            mFadeRight = (edges & 0x8) == 0x8;
            mFadeTopSize = a.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_top, defaultDimension);
            mFadeBottomSize = a.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_bottom, defaultDimension);
            mFadeLeftSize = a.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_left, defaultDimension);
            mFadeRightSize = a.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_right, defaultDimension);

            if (mFadeTop && mFadeTopSize > 0) {
                mPendingEdgeUpdates |= 0x1;
            }
            if (mFadeLeft && mFadeLeftSize > 0) {
                mPendingEdgeUpdates |= 0x4;
            }
            if (mFadeBottom && mFadeBottomSize > 0) {
                mPendingEdgeUpdates |= 0x2;
            }
            if (mFadeRight && mFadeRightSize > 0) {
                mPendingEdgeUpdates |= 0x8;
            }
            a.recycle();
        } else {
            mFadeTopSize = mFadeBottomSize = mFadeLeftSize = mFadeRightSize = defaultDimension;
        }

        // DST_IN keeps the destination where the source is opaque and scales it by the source
        // alpha, so black keeps the children and transparent erases them.
        final PorterDuffXfermode dstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTopPaint.setXfermode(dstIn);

        mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomPaint.setXfermode(dstIn);

        mLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftPaint.setXfermode(dstIn);

        mRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightPaint.setXfermode(dstIn);

        mTopRect = new Rect();
        mLeftRect = new Rect();
        mBottomRect = new Rect();
        mRightRect = new Rect();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        boolean continueDraw = mFadeTop || mFadeBottom || mFadeLeft || mFadeRight;

        // With nothing to fade, the children draw normally and no offscreen layer is created.
        if (getVisibility() == View.GONE || w == 0 || h == 0 || !continueDraw) {
            super.dispatchDraw(canvas);
            return;
        }

        // The top fade starts at the top padding and is clamped to the padded height. For example,
        // with height 500, paddings 20 and 20 and size 160, the padded height is 460 and the rect
        // runs from y 20 to 180, transparent at 20 and black at 180.
        if ((mPendingEdgeUpdates & 0x1) == 0x1) {
            mPendingEdgeUpdates &= ~0x1;
            //Paddings of vertical Axis
            final int ph_l = getHeight() - getPaddingTop() - getPaddingBottom();
            //color fade height
            final int ch_l = Math.min(mFadeTopSize, ph_l);
            final int pl_l = getPaddingLeft();
            final int pt_l = getPaddingTop();
            final int pr_l = getWidth() - getPaddingRight();
            final int pb_l = pt_l + ch_l;
            final int xTop = pl_l;
            final int yTop = pt_l;
            mTopRect.set(pl_l, pt_l, pr_l, pb_l);
            mTopPaint.setShader(new LinearGradient(xTop, yTop, xTop, pb_l, FADE_IN_COLORS, null, Shader.TileMode.CLAMP));
        }

        // The left fade works like the top one but along x, from the left padding over at most the
        // padded width.
        if ((mPendingEdgeUpdates & 0x4) == 0x4) {
            mPendingEdgeUpdates &= ~0x4;
            //Paddings of horizontal Axis
            final int pw_l = getWidth() - getPaddingLeft() - getPaddingRight();
            final int cw_l = Math.min(mFadeLeftSize, pw_l);
            final int pl_l = getPaddingLeft();
            final int pt_l = getPaddingTop();
            final int pr_l = pl_l + cw_l;
            final int pb_l = getHeight() - getPaddingBottom();

            mLeftRect.set(pl_l, pt_l, pr_l, pb_l);
            mLeftPaint.setShader(new LinearGradient(pl_l, pt_l, pr_l, pt_l, FADE_IN_COLORS, null, Shader.TileMode.CLAMP));
        }

        // The bottom fade ends at the bottom padding. With the numbers above, its top is 20 + 460
        // - 160 = 320 and its bottom 480, black at 320 and fading to transparent at 480.
        if ((mPendingEdgeUpdates & 0x2) == 0x2) {
            mPendingEdgeUpdates &= ~0x2;
            final int ph_l = getHeight() - getPaddingTop() - getPaddingBottom();
            final int ch_l = Math.min(mFadeBottomSize, ph_l);
            final int pl_l = getPaddingLeft();
            final int pt_l = getPaddingTop() + ph_l - ch_l;
            final int pr_l = getWidth() - getPaddingRight();
            final int pb_l = pt_l + ch_l;

            mBottomRect.set(pl_l, pt_l, pr_l, pb_l);
            mBottomPaint.setShader(new LinearGradient(pl_l, pt_l, pl_l, pb_l, FADE_OUT_COLORS, null, Shader.TileMode.CLAMP));
        }

        // The right fade mirrors the bottom one along x and ends at the right padding.
        if ((mPendingEdgeUpdates & 0x8) == 0x8) {
            mPendingEdgeUpdates &= ~0x8;
            final int pw_l = getWidth() - getPaddingLeft() - getPaddingRight();
            final int cw_l = Math.min(mFadeRightSize, pw_l);
            final int pl_l = getPaddingLeft() + pw_l - cw_l;
            final int pt_l = getPaddingTop();
            final int pr_l = pl_l + cw_l;
            final int pb_l = getHeight() - getPaddingBottom();

            mRightRect.set(pl_l, pt_l, pr_l, pb_l);
            mRightPaint.setShader(new LinearGradient(pl_l, pt_l, pr_l, pt_l, FADE_OUT_COLORS, null, Shader.TileMode.CLAMP));
        }

        // The offscreen layer holds only the children, so the DST_IN rectangles erase their pixels
        // and not whatever lies behind this view, and restoreToCount then composites the faded
        // layer back.
        final int saveCount =
                canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // Uses the same test as the constructor, so a disabled or zero-sized edge is never drawn
        // even when a size change has rebuilt its rect.
        if (mFadeTop && mFadeTopSize > 0) {
            canvas.drawRect(mTopRect, mTopPaint);
        }

        if (mFadeBottom && mFadeBottomSize > 0) {
            canvas.drawRect(mBottomRect, mBottomPaint);
        }

        if (mFadeLeft && mFadeLeftSize > 0) {
            canvas.drawRect(mLeftRect, mLeftPaint);
        }

        if (mFadeRight && mFadeRightSize > 0) {
            canvas.drawRect(mRightRect, mRightPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A width or height change moves every fade, since each rect spans the view's width or
        // height.
        if (w != oldw) {
            // On the first layout the old size is 0, so any nonzero size queues every edge, and
            // the rects themselves are recomputed in dispatchDraw.
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }
        if (h != oldh) {
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Each changed padding side queues every edge, since each rect depends on several
        // paddings, compared before the new padding is applied.
        if (getPaddingLeft() != left) {
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }
        if (getPaddingTop() != top) {
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }
        if (getPaddingRight() != right) {
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }
        if (getPaddingBottom() != bottom) {
            mPendingEdgeUpdates |= 0x1 | 0x2 | 0x4 | 0x8;
        }

        // The queued edges are rebuilt on the next draw from the paddings set here.
        super.setPadding(left, top, right, bottom);
    }
}
