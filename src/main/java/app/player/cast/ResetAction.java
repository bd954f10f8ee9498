package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Calls B() on the client. StopAction makes the same call, and only the state its caller sets
 * afterwards differs.
 */
public final class ResetAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public ResetAction(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        ResetAction ra = new ResetAction(continuation, this.player);
        ra.scope = obj;
        return ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.B();
    }
}
