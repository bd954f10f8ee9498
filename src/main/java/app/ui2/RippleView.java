/*
 * Overlay view that show() adds at full size to the activity's content frame to play a burst of
 * dots around an anchor view. The first onDraw measures the anchor, works out its center in
 * overlay coordinates, attaches RippleUpdateListener and starts both animators; until then the
 * bounds are empty. Every draw paints rayCount short arcs on the inner and outer rectangles, then
 * a center dot sized by the fade animator's value. When the expand animation ends, the overlay
 * finds itself by tag and removes itself from the content frame.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.alrelio.diamondcore.ui.common.IconTextView;

import java.util.Random;

import timber.log.Timber;
import util.ViewsKt;

public final class RippleView extends View {
	/**
	 * Its only effect is writing alternating white and grey into the static palette; show() builds
	 * one before each RippleView, so palette is filled before the constructor reads it.
	 */
	public static final class ColorPalette {

		public ColorPalette() {
			RippleView.palette[0] = Color.parseColor("#FFFFFF");
			RippleView.palette[1] = Color.parseColor("#A0A0A0");
			RippleView.palette[2] = Color.parseColor("#FFFFFF");
			RippleView.palette[3] = Color.parseColor("#A0A0A0");
			RippleView.palette[4] = Color.parseColor("#FFFFFF");
			RippleView.palette[5] = Color.parseColor("#A0A0A0");
			RippleView.palette[6] = Color.parseColor("#FFFFFF");
			RippleView.palette[7] = Color.parseColor("#A0A0A0");
			RippleView.palette[8] = Color.parseColor("#FFFFFF");
			RippleView.palette[9] = Color.parseColor("#A0A0A0");
		}
	}

	public static int[] palette = new int[10];
	public int centerX;
	public int centerY;
	public int viewWidth;
	public int viewHeight;
	public float progress;
	public float spreadFactor;
	public int rayCount;
	public float angleOffset;
	public long expandDuration;
	public long fadeDuration;
	public float maxScale;
	public Paint innerPaint;
	public Paint outerPaint;
	public Paint centerPaint;
	public boolean randomColors;
	public ValueAnimator fadeAnimator;
	public ScaleAnimator expandAnimator;
	public View anchorView;
	public boolean started;
	public RectF innerBounds;
	public RectF outerBounds;
	public Random random;
	public float animatedFraction;
	public int innerColor;
	public int outerColor;

	public RippleView(Context context, View view, ColorPalette colorPalette) {
		super(context);
		this.innerColor = palette[0];
		this.outerColor = palette[1];
		this.randomColors = false;
		this.innerBounds = new RectF();
		this.outerBounds = new RectF();
		this.random = new Random();
		this.animatedFraction = 0.0f;
		this.started = false;
		this.spreadFactor = 0.2f;
		// The class-name tag is how the expand end listener finds the overlay to remove; if
		// several overlays are present, findViewWithTag returns the first one it meets.
		setTag(RippleView.class.getName());
		this.rayCount = 7;
		this.angleOffset = 20.0f;
		// This overrides the earlier false, so onDraw recolors each arc from palette on every
		// frame, and the zeroed innerColor and outerColor given to the paints are replaced before
		// anything is drawn.
		this.randomColors = true;
		this.maxScale = 1.5f;
		this.expandDuration = 1500L;
		this.fadeDuration = 200L;
		this.innerColor = 0;
		this.outerColor = 0;
		// Expands from 1.0 to 1.5 over 1500 ms after a 200 ms delay equal to fadeDuration, so with
		// both animators started together the expansion begins as the fade ends.
		this.expandAnimator = new ScaleAnimator(expandDuration, maxScale, fadeDuration);
		ValueAnimator.setFrameDelay(25L);
		anchorView = view;
		innerPaint = new Paint();
		innerPaint.setColor(outerColor);
		innerPaint.setStrokeWidth(20.0f);
		innerPaint.setStyle(Paint.Style.STROKE);
		innerPaint.setStrokeCap(Paint.Cap.ROUND);
		centerPaint = new Paint();
		centerPaint.setColor(-1);
		centerPaint.setStrokeWidth(20.0f);
		centerPaint.setStrokeCap(Paint.Cap.ROUND);
		outerPaint = new Paint();
		outerPaint.setColor(innerColor);
		outerPaint.setStrokeWidth(10.0f);
		outerPaint.setStyle(Paint.Style.STROKE);
		outerPaint.setStrokeCap(Paint.Cap.ROUND);
		// Runs from 0 to 1.1 over 200 ms; its value becomes animatedFraction, which sizes the
		// center dot.
		fadeAnimator = ValueAnimator.ofFloat(0, 1.1f);
		ValueAnimator.setFrameDelay(25L);
		fadeAnimator.setDuration(fadeDuration);
		fadeAnimator.setInterpolator(new DecelerateInterpolator());
		fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public final void onAnimationUpdate(ValueAnimator valueAnimator) {
				animatedFraction = (Float) valueAnimator.getAnimatedValue();
				invalidate();
			}
		});
		fadeAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public final void onAnimationCancel(Animator animator) {
			}

			@Override
			public final void onAnimationRepeat(Animator animator) {
			}

			@Override
			public final void onAnimationStart(Animator animator) {
			}

			// Resetting animatedFraction to 0 makes the next draw give both center paints zero
			// width.
			@Override
			public final void onAnimationEnd(Animator animator) {
				animatedFraction = 0.0f;
				invalidate();
			}
		});
		expandAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public final void onAnimationCancel(Animator animator) {
			}

			@Override
			public final void onAnimationRepeat(Animator animator) {
			}

			@Override
			public final void onAnimationStart(Animator animator) {
			}

			@Override
			public final void onAnimationEnd(Animator animator) {
				Activity findActivityFromView = ViewsKt.findActivityFromView(RippleView.this);
				if (findActivityFromView == null) {
					return;
				}
				ViewGroup viewGroup = (ViewGroup) findActivityFromView.findViewById(android.R.id.content);
				RippleView ripple = (RippleView) viewGroup.findViewWithTag(RippleView.class.getName());
				viewGroup.removeView(ripple);
			}
		});
	}

	/**
	 * Distance from the anchor's top in the window to the bottom of the chosen height: a height of
	 * 1080 and a top of 900 give 180.
	 */
	public final int computeVerticalOffset(Activity activity, View view, boolean useVisibleFrame) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int height = useVisibleFrame ? rect.height() : displayMetrics.heightPixels;
		int top = location[1];
		return height - top;
	}

	/**
	 * Reads the platform status_bar_height dimension; an identifier of 0 means it was not found
	 * and yields 0.
	 */
	public int getStatusBarHeight() {
		int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (identifier > 0) {
			return getResources().getDimensionPixelSize(identifier);
		}
		return 0;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < rayCount; i++) {
			RectF rectF = innerBounds;
			float f = i;
			// The progress term is multiplied by zero, so the angles stay fixed: with rayCount 7,
			// ray 1 sits at 360/7 + 1 ≈ 52.4 degrees, and a 0.1-degree sweep with round caps draws
			// a dot.
			float angle = (progress - 1.0f) * 0.0f + ((360.0f / rayCount * f) + 1.0f);
			Paint paint = innerPaint;
			if (randomColors) {
				paint.setColor(palette[random.nextInt(9)]);
			}
			canvas.drawArc(rectF, angle, 0.1f, false, paint);
		}
		for (int j = 0; j < rayCount; j++) {
			RectF rectF2 = outerBounds;
			// The outer ring uses the same spacing, shifted back by angleOffset, which is 20
			// degrees.
			float angle2 = (progress - 1.0f) * 0.0f + (((360.0f / rayCount) * j) + 1.0f - angleOffset);
			Paint paint2 = outerPaint;
			if (randomColors) {
				paint2.setColor(palette[random.nextInt(9)]);
			}
			canvas.drawArc(rectF2, angle2, 0.1f, false, paint2);
		}
		// innerPaint, just used for the arcs, is resized here for the center dot, and
		// RippleUpdateListener sets its arc width again on each expand frame. With viewWidth 100
		// and animatedFraction 1.1 this gives 100 × 1.1 × 1.3 = 143, and the white centerPaint at
		// 135 leaves a 4-pixel colored rim.
		innerPaint.setStrokeWidth(viewWidth * animatedFraction * (maxScale - spreadFactor));
		if (animatedFraction != 0.0f) {
			centerPaint.setStrokeWidth(((viewWidth * animatedFraction) * (maxScale - spreadFactor)) - 8.0f);
		} else {
			centerPaint.setStrokeWidth(0.0f);
		}
		canvas.drawPoint(centerX, centerY, innerPaint);
		canvas.drawPoint(centerX, centerY, centerPaint);
		// Everything below runs once, on the first draw; the started flag keeps later draws from
		// measuring again or restarting the animators.
		if (expandAnimator == null || started) {
			return;
		}
		started = true;
		View view = anchorView;
		viewWidth = view.getWidth();
		viewHeight = view.getHeight();
		Math.sqrt((viewHeight * viewHeight) + (viewWidth * viewWidth));
		int[] location = new int[2];
		view.getLocationInWindow(location);
		Rect rect = new Rect();
		Activity findActivityFromView = ViewsKt.findActivityFromView(view);
		// 512: window laid out without limits
		if ((findActivityFromView.getWindow().getAttributes().flags & 512) == 512) {
			findActivityFromView.getWindow().getDecorView().getLocalVisibleRect(rect);
		} else {
			findActivityFromView.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		}
		// Anchor center in the frame's coordinates: anchor x 300, width 100 and rect.left 0 give
		// 350.
		centerX = ((location[0] + (viewWidth / 2)) - rect.left);
		// Hidden or translucent navigation bar; fullscreen windows measure against the display height
		if ((findActivityFromView.getWindow().getDecorView().getSystemUiVisibility() & 2) == 2 || (findActivityFromView.getWindow().getAttributes().flags & 134217728) == 134217728) {
			if ((findActivityFromView.getWindow().getAttributes().flags & 1024) == 1024) {
				// rect.height minus the offset maps the anchor's top back into the frame, then
				// half the anchor's height is added: 1080 − 180 + 30 = 930 for a 60-pixel anchor.
				centerY = (((rect.height() - computeVerticalOffset(findActivityFromView, view, false)) + (viewHeight / 2)));
			} else {
				centerY = (((rect.height() - computeVerticalOffset(findActivityFromView, view, true)) + (viewHeight / 2)));
			}
		} else {
			centerY = (((rect.height() - computeVerticalOffset(findActivityFromView, view, true)) + (viewHeight / 2)));
		}
		// A labelled IconTextView has its center moved up by the label layout height and the
		// status bar height.
		if (view instanceof IconTextView) {
			IconTextView iconTextView = (IconTextView) view;
			if (iconTextView.getShowLabel()) {
				this.centerY -= iconTextView.getTextLayout().getHeight();
				this.centerY -= getStatusBarHeight();
			}
		}
		// The listener is attached only now, after viewWidth, viewHeight and the center are set,
		// because it reads them on every frame.
		expandAnimator.addUpdateListener(new RippleUpdateListener(this));
		expandAnimator.start();
		fadeAnimator.start();
	}

	/**
	 * Each call adds a new overlay; without an activity it logs an error and adds nothing.
	 */
	public static void show(View view) {
		Activity findActivityFromView = ViewsKt.findActivityFromView(view);
		if (findActivityFromView != null) {
			ViewGroup viewGroup = (ViewGroup) findActivityFromView.findViewById(android.R.id.content);
			viewGroup.addView(new RippleView(findActivityFromView, view, new ColorPalette()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			Object[] os = new Object[0];
			Timber.e("Please init.", os);
		}
	}
}
