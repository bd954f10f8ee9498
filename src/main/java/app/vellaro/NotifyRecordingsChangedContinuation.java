/*
 * Saves NpvrManager.notifyRecordingsChanged's state across a suspension: the owner, the last
 * result and a label. On resume it stores the result and sets the sign bit of label while keeping
 * the lower bits. It then calls notifyRecordingsChanged again with itself, so the owner can
 * continue from the state recorded in label.
 */
package app.vellaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.diamondcore.npvr.NpvrManager", f = "NpvrManager.kt", l = {709}, m = "notifyRecordingsChanged")
public final class NotifyRecordingsChangedContinuation extends ContinuationImpl {
    public final NpvrManager owner;
    public Object result;
    public int label;

    public NotifyRecordingsChangedContinuation(NpvrManager npvrManager, Continuation<? super NotifyRecordingsChangedContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.notifyRecordingsChanged((Continuation) this);
    }
}
