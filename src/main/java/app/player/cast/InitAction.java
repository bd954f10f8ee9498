package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Passes callback to w() and progressListener with 1000L to b(). It then applies the current
 * status at once, so the state is right before the first callback. ReleaseAction is its
 * counterpart.
 */
public final class InitAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public InitAction(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        InitAction ia = new InitAction(continuation, this.player);
        ia.scope = obj;
        return ia;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        p8.g_2 session = this.player.remoteMediaClient;
        session.w(this.player.callback);
        p8.g_2 session2 = this.player.remoteMediaClient;
        session2.b(this.player.progressListener, 1000L);
        PlayerCast.updateStatus(this.player);
        return o_2.a;
    }
}
