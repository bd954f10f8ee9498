/*
 * Provides a SurfaceHolder.Callback whose three methods all do nothing, for registering where
 * surface create, change and destroy events should be ignored.
 */
package com.telvanex.voplayer;

import android.view.SurfaceHolder;

public final class EmptySurfaceCallback implements SurfaceHolder.Callback {
  @Override // android.view.SurfaceHolder.Callback
  public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

  @Override // android.view.SurfaceHolder.Callback
  public final void surfaceCreated(SurfaceHolder surfaceHolder) {}

  @Override // android.view.SurfaceHolder.Callback
  public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {}
}
