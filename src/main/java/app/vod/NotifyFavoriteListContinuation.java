/*
 * Stores the value a suspended call resumes with and re-enters
 * VodManager.notifyFavoriteListChanged with this object, so that method can read the outcome from
 * result and state.
 */
package app.vod;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for notifyFavoriteListChanged
@DebugMetadata(c = "com.alrelio.vf.core.VodManager", f = "VodManager.kt", l = 606, m = "notifyFavoriteListChanged")
public final class NotifyFavoriteListContinuation extends ContinuationImpl {
	public Object result;
	public int state;
	public final VodManager manager;

	public NotifyFavoriteListContinuation(VodManager vodManager, Continuation<? super NotifyFavoriteListContinuation> continuation) {
		super((Continuation) continuation);
		manager = vodManager;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		result = object;
		// The top bit of state is set before re-entry, alongside the stored result, and the method
		// reads both from this object.
		state |= Integer.MIN_VALUE;
		return VodManager.notifyFavoriteListChanged(manager, this);
	}
}
