/*
 * Holds the resumed value and a state flag for VodManager.streamStart and calls it again with this
 * object when resumed.
 */
package app.vod;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for streamStart
@DebugMetadata(c = "com.alrelio.vf.core.VodManager", f = "VodManager.kt", l = 261, m = "streamStart")
public final class StreamStartContinuation extends ContinuationImpl {
	public Object result;
	public int state;
	public final VodManager manager;

	public StreamStartContinuation(VodManager vodManager, Continuation<? super StreamStartContinuation> continuation) {
		super((Continuation) continuation);
		manager = vodManager;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		state |= Integer.MIN_VALUE;
		// Both other arguments are null on re-entry, so anything streamStart needs when it resumes
		// must come from this continuation.
		return VodManager.streamStart(manager, null, null, this);
	}
}
