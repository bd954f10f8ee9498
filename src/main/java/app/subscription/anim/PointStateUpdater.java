/*
 * A one-argument function object that writes a captured size and point into an animation state. It
 * passes the size to setSize with the flag true, copies the point's x and y into pointX and
 * pointY, sets changed to true and sets animate to false.
 */
package app.subscription.anim;

import android.graphics.PointF;

import app.subscription.anim.state.AnimUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PointStateUpdater extends Lambda implements Function1<AnimUpdate.AnimState, Unit> {

    public final float size;

    public final PointF point;

    public PointStateUpdater(float f, PointF pointF) {
        super(1);
        this.size = f;
        this.point = pointF;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AnimUpdate.AnimState animState) {
        AnimUpdate.AnimState animState2 = animState;
        animState2.setSize(this.size, true);
        // The PointF is kept by reference and read only here, so any change made to it after
        // construction is what gets applied.
        Float f = this.point.x;
        Float f2 = this.point.y;
        animState2.pointX = f;
        animState2.pointY = f2;
        animState2.changed = true;
        animState2.animate = false;
        return Unit.INSTANCE;
    }
}
