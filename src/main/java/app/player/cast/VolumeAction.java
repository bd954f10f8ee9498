package app.player.cast;

import a9.o_2;

import lo.p_2;

import app.cast.media.u_2;

/**
 * The float volume is widened to double and this must run on the main thread. When J() is false,
 * the result comes from D() and no request is built.
 */
public final class VolumeAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;
    public final float volume;

    public VolumeAction(eo.d_2 continuation, PlayerCast playerCast, float f) {
        super(2, continuation);
        this.player = playerCast;
        this.volume = f;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        VolumeAction va = new VolumeAction(continuation, this.player, this.volume);
        va.scope = obj;
        return va;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeAction) create(obj, (eo.d_2) obj2)).invokeSuspend(ao.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        p8.g_2 client = this.player.remoteMediaClient;
        double level = this.volume;
        o_2.d("Must be called from the main thread.");
        x8.e_2 result;
        if (!client.J()) {
            result = p8.g_2.D();
        } else {
            u_2 request = new u_2(client, level);
            p8.g_2.K(request);
            result = request;
        }
        return result;
    }
}
