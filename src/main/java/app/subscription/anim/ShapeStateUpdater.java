/*
 * A one-argument function object that passes a captured size and then a captured shape to the
 * animation state's setters, each with the flag true. It then sets animate to false and does not
 * write the point fields.
 */
package app.subscription.anim;

import app.subscription.anim.model.Shape;
import app.subscription.anim.state.AnimUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShapeStateUpdater extends Lambda implements Function1<AnimUpdate.AnimState, Unit> {

    public final float size;

    public final Shape shape;

    public ShapeStateUpdater(float f, Shape shape2) {
        super(1);
        this.size = f;
        this.shape = shape2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AnimUpdate.AnimState animState) {
        AnimUpdate.AnimState animState2 = animState;
        animState2.setSize(this.size, true);
        animState2.setShape(this.shape, true);
        animState2.animate = false;
        return Unit.INSTANCE;
    }
}
