package app.player.cast;

import ao.o_2;

import java.util.ArrayList;
import java.util.List;

import lo.p_2;

import app.audio2.Track;

/**
 * Sends the ids of the given tracks to the client as one array. The ids keep the order in which
 * the tracks were listed.
 */
public final class SelectTracksAction extends go.i_2 implements p_2 {
    public Object scope;
    public final PlayerCast player;
    public final List tracks;

    public SelectTracksAction(eo.d_2 continuation, PlayerCast playerCast, List list) {
        super(2, continuation);
        this.player = playerCast;
        this.tracks = list;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        SelectTracksAction sta = new SelectTracksAction(continuation, this.player, this.tracks);
        sta.scope = obj;
        return sta;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectTracksAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);

        List<Long> trackIds = new ArrayList<>();
        for (Object track : this.tracks) {
            trackIds.add(((Track) track).getId());
        }

        // Negative ids stand for "no track" and are not sent
        List<Long> validIds = new ArrayList<>();
        for (Long id : trackIds) {
            if (id.longValue() >= 0L) {
                validIds.add(id);
            }
        }

        // For example, ids [3, -1, 11] send [3, 11], and a list holding only negative ids sends an
        // empty array.
        long[] idsArray = new long[validIds.size()];
        int i = 0;
        for (Long id : validIds) {
            idsArray[i] = id.longValue();
            i = i + 1;
        }

        return this.player.remoteMediaClient.A(idsArray);
    }
}
