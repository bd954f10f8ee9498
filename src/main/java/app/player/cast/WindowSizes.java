/*
 * Reports the usable height and width in pixels of an Activity's window, through static helpers
 * that take the Activity as their receiver. On API 30 and later each one subtracts system bar
 * insets from the current window bounds. On older versions each takes the size from the default
 * display's DisplayMetrics, with no subtraction here.
 */
package app.player.cast;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowSizes {
  public static final int getUsableHeight(Activity activity) {
    // A null activity fails here with an exception that names the receiver "<this>", before any
    // window access.
    Intrinsics.checkNotNullParameter(activity, "<this>");
    WindowManager windowManager = activity.getWindowManager();
    Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
    int i;
    if (Build.VERSION.SDK_INT >= 30) {
      // Window bounds minus the system bar insets
      WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
      Intrinsics.checkNotNullExpressionValue(windowMetrics, "currentWindowMetrics");
      // The insets are read ignoring visibility, so bars count even while hidden and the result
      // does not grow when they hide.
      Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
      Intrinsics.checkNotNullExpressionValue(insets, "windowMetrics.windowInse\u2026Insets.Type.systemBars())");
      // Example: a window height of 2400 with a top inset of 80 and a bottom inset of 48 gives
      // 2400 - 80 - 48 = 2272.
      i = windowMetrics.getBounds().height() - insets.top - insets.bottom;
    } else {
      DisplayMetrics dm = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(dm);
      // No inset subtraction happens on this path, so the two branches can report different sizes
      // for the same window.
      i = dm.heightPixels;
    }

    return i;
  }

  public static final int getUsableWidth(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "<this>");
    WindowManager windowManager = activity.getWindowManager();
    Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
    int i;
    if (Build.VERSION.SDK_INT >= 30) {
      // Window bounds minus the system bar insets
      WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
      Intrinsics.checkNotNullExpressionValue(windowMetrics, "currentWindowMetrics");
      Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
      Intrinsics.checkNotNullExpressionValue(insets, "windowMetrics.windowInse\u2026Insets.Type.systemBars())");
      // Only the left and right insets are removed here; for example, a width of 1080 with zero
      // side insets stays 1080.
      i = windowMetrics.getBounds().width() - insets.left - insets.right;
    } else {
      DisplayMetrics dm = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(dm);
      i = dm.widthPixels;
    }

    return i;
  }
}
