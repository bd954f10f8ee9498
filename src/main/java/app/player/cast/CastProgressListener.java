package app.player.cast;

import kotlin.jvm.internal.Intrinsics;
import app.cast.media.MediaSession;


public final class CastProgressListener implements MediaSession.ProgressCallback {
  public final PlayerCast owner;
  
  public CastProgressListener(PlayerCast playerCast) {
    this.owner = playerCast;
  }
  
  @Override
  public final void onProgress(long positionMs, long durationMs) {
    PlayerCast playerCast = owner;
    Intrinsics.checkNotNullParameter(playerCast, "this$0");
    playerCast.positionMs = positionMs;
    playerCast.durationMs = durationMs;
    playerCast.progressTracker.notifyChanged();
  }
}
