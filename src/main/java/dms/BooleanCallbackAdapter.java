/*
 * Adapts a Kotlin callback that takes a Boolean into a raw Function1: invoke unboxes the incoming
 * Object to boolean, forwards it and returns Unit.
 */
package dms;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackAdapter extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> $callback;

    public BooleanCallbackAdapter(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.$callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object value) {
        // The unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // argument.
        boolean booleanValue = (Boolean) value;
        this.$callback.invoke(booleanValue);
        return Unit.INSTANCE;
    }
}
