/*
 * Saves NpvrManager.refreshRecordings's state across a suspension. It holds L$0, L$1 and L$2 along
 * with the owner, the last result and a label. On resume it records the result and ORs the sign
 * bit into label, leaving the lower bits intact. It then re-enters refreshRecordings with the
 * value stored in L$2 and this frame.
 */
package app.vellaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.ArrayList;

@DebugMetadata(c = "com.alrelio.diamondcore.npvr.NpvrManager", f = "NpvrManager.kt", l = {150}, m = "refreshRecordings")
public final class RefreshRecordingsContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public NpvrManager L$1;
    public String L$2;
    public final NpvrManager owner;
    public Object result;
    public int label;

    public RefreshRecordingsContinuation(NpvrManager npvrManager, Continuation<? super RefreshRecordingsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = npvrManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The action saved in L$2 is handed back, since refreshRecordings takes it as a non-null
        // argument.
        return this.owner.refreshRecordings(this.L$2, this);
    }
}
