/*
 * A one-argument function object that applies a captured size, then a captured shape, then a
 * captured point to an animation state. The size and shape go through the state's setters with the
 * flag true, and the coordinates are written directly.
 */
package app.subscription.anim;

import android.graphics.PointF;

import app.subscription.anim.model.Shape;
import app.subscription.anim.state.AnimUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShapePointStateUpdater extends Lambda implements Function1<AnimUpdate.AnimState, Unit> {

    public final float size;

    public final PointF point;

    public final Shape shape;

    public ShapePointStateUpdater(float f, Shape shape2, PointF pointF) {
        super(1);
        this.size = f;
        this.shape = shape2;
        this.point = pointF;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AnimUpdate.AnimState animState) {
        AnimUpdate.AnimState animState2 = animState;
        animState2.setSize(this.size, true);
        animState2.setShape(this.shape, true);
        // Unlike PointStateUpdater, this method does not write changed or animate itself. The
        // point is read by reference at invoke time.
        Float f = this.point.x;
        Float f2 = this.point.y;
        animState2.pointX = f;
        animState2.pointY = f2;
        return Unit.INSTANCE;
    }
}
