/*
 * Suspend lambda that fetches the media track list of the cast client's current item, for the
 * subtitles setup. invoke asks create for a new copy bound to the receiver and continuation, then
 * runs invokeSuspend on that copy at once with Unit. Since invokeSuspend never suspends, the list,
 * or null, is returned directly to the caller rather than delivered through the continuation.
 */
package app.player.cast;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.google.android.gms.cast.MediaInfo;

@DebugMetadata(
   c = "com.alrelio.player.cast.PlayerCast$initSubtitlesTracks$$inlined$runBlockingMain$1",
   f = "PlayerCast.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SubtitlesTracksInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
  // Filled in by create from invoke's first argument and cast to CoroutineScope in invokeSuspend.
  public Object receiver;

  public final PlayerCast owner;

  public SubtitlesTracksInvoker(Continuation continuation, PlayerCast playerCast) {
    super(2, continuation);
    owner = playerCast;
  }

  @Override
  public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
    // Each run gets its own instance, so two concurrent runs do not share a receiver.
    SubtitlesTracksInvoker invoker = new SubtitlesTracksInvoker(continuation, this.owner);
    invoker.receiver = receiver;
    return (Continuation)invoker;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    return ((SubtitlesTracksInvoker)(Object)this.create(receiver, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed resume result is rethrown here; a successful one carries nothing used below.
    ResultKt.throwOnFailure(result);
    List tracks = null;
    CoroutineScope scope = (CoroutineScope)this.receiver;
    MediaInfo mediaInfo = owner.remoteMediaClient.getMediaInfo();
    // No media info on the client leaves the result null rather than empty.
    if (mediaInfo != null) {
      tracks = mediaInfo.getMediaTracks();
    }

    return tracks;
  }
}
