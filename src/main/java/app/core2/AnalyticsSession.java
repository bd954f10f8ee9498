/*
 * Holds one analytics session's values in public mutable fields. Every instance starts with the
 * same startTime, the clock reading taken when the class loads, and with sessionId 1. The other
 * fields keep Java defaults until set.
 */
package app.core2;

import com.google.android.gms.cast.internal.Logger;

public final class AnalyticsSession {
   public static final Logger LOGGER = new Logger("ApplicationAnalyticsSession");
   public static long START_TIME_MILLIS = 0;
   public String appId;
   public String versionName;
   public String receiverId;
   public int eventCount;
   public String deviceId;
   public long startTime;
   public int sessionId;
   public int sessionFlags;

   static {
      START_TIME_MILLIS = System.currentTimeMillis();
   }

   public AnalyticsSession() {
      this.startTime = START_TIME_MILLIS;
      this.sessionId = 1;
   }
}
