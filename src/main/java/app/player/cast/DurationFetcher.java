package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns j() from the client as a boxed long, which getDurationMs reads as a Number. Only states
 * 5 and 6 trigger this call.
 */
public final class DurationFetcher extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public DurationFetcher(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        DurationFetcher df = new DurationFetcher(continuation, this.player);
        df.scope = obj;
        return df;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationFetcher) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return (long) this.player.remoteMediaClient.j();
    }
}
