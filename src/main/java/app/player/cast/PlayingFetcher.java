/*
 * Asks the client whether media is playing, as a one-step coroutine block run through
 * PlayerCast.runBlockingMain. Unlike getDuration and getPosition, isPlaying makes this query in
 * every state and has no stored fallback.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Returns isPlaying() from the client. isPlaying casts the result straight to boolean and passes it on
 * unchanged.
 */
public final class PlayingFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public PlayingFetcher(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Binds the new instance to the same player, so each runBlockingMain call works on a fresh
        // block.
        PlayingFetcher pf = new PlayingFetcher(continuation, this.player);
        pf.scope = obj;
        return (Continuation) pf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayingFetcher) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.player.remoteMediaClient.isPlaying();
    }
}
