/*
 * Holds the state of a suspended doApplyCoupon call on a PayFragment so it can be picked up again.
 * invokeSuspend keeps the value it is resumed with, flags the label and calls
 * PayFragment.doApplyCoupon2 again with this object, which reads label to continue where it
 * stopped.
 */
package app.resources;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.purchase.PayFragment", f = "PayFragment.kt", l = {377}, m = "doApplyCoupon")
public final class DoApplyCouponContinuation extends ContinuationImpl {
    public final PayFragment $outer;
    // Fragment saved across the suspension so the resumed call can read it back instead of
    // recomputing it.
    public PayFragment L$0;
    public Object result;
    public int label;

    public DoApplyCouponContinuation(PayFragment payFragment, Continuation<? super DoApplyCouponContinuation> continuation) {
        super((Continuation) continuation);
        this.$outer = payFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PayFragment.doApplyCoupon2(this.$outer, this);
    }
}
