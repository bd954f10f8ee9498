/*
 * Supplies the application cache directory when called, reading the context from a0_2.i at call
 * time rather than at construction.
 */
package app.dispatch3;

import android.content.Context;

import app.dispatch3.a0_2;

import java.util.concurrent.Callable;

public final class CacheDirProvider implements Callable {

  public static final CacheDirProvider INSTANCE = new CacheDirProvider();

  @Override public Object call() {
    Context context = a0_2.i;
    // Throws the uninitialized-property exception before a0_2.i is set; the following throw is
    // never reached.
    if (context == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
      throw null;
    }
    return context.getCacheDir();
  }
}
