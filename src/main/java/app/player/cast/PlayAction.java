package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns t() from the client unchanged. play() discards the returned value, so the result goes
 * nowhere.
 */
public final class PlayAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public PlayAction(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        PlayAction pa = new PlayAction(continuation, this.player);
        pa.scope = obj;
        return pa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.t();
    }
}
