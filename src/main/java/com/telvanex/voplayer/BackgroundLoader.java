/*
 * Runs Initializer.initialize on a new thread so the caller is not blocked, with a static flag
 * that stops start from launching it again once set.
 */
package com.telvanex.voplayer;

import android.content.Context;

import setup.Initializer;

public final class BackgroundLoader {
  public static boolean initialized;

  public static final class LoaderThread extends Thread {
    public Context context;

    public LoaderThread(Context context) {
      this.context = context;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
      System.currentTimeMillis();
      // ProviderException and ModuleException are dropped silently; other exceptions and
      // NoClassDefFoundError only print a stack trace.
      try {
        Initializer.initialize(this.context);
      } catch (services.ProviderException | services.ModuleException ignored) {
      } catch (NoClassDefFoundError | Exception e) {
        e.printStackTrace();
      }
      System.currentTimeMillis();
    }
  }

  // Runs the initialization once, on a background thread.
  public static void start(Context context) {
    if (!initialized && context != null) {
      new LoaderThread(context).start();
      initialized = true;
    }
  }
}
