/*
 * Zero-argument function wrapper around another function that produces a pending cast
 * media-channel result; each invoke calls the wrapped provider again and returns what it gives,
 * without caching.
 */
package app.player.cast;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

public final class ResultProvider extends Lambda implements Function0 {
  public final Function0<PendingResult<RemoteMediaClient.MediaChannelResult>> provider;

  public ResultProvider(Function0<? extends PendingResult<RemoteMediaClient.MediaChannelResult>> provider) {
    super(0);
    this.provider = (Function0)provider;
  }

  @Override
  public final Object invoke() {
    return provider.invoke();
  }
}
