package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns m() from the client. getStreamType maps true to "live" and false to "recording".
 */
public final class LiveCheck extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public LiveCheck(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        LiveCheck lc = new LiveCheck(continuation, this.player);
        lc.scope = obj;
        return lc;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveCheck) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.m();
    }
}
