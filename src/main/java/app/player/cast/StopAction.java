package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Same client call B() as ResetAction. stop() then sets state 7, where reset sets state 1.
 */
public final class StopAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public StopAction(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        StopAction sa = new StopAction(continuation, this.player);
        sa.scope = obj;
        return sa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.B();
    }
}
