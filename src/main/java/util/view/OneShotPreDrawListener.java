/*
 * Runs an action on the main thread once, just before a view's first draw, and unregisters itself
 * from inside the callback.
 */
package util.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final AtomicReference<View> viewRef;
   public final Runnable action;
   public final Handler handler = new Handler(Looper.getMainLooper());

   public OneShotPreDrawListener(View view, Runnable action) {
      this.viewRef = new AtomicReference<>(view);
      this.action = action;
   }

   @Override
   public boolean onPreDraw() {
      // getAndSet(null) lets only one call see the view, so repeated pre-draw passes post the
      // action once.
      View view = this.viewRef.getAndSet(null);
      if (view == null) {
         // Returning true lets every draw go ahead.
         return true;
      } else {
         ViewTreeObserver vto = view.getViewTreeObserver();
         vto.removeOnPreDrawListener(this);
         this.handler.post(this.action);
         return true;
      }
   }
}
