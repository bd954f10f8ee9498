/*
 * Keeps the resumed value and a flag for VodManager.streamStop and re-enters it with this object
 * when resumed.
 */
package app.vod;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for streamStop
@DebugMetadata(c = "com.alrelio.vf.core.VodManager", f = "VodManager.kt", l = 267, m = "streamStop")
public final class StreamStopContinuation extends ContinuationImpl {
	public Object result;
	public int state;
	public final VodManager manager;

	public StreamStopContinuation(VodManager vodManager, Continuation<? super StreamStopContinuation> continuation) {
		super((Continuation) continuation);
		manager = vodManager;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		state |= Integer.MIN_VALUE;
		// Both other arguments are null here, so streamStop must take what it needs from this
		// continuation.
		return VodManager.streamStop(manager, null, null, this);
	}
}
