/*
 * Stops playback on the client as a one-step coroutine block. PlayerCast.stop runs it and then
 * sets state 7; unlike clearState, it leaves mediaLoaded unchanged.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Same client call, stop(), as ResetAction. stop() then sets state 7, where reset sets state 1.
 */
public final class StopAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public StopAction(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Binds the new instance to the same player, so each runBlockingMain call works on a fresh
        // block.
        StopAction sa = new StopAction(continuation, this.player);
        sa.scope = obj;
        return (Continuation) sa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.player.remoteMediaClient.stop();
    }
}
