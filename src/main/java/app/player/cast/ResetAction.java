/*
 * Stops playback on the client as a one-step coroutine block. PlayerCast.clearState clears
 * mediaLoaded before running it and sets state 1 after it, so the next client state 2 sends the
 * handler message again.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Calls stop() on the client. StopAction makes the same call, and only the state its caller sets
 * afterwards differs.
 */
public final class ResetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public ResetAction(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResetAction ra = new ResetAction(continuation, this.player);
        ra.scope = obj;
        return (Continuation) ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The PendingResult from stop() becomes the block's result, and clearState discards it.
        return this.player.remoteMediaClient.stop();
    }
}
