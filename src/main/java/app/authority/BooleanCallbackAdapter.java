/*
 * Adapts a typed Kotlin boolean callback to the raw Function1 shape by unboxing the argument and
 * forwarding it. The caller gets Unit back.
 */
package app.authority;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackAdapter extends Lambda implements
        Function1 {

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, since the cast and the unboxing both depend on
        // it.
        boolean booleanValue = (Boolean) value;
        this.callback.invoke(booleanValue);
        return Unit.INSTANCE;
    }

    public final Function1<Boolean,Unit> callback;

    public BooleanCallbackAdapter(Function1<? super Boolean,Unit>callback){
        super(1);
        this.callback = (Function1<Boolean,Unit>)callback;
    }

}
