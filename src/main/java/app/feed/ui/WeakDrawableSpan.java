/*
 * Image span that holds its drawable through a weak reference and fetches it again through
 * getDrawable once the reference is empty. draw centres the drawable vertically against the
 * paint's font height. getSize keeps the line metrics of the paint and reports the width from the
 * drawable's bounds.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;


// based on ImageSpan
public final class WeakDrawableSpan extends ImageSpan {

    /**
     * Null until the first call to resolveDrawable.
     */
    public WeakReference<Drawable> drawableRef;

    public WeakDrawableSpan(Drawable d) {
        super(d);
    }

    public Drawable resolveDrawable() {
        Drawable d = drawableRef != null ? drawableRef.get() : null;

        if (d == null) {
            // we might have garbage collected it. If so,
            // reconstruct it and reinsert the weak reference
            d = getDrawable();
            // The reference is replaced so the next call can reuse the fetched drawable while it
            // is still reachable.
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable d = resolveDrawable();

        canvas.save();
        Intrinsics.checkNotNull(d);
        int h1 = d.getIntrinsicHeight();
        int h2 = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        int h3 = bottom - d.getBounds().bottom;
        // This aligns the drawable's bottom with the line bottom, then shifts it by half the
        // height difference. For example, with h1 40, h2 30, bottom 100 and a bounds bottom of 40
        // it translates by 60 + 5 = 65.
        canvas.translate(x, h3 + (h1 - h2) / 2);

        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = resolveDrawable();
        Intrinsics.checkNotNull(d);
        Rect bounds = d.getBounds();

        // Copying the paint's metrics keeps the image from changing the line's ascent or descent.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // The width is bounds.right, which equals the drawable's width only when its bounds start
        // at 0.
        return bounds.right;
    }
}
