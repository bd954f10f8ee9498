/*
 * Opens one navigation destination from a context; NavigationActivity keeps one launcher per
 * destination.
 */
package app.navigation2;

import android.content.Context;

public interface DestinationLauncher {

  void launch(Context context);
}
