/*
 * Builders for SessionInfo. Both constructors start from the shared default instance, and the
 * marker argument is ignored.
 */
package app.core2;

import app.common.BuilderMarker;

public final class SessionInfoBuilder extends AbstractMessageBuilder<SessionInfo, SessionInfoBuilder> {
   public SessionInfoBuilder() {
      super(SessionInfo.getDefaultInstance());
   }

   public SessionInfoBuilder(BuilderMarker marker) {
      super(SessionInfo.getDefaultInstance());
   }
}
