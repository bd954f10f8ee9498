/*
 * Schedules a FrameListener for the next display frame through Choreographer.
 */
package app.core2;

import android.annotation.TargetApi;
import android.view.Choreographer;

@TargetApi(16)
public final class ChoreographerScheduler extends FrameScheduler {
   /**
    * Choreographer.getInstance returns the constructing thread's instance and needs that thread to
    * have a Looper.
    */
   public final Choreographer choreographer = Choreographer.getInstance();

   @Override
   public final void schedule(FrameListener listener) {
      Choreographer choreographer = this.choreographer;
      // The adapter is made once per listener and cached, so repeat calls post the same callback
      // object.
      if (listener.frameCallback == null) {
      	 listener.frameCallback = new FrameCallbackAdapter(listener);
      }
      choreographer.postFrameCallback(listener.frameCallback);
   }
}
