package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Returns status.I, or null when h() returns null. updateSelectedTracks treats null as nothing
 * selected and clears both selections.
 */
public final class SelectedTracksFetcher extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;

    public SelectedTracksFetcher(eo.d_2 continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        SelectedTracksFetcher stf = new SelectedTracksFetcher(continuation, this.player);
        stf.scope = obj;
        return stf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectedTracksFetcher) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        n8.p_2 status = this.player.remoteMediaClient.h();
        return status != null ? status.I : null;
    }
}
