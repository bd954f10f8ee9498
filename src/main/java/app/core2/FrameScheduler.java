/*
 * An abstract way to post a FrameListener; the shared default schedules through Choreographer.
 */
package app.core2;

public abstract class FrameScheduler {
   public static final FrameScheduler DEFAULT_SCHEDULER = new ChoreographerScheduler();

   public abstract void schedule(FrameListener listener);
}
