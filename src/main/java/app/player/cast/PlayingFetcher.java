package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns p() from the client. isPlaying casts the result straight to boolean and passes it on
 * unchanged.
 */
public final class PlayingFetcher extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public PlayingFetcher(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        PlayingFetcher pf = new PlayingFetcher(continuation, this.player);
        pf.scope = obj;
        return pf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayingFetcher) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.p();
    }
}
