/*
 * Holds the suspended state of the owner's validateReceipt call. It keeps no locals beyond the
 * resumed value and the label.
 */
package quametix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.alrelio.quametix.QuametixManager",
        f = "QuametixManager.kt",
        l = {377},
        m = "validateReceipt"
)
public final class ValidateReceiptContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final QuametixManager owner;

    public ValidateReceiptContinuation(QuametixManager owner, Continuation<? super ValidateReceiptContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters validateReceipt with null for both ordinary arguments and this object as
        // continuation, and returns whatever that call yields.
        Object outcome = this.owner.validateReceipt(null, null, this);
        return outcome;
    }
}
