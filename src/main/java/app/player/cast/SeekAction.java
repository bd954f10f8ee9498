package app.player.cast;

import lo.p_2;

import app.dispatch2.o_2;

/**
 * Wraps position in app.dispatch2.o_2 with 0 and null and sends it without any offset. Any
 * conversion has to happen before seekTo.
 */
public final class SeekAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;
    public final long position;

    public SeekAction(eo.d_2 continuation, PlayerCast playerCast, long j) {
        super(2, continuation);
        this.player = playerCast;
        this.position = j;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        SeekAction sa = new SeekAction(continuation, this.player, this.position);
        sa.scope = obj;
        return sa;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekAction) create(obj, (eo.d_2) obj2)).invokeSuspend(ao.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.player.remoteMediaClient.z(new o_2(this.position, 0, null));
    }
}
