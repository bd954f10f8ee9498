/*
 * Coroutine block that posts a NotifyRecordingsChangedEvent on the default EventBus. invoke
 * receives a scope and a continuation, builds a fresh instance and runs its body directly with
 * Unit. invokeSuspend first rethrows a failed result, then posts the event and returns Unit
 * without suspending. create gives the coroutine machinery a new instance bound to the given
 * continuation.
 */
package app.vellaro;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.diamondcore.npvr.NpvrManager$notifyRecordingsChanged$2", f = "NpvrManager.kt", l = {}, m = "invokeSuspend")
public final class NotifyRecordingsChangedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        NotifyRecordingsChangedAction action = new NotifyRecordingsChangedAction(continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs on the calling thread, so the event has been posted before invoke returns.
        // The body's return value is discarded in favour of Unit.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyRecordingsChangedEvent());
        return Unit.INSTANCE;
    }

    public NotifyRecordingsChangedAction(Continuation<? super NotifyRecordingsChangedAction> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new NotifyRecordingsChangedAction((Continuation) continuation);
    }
}
