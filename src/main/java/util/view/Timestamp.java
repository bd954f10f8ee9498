/*
 * Captures one moment on three Android clocks in microseconds: wall time, elapsedRealtime (which
 * counts deep sleep) and uptime (which does not). It can be sent through a Parcel. reset refreshes
 * all three in place, and elapsedMicrosSince measures on the monotonic elapsedRealtime clock, so
 * wall-clock changes do not affect it.
 */
package util.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {
   public long wallTime;
   public long elapsedRealtime;
   public long uptime;

   public Timestamp() {
      // Millisecond sources are multiplied by 1000, so microsecond precision comes only from
      // elapsedRealtimeNanos.
      this(currentWallTimeMicros(), currentElapsedRealtimeMicros(), TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis()));
   }

   public Timestamp(long wallTime, long elapsedRealtime, long uptime) {
      this.wallTime = wallTime;
      this.elapsedRealtime = elapsedRealtime;
      this.uptime = uptime;
   }

   public void reset() {
      this.wallTime = currentWallTimeMicros();
      this.elapsedRealtime = currentElapsedRealtimeMicros();
      this.uptime = TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis());
   }

   public long elapsedMicrosSince() {
      Timestamp now = new Timestamp();
      // A new Timestamp is taken just to read the current elapsedRealtime; the wall and uptime
      // readings are not used.
      return now.elapsedRealtime - this.elapsedRealtime;
   }

   public static long currentElapsedRealtimeMicros() {
      // Nanoseconds are truncated, so 1,500,999 ns becomes 1500 µs.
      return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
   }

   public static long currentWallTimeMicros() {
      return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The write order wallTime, elapsedRealtime, uptime must match the reads in CREATOR.
      dest.writeLong(this.wallTime);
      dest.writeLong(this.elapsedRealtime);
      dest.writeLong(this.uptime);
   }

   public static final Creator<Timestamp> CREATOR;

   static {
      CREATOR = new Creator<Timestamp>() {
         @Override
         public Timestamp createFromParcel(Parcel p) {
            // Java evaluates arguments left to right, so the three reads land in the constructor's
            // parameter order.
            return new Timestamp(p.readLong(), p.readLong(), p.readLong());
         }

         @Override
         public Timestamp[] newArray(int size) {
            return new Timestamp[size];
         }
      };
   }
}
