/*
 * Draws a run of text over a filled and outlined rounded rectangle styled from theme attributes.
 * The constructor reads the text appearance, colors, stroke width, padding, radius and baseline
 * flag once into paints and fields. getSize reports the padded width to the layout. draw measures
 * the text bounds, places the rectangle around them, paints the fill and then the stroke, and
 * draws the text on top. Both methods first apply the text appearance to the paint, so measuring
 * and drawing use the same font settings.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.text.style.TextAppearanceSpan;

import kotlin.math.MathKt;
import app.resources4.StyleIds;
import com.alrelio.diamondcore.R;

public final class RoundedBackgroundSpan extends ReplacementSpan {
  public final TextAppearanceSpan textAppearance;
  /**
   * Created without anti-aliasing, unlike the stroke paint.
   */
  public final Paint fillPaint;
  public final Paint strokePaint;
  /**
   * Reused across draw calls; each draw overwrites its bounds.
   */
  public final RectF backgroundRect;

  /**
   * When true, descent counts as 0, so the text sits on the line's baseline; when false, the text
   * and the box top are lifted by the paint's descent.
   */
  public final boolean baselineAligned;
  public final float horizontalPadding;
  public final float verticalPadding;
  public final float radius;

  public RoundedBackgroundSpan(@org.jetbrains.annotations.NotNull Context context, int textAppearanceRef) {

    super();

    fillPaint = new Paint();
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundRect = new RectF();

    @org.jetbrains.annotations.NotNull
    TypedArray ta = context.getTheme().obtainStyledAttributes(textAppearanceRef, R.styleable.TextAppearanceBackgroundSpan);
    Intrinsics.checkNotNullExpressionValue(ta, "context.theme.obtainStyl…AppearanceBackgroundSpan)");

    // Falls back to the AppCompat text appearance when the attribute is missing; unset colors
    // default to 0, which is fully transparent, and unset dimensions default to 0.
    textAppearance = new TextAppearanceSpan(context, ta.getResourceId(R.styleable.TextAppearanceBackgroundSpan_textAppearance, StyleIds.TextAppearance_AppCompat));
    final int backgroundColor = ta.getColor(R.styleable.TextAppearanceBackgroundSpan_backgroundColor,0);
    final int strokeColor = ta.getColor(R.styleable.TextAppearanceBackgroundSpan_strokeColor,0);
    final float strokeWidth = ta.getDimension(R.styleable.TextAppearanceBackgroundSpan_strokeWidth,0.0f);
    baselineAligned = ta.getBoolean(R.styleable.TextAppearanceBackgroundSpan_alignTextBaseline, false);
    horizontalPadding = ta.getDimension(R.styleable.TextAppearanceBackgroundSpan_horizontalPadding, 0.0f);
    verticalPadding = ta.getDimension(R.styleable.TextAppearanceBackgroundSpan_verticalPadding, 0.0f);
    radius = ta.getDimension(R.styleable.TextAppearanceBackgroundSpan_radius, 0.0f);

    // Recycled only after every attribute has been read, since a recycled TypedArray must not be
    // read again.
    ta.recycle();

    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(backgroundColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(strokeColor);
    strokePaint.setStrokeWidth(strokeWidth);
  }

  @Override
  public void draw(@org.jetbrains.annotations.NotNull Canvas canvas, @org.jetbrains.annotations.NotNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @org.jetbrains.annotations.NotNull Paint paint) {

    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(paint, "paint");

    final Rect textBounds = new Rect();

    // Paints that are not TextPaint are used as given, without the span's text appearance.
    if (paint instanceof TextPaint) {
      final TextPaint tp = (TextPaint) paint;
      updateMeasureState(tp);
      updateDrawState(tp);
    }

    paint.getTextBounds(text.toString(), start, end, textBounds);

    final float descent = (baselineAligned) ? 0 : paint.descent();

    // The padding terms combine to a single verticalPadding above the text. Example: y 50, height
    // 20, descent 5 and padding 4 give top 21 and bottom 54.
    final float top_ = (float) y - textBounds.height() - descent - (2 * verticalPadding) + verticalPadding;
    final float left = x;
    // Width adds padding on both sides plus 2 more pixels; x 10, width 100 and padding 8 give
    // right 128.
    final float right = x + (float) textBounds.width() + (2 * horizontalPadding) + 2;
    final float bottom_ = (float) y + verticalPadding;
    backgroundRect.set(left, top_, right, bottom_);

    // Fill goes first so the outline stays visible on top of it.
    canvas.drawRoundRect(backgroundRect, radius, radius, fillPaint);
    canvas.drawRoundRect(backgroundRect, radius, radius, strokePaint);

    final float textX = x + horizontalPadding;
    // The padding terms cancel, so the text baseline is y minus descent.
    final float textY = (float) y - descent - verticalPadding + verticalPadding;

    canvas.drawText(text, start, end, textX, textY, paint);
  }

  @Override
  public int getSize(@org.jetbrains.annotations.NotNull Paint paint, @org.jetbrains.annotations.NotNull CharSequence text, int start, int end, @org.jetbrains.annotations.Nullable Paint.FontMetricsInt fm) {

    Intrinsics.checkNotNullParameter(paint, "paint");
    Intrinsics.checkNotNullParameter(text, "text");

    if (paint instanceof TextPaint) {
      final TextPaint tp = (TextPaint) paint;
      updateMeasureState(tp);
      updateDrawState(tp);
    }
    final float measureText = paint.measureText(text, start, end);
    // The width is the text width plus padding on both sides. For example, 100.4 + 2 × 8 = 116.4,
    // rounded with MathKt.roundToInt.
    return MathKt.roundToInt(2 * horizontalPadding + measureText);
  }

  @Override
  public void updateDrawState(@org.jetbrains.annotations.NotNull TextPaint ds) {

    Intrinsics.checkNotNullParameter(ds, "ds");
    super.updateDrawState(ds);
    // The text appearance is applied after the base update, so its color and style override the
    // incoming paint's.
    textAppearance.updateDrawState(ds);
  }

  @Override
  public void updateMeasureState(@org.jetbrains.annotations.NotNull TextPaint p) {

    Intrinsics.checkNotNullParameter(p, "p");
    super.updateMeasureState(p);
    // Size and typeface from the text appearance are applied after the base update, so
    // measurements reflect them.
    textAppearance.updateMeasureState(p);
  }
}
