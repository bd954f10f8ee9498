/*
 * Runs an action on the main thread once, right after a view's first draw. It pairs with
 * AttachStateListener, which installs it, and DrawOnceLayoutListener, which removes it on the next
 * layout.
 */
package util.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
   public final AtomicReference<View> viewRef;
   public final Runnable action;
   public final Handler handler = new Handler(Looper.getMainLooper());

   public OneShotDrawListener(View view, Runnable action) {
      this.viewRef = new AtomicReference<>(view);
      this.action = action;
   }

   @Override
   public void onDraw() {
      // Only the first draw is handled; the listener is detached on the next layout pass.
      View view = this.viewRef.getAndSet(null);
      if (view != null) {
         ViewTreeObserver vto = view.getViewTreeObserver();
         vto.addOnGlobalLayoutListener(new DrawOnceLayoutListener(this, view));
         // postAtFrontOfQueue puts the action ahead of messages already waiting on the main
         // looper.
         this.handler.postAtFrontOfQueue(this.action);
      }
   }
}
