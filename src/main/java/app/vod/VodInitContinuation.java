/*
 * A coroutine body that reports whether a product id is known for the given key. It first gets the
 * device uid, and if there is none it reports false. Otherwise it asks the API client for a
 * discovery for the key and uid, and then reports whether VodManager.pendingId, the field
 * DistributorSelectAction sets, is non-null at that moment.
 */
package app.vod;

import app.garvemex.GarveMex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.vf.core.VodManager$init$3", f = "VodManager.kt", l = {}, m = "invokeSuspend")
public final class VodInitContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final Function1<? super Boolean, Unit> callback;
	public final String key;

	@Override
	public final Object invokeSuspend(Object o) {
		kotlin.ResultKt.throwOnFailure(o);
		String uid = VodManager.INSTANCE.getDeviceUid();
		if (uid == null) {
			callback.invoke(false);
		} else {
			GarveMex api = VodManager.apiClient;
			if (api != null) {
				// With no API client the request is skipped, but the callback below still runs.
				api.getDiscovery(key, uid);
			}
			// The getDiscovery return value is not used; the answer depends only on pendingId,
			// which may still hold a value from an earlier discovery.
			callback.invoke(VodManager.pendingId != null);
		}
		return Unit.INSTANCE;
	}

	public VodInitContinuation(Function1<? super Boolean, Unit> function1, String s, Continuation<? super VodInitContinuation> continuation) {
		super(2, (Continuation) continuation);
		callback = function1;
		key = s;
	}

	@Override
	public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
		// The callback and key are copied into each new instance, so every run reports to the same
		// listener for the same key.
		return (Continuation<Unit>) (Continuation) new VodInitContinuation(callback, key, (Continuation) continuation);
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
		// invoke goes through create so the callback and key carry over, then runs the body at
		// once and returns Unit.
		VodInitContinuation action = (VodInitContinuation) (Object) create(coroutineScope, continuation);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}
}
