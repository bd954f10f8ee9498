package app.player.cast;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.cast.api.PendingOperation;

import app.cast.media.MediaSession;

/**
 * Wraps a provider as a zero-argument lambda. Each invoke calls the provider again, and nothing is
 * cached.
 */
public final class ResultProvider extends Lambda implements Function0 {
  public final Function0<PendingOperation<MediaSession.Session>> provider;

  public ResultProvider(Function0<? extends PendingOperation<MediaSession.Session>> provider) {
    super(0);
    this.provider = (Function0)provider;
  }

  @Override
  public final Object invoke() {
    return provider.invoke();
  }
}
