/*
 * Reads the ids of the tracks the client currently reports active, as a one-step coroutine block
 * that PlayerCast.updateSelectedTracks runs. The ids are matched there against the cached audio
 * and text track lists.
 */
package app.player.cast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.cast.MediaStatus;

/**
 * Returns status.getActiveTrackIds(), or null when there is no media status. updateSelectedTracks treats null as nothing
 * selected and clears both selections.
 */
public final class SelectedTracksFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerCast player;

    public SelectedTracksFetcher(Continuation continuation, PlayerCast playerCast) {
        super(2, continuation);
        this.player = playerCast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SelectedTracksFetcher stf = new SelectedTracksFetcher(continuation, this.player);
        stf.scope = obj;
        return (Continuation) stf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectedTracksFetcher) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaStatus status = this.player.remoteMediaClient.getMediaStatus();
        // Whatever getActiveTrackIds returns, null included, is passed through, and
        // updateSelectedTracks treats null the same way as a missing status.
        return status != null ? status.getActiveTrackIds() : null;
    }
}
