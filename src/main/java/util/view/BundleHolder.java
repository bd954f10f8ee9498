/*
 * Keeps its own clone of a Bundle, so keys the caller later adds or removes are not seen here.
 */
package util.view;

import android.os.Bundle;

import app.util.AppLogger;

public final class BundleHolder {
   public static final AppLogger logger = AppLogger.getInstance();
   public final Bundle bundle;

   public BundleHolder(Bundle bundle) {
      this.bundle = (Bundle)bundle.clone();
   }

   public boolean hasKey(String key) {
      // A null key answers false without consulting the bundle.
      return key != null && this.bundle.containsKey(key);
   }
}
