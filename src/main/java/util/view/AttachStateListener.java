/*
 * Waits until a view is attached to a window, then registers a OneShotDrawListener on its
 * ViewTreeObserver. The listener removes itself on attach or on detach, so it acts at most once.
 */
package util.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final OneShotDrawListener listener;

   public AttachStateListener(OneShotDrawListener listener) {
      this.listener = listener;
   }

   @Override
   public void onViewAttachedToWindow(View v) {
      ViewTreeObserver vto = v.getViewTreeObserver();
      vto.addOnDrawListener(this.listener);
      v.removeOnAttachStateChangeListener(this);
   }

   @Override
   public void onViewDetachedFromWindow(View v) {
      // A view detached before it was ever attached never gets the draw listener.
      v.removeOnAttachStateChangeListener(this);
   }
}
