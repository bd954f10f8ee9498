/*
 * Destination with enter and exit badges that Navigator.attachToolbar swaps on toolbars.
 */
package app.navigation2;

public interface AnimatedDestination {

  void clear();

  com.google.android.material.badge.BadgeDrawable getEnterAnimation();

  com.google.android.material.badge.BadgeDrawable getExitAnimation();
}
