package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns e() from the client as a boxed long, which getPositionMs reads as a Number. Only states
 * 5 and 6 trigger this call.
 */
public final class PositionFetcher extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public PositionFetcher(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        PositionFetcher pf = new PositionFetcher(continuation, this.player);
        pf.scope = obj;
        return pf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositionFetcher) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return (long) this.player.remoteMediaClient.e();
    }
}
