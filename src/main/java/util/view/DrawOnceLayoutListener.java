/*
 * Runs on the next global layout after a first draw and removes the OneShotDrawListener, then
 * itself, from the view's observer. The draw listener cannot detach itself from inside onDraw.
 */
package util.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawOnceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final OneShotDrawListener listener;
   public final View view;

   public DrawOnceLayoutListener(OneShotDrawListener listener, View view) {
      this.listener = listener;
      this.view = view;
   }

   @Override
   public void onGlobalLayout() {
      this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
