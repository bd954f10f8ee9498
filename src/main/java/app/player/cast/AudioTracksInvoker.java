/*
 * Suspend lambda that reads the media tracks of the item the cast client currently holds. Callers
 * go through invoke, which uses create to build a fresh copy bound to the given receiver and
 * continuation, then runs invokeSuspend on it right away with Unit. invokeSuspend has no
 * suspension point, so the track list, or null, comes back as the direct return value and not
 * through the continuation.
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
   c = "com.alrelio.player.cast.PlayerCast$initAudioTracks$$inlined$runBlockingMain$1",
   f = "PlayerCast.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AudioTracksInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
  // Set by create from the first argument of invoke; invokeSuspend reads it as the CoroutineScope.
  public Object receiver;

  public final PlayerCast owner;

  public AudioTracksInvoker(Continuation continuation, PlayerCast playerCast) {
    super(2, continuation);
    owner = playerCast;
  }

  @Override
  public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
    // A new instance per call, so receiver state is not shared between two runs of the same
    // lambda.
    AudioTracksInvoker invoker = new AudioTracksInvoker(continuation, this.owner);
    invoker.receiver = receiver;
    return (Continuation)invoker;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    return ((AudioTracksInvoker)(Object)this.create(receiver, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed result holds a failure; otherwise the input is ignored.
    ResultKt.throwOnFailure(result);
    List tracks = null;
    CoroutineScope scope = (CoroutineScope)this.receiver;
    MediaInfo mediaInfo =  owner.remoteMediaClient.getMediaInfo();
    // With no media info on the client the result stays null, not an empty list.
    if (mediaInfo != null) {
      tracks = mediaInfo.getMediaTracks();
    }

    return tracks;
  }
}
