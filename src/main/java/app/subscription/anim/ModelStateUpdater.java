/*
 * A one-argument Kotlin function object that, when invoked on an animation state, stores the
 * captured model in it, sets target to null, and sets hasModel and changed to true.
 */
package app.subscription.anim;

import app.subscription.anim.model.Model;
import app.subscription.anim.state.AnimUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModelStateUpdater extends Lambda implements Function1<AnimUpdate.AnimState, Unit> {

    public final Model model;

    public ModelStateUpdater(Model model2) {
        // The arity of 1 matches the single AnimState parameter taken by invoke.
        super(1);
        this.model = model2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AnimUpdate.AnimState animState) {
        AnimUpdate.AnimState animState2 = animState;
        animState2.model = this.model;
        animState2.target = null;
        animState2.hasModel = true;
        animState2.changed = true;
        return Unit.INSTANCE;
    }
}
