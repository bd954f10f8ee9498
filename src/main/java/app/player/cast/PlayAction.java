/*
 * Sends a play request to the client as a one-step coroutine block. PlayerCast.play runs it
 * through runBlockingMain and waits only until the request is issued. The player state changes
 * later, when the client's status update reaches updateStatus.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Returns the result of the client's play() unchanged. play() discards the returned value, so the result goes
 * nowhere.
 */
public final class PlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public PlayAction(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Binds the new instance to the same player, so each runBlockingMain call works on a fresh
        // block.
        PlayAction pa = new PlayAction(continuation, this.player);
        pa.scope = obj;
        return (Continuation) pa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.player.remoteMediaClient.play();
    }
}
