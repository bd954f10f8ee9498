/*
 * A decelerating float ValueAnimator from 1.0 to endValue, with duration and start delay fixed at
 * construction.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public final class ScaleAnimator extends ValueAnimator {

	public ScaleAnimator(long duration, float endValue, long startDelay) {
		setFloatValues(1.0f, endValue);
		setDuration(duration);
		setStartDelay(startDelay);
		setInterpolator(new DecelerateInterpolator());
	}
}
