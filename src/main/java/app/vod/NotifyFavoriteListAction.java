/*
 * A one-shot coroutine body that announces a change to the favorite list. It posts a
 * VodFavoriteListChangedEvent on the default EventBus and then sets VodManager.loadingState to a
 * new Event holding true. The body never suspends, so it finishes in a single pass.
 */
package app.vod;

import app.event.VodFavoriteListChangedEvent;
import app.ui2.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.vf.core.VodManager$notifyFavoriteListChanged$2", f = "VodManager.kt", l = {}, m = "invokeSuspend")
public final class NotifyFavoriteListAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public NotifyFavoriteListAction(Continuation<? super NotifyFavoriteListAction> continuation) {
		super(2, (Continuation) continuation);
	}

	@Override
	public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new NotifyFavoriteListAction((Continuation) continuation);
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
		// A fresh instance is built for each call and its body runs right away, so nothing is kept
		// between calls.
		NotifyFavoriteListAction action = new NotifyFavoriteListAction((Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		// If the incoming value carries a failure, it is rethrown here before either notification
		// is sent.
		kotlin.ResultKt.throwOnFailure(o);
		org.greenrobot.eventbus.EventBus.getDefault().post(new VodFavoriteListChangedEvent());
		VodManager.loadingState.setValue(new Event<>(true));
		return Unit.INSTANCE;
	}
}
