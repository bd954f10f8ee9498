/*
 * A pending result with no ApiClient. For a given Status, its result is that same Status cast to
 * R, not wrapped or copied.
 */
package app.core2;

import app.api.ApiClient;
import app.api.ApiResult;
import app.cast.ConnectedSession;
import logging.Logger2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult<R extends ApiResult> extends BasePendingResult<R> {
   public StatusPendingResult() {
      super((ApiClient) null);
   }

   @Override
   public final R f(Status status) {
      Logger2 logger = ConnectedSession.LOGGER;
      return (R) status;
   }
}
