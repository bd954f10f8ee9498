/*
 * Reads whether the client's current stream is live, as a one-step coroutine block that
 * PlayerCast.runBlockingMain runs on the main dispatcher. create and invoke follow the same
 * pattern as the other client blocks: each run gets a new instance bound to the same player.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Returns isLiveStream() from the client. getStreamType maps true to "live" and false to "recording".
 */
public final class LiveCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public LiveCheck(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LiveCheck lc = new LiveCheck(continuation, this.player);
        lc.scope = obj;
        return (Continuation) lc;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveCheck) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The primitive boolean is boxed as the block's Object result, and getStreamType unboxes
        // it with a cast.
        return this.player.remoteMediaClient.isLiveStream();
    }
}
