package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Registers callback and adds progressListener with a 1000 ms interval on the client. It then applies the current
 * status at once, so the state is right before the first callback. ReleaseAction is its
 * counterpart.
 */
public final class InitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public InitAction(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitAction ia = new InitAction(continuation, this.player);
        ia.scope = obj;
        return (Continuation) ia;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemoteMediaClient session = this.player.remoteMediaClient;
        session.registerCallback(this.player.callback);
        RemoteMediaClient session2 = this.player.remoteMediaClient;
        session2.addProgressListener(this.player.progressListener, 1000L);
        PlayerCast.updateStatus(this.player);
        return Unit.INSTANCE;
    }
}
