/*
 * Holds a count over a duration in some TimeUnit and converts it to events per second.
 */
package util.view;

import java.util.concurrent.TimeUnit;

public final class ValueRate {
   public long count;
   public long duration;
   public TimeUnit unit;

   public ValueRate(long count, long duration, TimeUnit unit) {
      this.count = count;
      this.duration = duration;
      this.unit = unit;
   }

   public double perSecond() {
      double rate;
      switch(this.unit) {
      case NANOSECONDS:
         // For sub-second units the count per unit is scaled up to one second: 30 over 500 ms
         // gives 30/500*1000 = 60.
         rate = (double)this.count / (double)this.duration * (double)TimeUnit.SECONDS.toNanos(1L);
         break;
      case MICROSECONDS:
         rate = (double)this.count / (double)this.duration * (double)TimeUnit.SECONDS.toMicros(1L);
         break;
      case MILLISECONDS:
         rate = (double)this.count / (double)this.duration * (double)TimeUnit.SECONDS.toMillis(1L);
         break;
      default:
         // Coarser units are first converted to whole seconds, so 120 over 2 MINUTES gives 120/120
         // = 1. The division is on doubles, so a zero duration yields Infinity or NaN rather than
         // an exception.
         rate = (double)this.count / (double)this.unit.toSeconds(this.duration);
      }

      return rate;
   }
}
