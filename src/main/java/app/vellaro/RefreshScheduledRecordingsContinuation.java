/*
 * Saves NpvrManager.refreshScheduledRecordings's state between suspensions. It holds L$0 and I$0
 * along with the owner, the last result and a label. Resuming stores the result and sets the sign
 * bit of label while keeping its other bits. It then calls refreshScheduledRecordings with this
 * frame, so the method picks up from the recorded state.
 */
package app.vellaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.diamondcore.npvr.NpvrManager", f = "NpvrManager.kt", l = {123, 131}, m = "refreshScheduledRecordings")
public final class RefreshScheduledRecordingsContinuation extends ContinuationImpl {
    public NpvrManager L$0;
    public int I$0;
    public final NpvrManager owner;
    public Object result;
    public int label;

    public RefreshScheduledRecordingsContinuation(NpvrManager npvrManager, Continuation<? super RefreshScheduledRecordingsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshScheduledRecordings((Continuation) this);
    }
}
