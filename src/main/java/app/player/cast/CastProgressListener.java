/*
 * Copies each progress tick from the cast client into the owning PlayerCast's position and
 * duration fields (milliseconds), then refreshes its timeline so the shown progress follows the
 * receiver.
 */
package app.player.cast;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;


public final class CastProgressListener implements RemoteMediaClient.ProgressListener {
  public final PlayerCast owner;
  
  public CastProgressListener(PlayerCast playerCast) {
    this.owner = playerCast;
  }
  
  @Override
  public final void onProgressUpdated(long positionMs, long durationMs) {
    PlayerCast playerCast = owner;
    Intrinsics.checkNotNullParameter(playerCast, "this$0");
    playerCast.positionMs = positionMs;
    playerCast.durationMs = durationMs;
    playerCast.timeline.refresh();
  }
}
