/*
 * Reads the client's approximate stream position as a one-step coroutine block run through
 * PlayerCast.runBlockingMain. PositionTracker.refresh reads it through getPosition and then shifts
 * it by seekOffset, the live window start or the section start.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Returns the approximate stream position as a boxed long, which getPosition reads as a Number. Only states
 * 5 and 6 trigger this call.
 */
public final class PositionFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public PositionFetcher(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PositionFetcher pf = new PositionFetcher(continuation, this.player);
        pf.scope = obj;
        return (Continuation) pf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositionFetcher) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The position is in milliseconds, the same unit the timeline's offsets and windows use.
        return this.player.remoteMediaClient.getApproximateStreamPosition();
    }
}
