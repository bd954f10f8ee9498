package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fills the player's shared seekingWindow in place, slot 0 from the live seekable range start and slot 1 from its end.
 * getBufferedRanges returns that same array, so its contents change with every fetch.
 */
public final class SeekingWindowFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public SeekingWindowFetcher(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SeekingWindowFetcher swf = new SeekingWindowFetcher(continuation, this.player);
        swf.scope = obj;
        return (Continuation) swf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekingWindowFetcher) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.player.seekingWindow[0] = this.player.remoteMediaClient.getApproximateLiveSeekableRangeStart();
        this.player.seekingWindow[1] = this.player.remoteMediaClient.getApproximateLiveSeekableRangeEnd();
        return Unit.INSTANCE;
    }
}
