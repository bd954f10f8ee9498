/*
 * Holds the state of a suspended queryGoogleProductDetails call on a PayFragment so it can be
 * resumed. invokeSuspend keeps the delivered value in result, flags label, then calls
 * PayFragment.queryGoogleProductDetails again with this object, which continues from the step
 * recorded in label.
 */
package app.resources;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.purchase.PayFragment", f = "PayFragment.kt", l = {508}, m = "queryGoogleProductDetails")
public final class QueryGoogleProductDetailsContinuation extends ContinuationImpl {
    public final PayFragment $outer;
    // L$0 and L$1 keep two fragment references alive across the suspension so the resumed call can
    // restore them.
    public PayFragment L$0;
    public PayFragment L$1;
    public Object result;
    public int label;

    public QueryGoogleProductDetailsContinuation(PayFragment payFragment, Continuation<? super QueryGoogleProductDetailsContinuation> continuation) {
        super((Continuation) continuation);
        this.$outer = payFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PayFragment.queryGoogleProductDetails(this.$outer, this);
    }
}
