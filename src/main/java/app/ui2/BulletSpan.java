/*
 * Draws a bullet character in the leading margin of text covered by this span, with colour and
 * size taken from a text appearance style. The constructor resolves those values once.
 * getLeadingMargin reserves room for the bullet plus a fixed indent. drawLeadingMargin paints the
 * bullet on the span's first line only and restores the paint afterwards.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import app.resources4.R;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

public final class BulletSpan implements LeadingMarginSpan {
    public final char bulletChar;
    public int bulletColor;
    public int bulletTextSize;
    public boolean hasColor;

    public final int indent;

    /**
     * Reads the bullet color and size from the given text appearance style.
     */
    public BulletSpan(Context context, int style) {
        this.bulletChar = 9632; // black square
        this.bulletTextSize = 20;
        this.indent = 20;
        this.bulletColor = Color.BLACK;

        // The values set above serve as fallbacks: no text colour yields black, and no text size
        // yields 20 px.
        TypedArray a = context.obtainStyledAttributes(style, R.styleable.TextAppearance);
        checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026styleable.TextAppearance)");
        ColorStateList colorStateList = a
                .getColorStateList(R.styleable.TextAppearance_android_textColor);
        bulletColor = colorStateList != null ? colorStateList.getDefaultColor() : Color.BLACK;
        bulletTextSize = a.getDimensionPixelSize(
                R.styleable.TextAppearance_android_textSize,
                20
        );
        // Recycled once both attributes are read; the array must not be used after this.
        a.recycle();
        // A bullet resolved to black is drawn in the paint's current colour instead, because
        // hasColor stays false and drawLeadingMargin then leaves the colour alone.
        this.hasColor = bulletColor != Color.BLACK;

    }


    @Override
    public final int getLeadingMargin(boolean first) {
        // With the defaults this reserves 20 + 20 = 40 px on every line of the span, first or not.
        return bulletTextSize + indent;
    }

    @Override
    public final void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout
    ) {
        checkNotNullParameter(canvas, "canvas");
        checkNotNullParameter(paint, "paint");
        checkNotNullParameter(text, "text");
        checkNotNullParameter(layout, "layout");

        // Only the line that begins where this span begins gets a bullet; later wrapped lines keep
        // the margin but stay blank. The cast requires text to be Spanned.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            // Style, colour and text size are saved so that the paint, which is also used for the
            // text itself, is returned unchanged after the bullet is drawn.
            int previousColor = hasColor ? paint.getColor() : 0;
            float width = paint.getTextSize();
            if (hasColor) {
                paint.setColor(bulletColor);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(bulletTextSize);
            // Drawn at the margin position x on the line's baseline.
            canvas.drawText(String.valueOf(bulletChar), 0, 1, x, baseline, paint);
            if (hasColor) {
                paint.setColor(previousColor);
            }
            paint.setStyle(style);
            paint.setTextSize(width);
        }
    }
}
