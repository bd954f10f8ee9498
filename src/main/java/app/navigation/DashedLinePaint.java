/*
 * Holds the drawing settings for a stroked, anti-aliased line: a normal color, a highlight color,
 * a Paint preset to the normal color, and a dash pattern. All sizes are given in dp and converted
 * once, at construction.
 */
package app.navigation;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.access.ui.DeviceViewUtils;
import de.blox.graphview.Node;

public final class DashedLinePaint {
    public final int color;
    public final DashPathEffect dashEffect;
    /**
     * Only stored here; the paint starts with color.
     */
    public final int highlightColor;
    public final Paint paint;

    public Node pathAnimator;

    public DashedLinePaint(Context context, int color, int highlightColor) {
        // The 3 dp width goes through DeviceViewUtils.dpToPx with the given context, so the
        // resulting pixel value depends on that context.
        float strokeWidth = DeviceViewUtils.dpToPx(context, 3.0f);
        this.color = color;
        this.highlightColor = highlightColor;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(color);
        this.paint = strokePaint;
        // The intervals are 8 dp drawn and then a 4 dp gap, with phase 0. The effect is kept in
        // its own field and is not attached to paint here.
        this.dashEffect = new DashPathEffect(new float[]{DeviceViewUtils.dpToPx(context, 8.0f), DeviceViewUtils.dpToPx(context, 4.0f)}, 0.0f);
    }
}
