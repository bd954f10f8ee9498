/*
 * Shared cubic Bezier easing curves from (0,0) to (1,1). Each create call takes the two control
 * points as x1, y1, x2, y2.
 */
package app.core2;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class Interpolators {
   public static final Interpolator EASE_OUT = PathInterpolatorCompat.create(0.0F, 0.0F, 0.2F, 1.0F);
   public static final Interpolator EASE_IN = PathInterpolatorCompat.create(0.4F, 0.0F, 1.0F, 1.0F);
   public static final Interpolator EASE_IN_OUT = PathInterpolatorCompat.create(0.4F, 0.0F, 0.2F, 1.0F);
}
