/*
 * Sends one seek request to the client as a coroutine block. create copies position along with the
 * player, so the value given to PlayerCast.seekTo, or to setStartPosition, which forwards to it,
 * is the value sent.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.cast.MediaSeekOptions;

/**
 * Wraps position in MediaSeekOptions and sends it without any offset. Any
 * conversion has to happen before seekTo.
 */
public final class SeekAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;
    public final long position;

    public SeekAction(Continuation continuation, PlayerCast playerCast, long j) {
        super(2, continuation);
        this.player = playerCast;
        this.position = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SeekAction sa = new SeekAction(continuation, this.player, this.position);
        sa.scope = obj;
        return (Continuation) sa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Every option except the position keeps the builder's default. The returned PendingResult
        // goes back to seekTo, which discards it.
        return this.player.remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(this.position).build());
    }
}
