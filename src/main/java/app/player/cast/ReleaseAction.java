package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Counterpart of InitAction. It unregisters callback from the client when callback is non-null and
 * removes progressListener. PlayerCast.release runs it after super.release.
 */
public final class ReleaseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public ReleaseAction(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReleaseAction ra = new ReleaseAction(continuation, this.player);
        ra.scope = obj;
        return (Continuation) ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemoteMediaClient client = this.player.remoteMediaClient;
        CastCallback callback = this.player.callback;
        // Unregister the status callback; the client checks that this runs on the main thread
        if (callback != null) {
            client.unregisterCallback(callback);
        }
        this.player.remoteMediaClient.removeProgressListener(this.player.progressListener);
        return Unit.INSTANCE;
    }
}
