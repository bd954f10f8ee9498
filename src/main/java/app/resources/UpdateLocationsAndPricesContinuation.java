/*
 * Holds the state of a suspended updateLocationsAndPrices call on a PayChoiceStepFragmentTV so it
 * can be resumed. invokeSuspend stores the resume value, flags label and calls the static
 * updateLocationsAndPrices again with this object, which continues from the step in label.
 */
package app.resources;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * The two entries in l mean the function can suspend at two points, and label tells which one the
 * resumed call returns to.
 */
@DebugMetadata(c = "com.alrelio.purchase.PayChoiceStepFragmentTV", f = "PayChoiceStepFragmentTV.kt", l = {160, 163}, m = "updateLocationsAndPrices")
public final class UpdateLocationsAndPricesContinuation extends ContinuationImpl {
    public final PayChoiceStepFragmentTV $outer;
    public PayChoiceStepFragmentTV L$0;
    public PayChoiceStepFragmentTV L$1;
    public Object result;
    public int label;

    public UpdateLocationsAndPricesContinuation(PayChoiceStepFragmentTV fragment, Continuation<? super UpdateLocationsAndPricesContinuation> continuation) {
        super((Continuation) continuation);
        this.$outer = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PayChoiceStepFragmentTV.updateLocationsAndPrices(this.$outer, this);
    }
}
