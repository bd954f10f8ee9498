/*
 * Runs the supplied request factory on the main dispatcher and returns what it produces.
 * PlayerCast.retryWhenFail casts that to a PendingResult and attaches a RetryCallback, so every
 * attempt, first or retried, issues its request through this block.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Function0 requestFactory;

    public RetryAction(Continuation continuation, Function0 requestFactory) {
        super(2, continuation);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RetryAction ra = new RetryAction(continuation, this.requestFactory);
        ra.scope = obj;
        return (Continuation) ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The factory is called on each run, so every attempt makes a new client call.
        return this.requestFactory.invoke();
    }
}
