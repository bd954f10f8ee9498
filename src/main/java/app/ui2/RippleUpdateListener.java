/*
 * Drives RippleView's expanding rings. On each frame of expandAnimator it stores the animated
 * value, which rises from 1.0 to maxScale, in progress. It then thins both ring strokes, grows
 * both arc rectangles around the center, and invalidates so that onDraw repaints.
 */
package app.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final RippleView rippleView;

	public RippleUpdateListener(RippleView rippleView) {
		this.rippleView = rippleView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		this.rippleView.progress = (Float) valueAnimator.getAnimatedValue();
		Objects.requireNonNull(this.rippleView);
		// With viewWidth 100 and maxScale 1.5, the inner stroke falls from 50 × 0.5 = 25 at
		// progress 1.0 to 0 at 1.5; viewWidth / 2 is integer division, so a width of 101 also
		// gives 50.
		this.rippleView.innerPaint.setStrokeWidth((this.rippleView.viewWidth / 2) * (this.rippleView.maxScale - this.rippleView.progress));
		this.rippleView.outerPaint.setStrokeWidth((this.rippleView.viewWidth / 3) * (this.rippleView.maxScale - this.rippleView.progress));

		// The half-width is viewWidth / (3 − maxScale) × progress: with viewWidth 100 it runs from
		// 66.7 to 100, while the outer rectangle adds spreadFactor 0.2 to the divisor and runs
		// from 58.8 to 88.2.
		this.rippleView.innerBounds.set(this.rippleView.centerX - ((this.rippleView.viewWidth / (3.0f - this.rippleView.maxScale)) * this.rippleView.progress), this.rippleView.centerY - ((this.rippleView.viewHeight / (3.0f - this.rippleView.maxScale)) * this.rippleView.progress), this.rippleView.centerX + ((this.rippleView.viewWidth / (3.0f - this.rippleView.maxScale)) * this.rippleView.progress), this.rippleView.centerY + ((this.rippleView.viewHeight / (3.0f - this.rippleView.maxScale)) * this.rippleView.progress));
		this.rippleView.outerBounds.set(this.rippleView.centerX - ((this.rippleView.viewWidth / ((3.0f - this.rippleView.maxScale) + this.rippleView.spreadFactor)) * this.rippleView.progress), this.rippleView.centerY - ((this.rippleView.viewHeight / ((3.0f - this.rippleView.maxScale) + this.rippleView.spreadFactor)) * this.rippleView.progress), this.rippleView.centerX + ((this.rippleView.viewWidth / ((3.0f - this.rippleView.maxScale) + this.rippleView.spreadFactor)) * this.rippleView.progress), this.rippleView.centerY + ((this.rippleView.viewHeight / ((3.0f - this.rippleView.maxScale) + this.rippleView.spreadFactor)) * this.rippleView.progress));
		this.rippleView.invalidate();
	}
}
