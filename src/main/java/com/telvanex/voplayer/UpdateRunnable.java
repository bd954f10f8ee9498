/*
 * Adapts AppSession.remeasure to Runnable: each run calls remeasure on the session passed to the
 * constructor.
 */
package com.telvanex.voplayer;

public final class UpdateRunnable implements Runnable {
  public final AppSession target;

  public UpdateRunnable(AppSession appSession) {
    this.target = appSession;
  }

  @Override // java.lang.Runnable
  public final void run() {
    this.target.remeasure();
  }
}
