/*
 * Pushes a track selection to the client. Each Track becomes its id, negative ids are dropped, and
 * the rest are sent in list order as the complete set of active track ids.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;

import app.audio2.Track;

/**
 * Built by PlayerCast.selectTracks after it has already updated the cached selections.
 */
public final class SelectTracksAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;
    public final List tracks;

    public SelectTracksAction(Continuation continuation, PlayerCast playerCast, List list) {
        super(2, continuation);
        this.player = playerCast;
        this.tracks = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SelectTracksAction sta = new SelectTracksAction(continuation, this.player, this.tracks);
        sta.scope = obj;
        return (Continuation) sta;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectTracksAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        List<Long> trackIds = new ArrayList<>();
        for (Object track : this.tracks) {
            trackIds.add(((Track) track).getId());
        }

        // Negative ids stand for "no track" and are not sent
        List<Long> validIds = new ArrayList<>();
        for (Long id : trackIds) {
            // Example: tracks with ids 3 and -1, the "off" entry getSubtitleTracks prepends, send
            // [3], which leaves no text track active.
            if (id.longValue() >= 0L) {
                validIds.add(id);
            }
        }

        long[] idsArray = new long[validIds.size()];
        int i = 0;
        for (Long id : validIds) {
            idsArray[i] = id.longValue();
            i = i + 1;
        }

        // The array replaces the whole active set, so an empty array asks the client to deactivate
        // every track.
        return this.player.remoteMediaClient.setActiveMediaTracks(idsArray);
    }
}
