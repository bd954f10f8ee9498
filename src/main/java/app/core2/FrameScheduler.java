package app.core2;

public abstract class FrameScheduler {
   public static final DefaultScheduler DEFAULT_SCHEDULER = new DefaultScheduler();

   public abstract void schedule(FrameListener listener);
}
