package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * The float volume is widened to double and this must run on the main thread. Without a media
 * session the client answers with a failed result and no request is built.
 */
public final class VolumeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;
    public final float volume;

    public VolumeAction(Continuation continuation, PlayerCast playerCast, float f) {
        super(2, continuation);
        this.player = playerCast;
        this.volume = f;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        VolumeAction va = new VolumeAction(continuation, this.player, this.volume);
        va.scope = obj;
        return (Continuation) va;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemoteMediaClient client = this.player.remoteMediaClient;
        double level = this.volume;
        return client.setStreamVolume(level);
    }
}
