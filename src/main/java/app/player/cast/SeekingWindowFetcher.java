package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Fills the player's shared seekingWindow in place, slot 0 from d() and slot 1 from c().
 * getLiveSeekingWindow returns that same array, so its contents change with every fetch.
 */
public final class SeekingWindowFetcher extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public SeekingWindowFetcher(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        SeekingWindowFetcher swf = new SeekingWindowFetcher(continuation, this.player);
        swf.scope = obj;
        return swf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekingWindowFetcher) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        this.player.seekingWindow[0] = this.player.remoteMediaClient.d();
        this.player.seekingWindow[1] = this.player.remoteMediaClient.c();
        return o_2.a;
    }
}
