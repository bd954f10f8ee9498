package app.player.cast;

import a9.o_2;

import lo.p_2;

/**
 * Counterpart of InitAction. It removes callback from the client's h when callback is non-null and
 * passes progressListener to x(). PlayerCast.release runs it after super.release.
 */
public final class ReleaseAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public ReleaseAction(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        ReleaseAction ra = new ReleaseAction(continuation, this.player);
        ra.scope = obj;
        return ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseAction) create(obj, (eo.d_2) obj2)).invokeSuspend(ao.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        p8.g_2 client = this.player.remoteMediaClient;
        CastCallback callback = this.player.callback;
        // Unregister the status callback; this has to happen on the main thread
        o_2.d("Must be called from the main thread.");
        if (callback != null) {
            client.h.remove(callback);
        }
        this.player.remoteMediaClient.x(this.player.progressListener);
        return ao.o_2.a;
    }
}
