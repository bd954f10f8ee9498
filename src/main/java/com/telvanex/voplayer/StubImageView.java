/*
 * A final ImageView built with a null context; its protected constructor leaves creation to this
 * package.
 */
package com.telvanex.voplayer;

import android.widget.ImageView;

public final class StubImageView extends ImageView implements Runnable {

  protected StubImageView() {
    super(null);
  }

  // Not implemented; always throws.
  @Override // java.lang.Runnable
  public final synchronized void run() {
    throw null;
  }
}
