/*
 * A message type with name and label strings, both starting empty. Its single default instance is
 * built and registered at class load, and newBuilder starts a builder from it. The static setName
 * is the only code here that changes a field.
 */
package app.core2;

import app.common.BuilderMarker;

import java.util.Objects;

public final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfoBuilder> implements DefaultInstanceProvider {
	
   private static final SessionInfo DEFAULT_INSTANCE;
   private int bitField;
   private String name = "";
   private String label = "";

   static {
      SessionInfo info = new SessionInfo();
      DEFAULT_INSTANCE = info;
      GeneratedMessageLite.registerDefaultInstance(SessionInfo.class, info);
   }

   public static SessionInfoBuilder newBuilder() {
      return (SessionInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SessionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Request 4 returns a new SessionInfo, 5 a builder and 6 the default. Request 2 and unlisted
      // numbers give null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
         	Object[] objects = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SessionInfo();
         case 4:
            return new SessionInfoBuilder((BuilderMarker)null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static void setName(SessionInfo info, String value) {
      // A null value throws before anything changes, so info is left untouched. Otherwise the
      // lowest bit of bitField is set together with name.
      Objects.requireNonNull(value);
      info.bitField |= 1;
      info.name = value;
   }
}
