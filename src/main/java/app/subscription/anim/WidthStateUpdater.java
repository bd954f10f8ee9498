/*
 * A one-argument function object that only passes its captured size to the animation state's
 * setSize with the flag true. It writes no other field of the state.
 */
package app.subscription.anim;

import app.subscription.anim.state.AnimUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidthStateUpdater extends Lambda implements Function1<AnimUpdate.AnimState, Unit> {

    public final float size;

    public WidthStateUpdater(float f) {
        super(1);
        this.size = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AnimUpdate.AnimState animState) {
        AnimUpdate.AnimState animState2 = animState;
        animState2.setSize(this.size, true);
        return Unit.INSTANCE;
    }
}
