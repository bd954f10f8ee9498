/*
 * Holds transfer state: a pending task, a remote session, the transfer status, a listener set and
 * a pending count that starts at zero. No behaviour is defined here.
 */
package app.core2;

import android.annotation.TargetApi;

import app.cast.RemoteSession;
import app.dispatch2.TransferStatus;
import logging.Logger2;

import java.util.HashSet;

@TargetApi(30)
public final class TransferController {
   public static final Logger2 LOGGER = new Logger2("TransferController");
   public Deferred<Void> pendingTask;
   public RemoteSession controller;
   public TransferStatus transferStatus;
   public final HashSet listeners = new HashSet();
   public int pendingCount = 0;
}
