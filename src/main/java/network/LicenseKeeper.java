/*
 * Background thread that waits until renewing is set, then counts down expiryTime minus
 * renewMargin seconds and notifies the DrmSession with event 8. Another thread starts the
 * countdown by setting renewing. It can stop the thread at any point with cancel, and cancelled is
 * read and written under the object's lock.
 */
package network;

import drm.session.DrmSession;

public final class LicenseKeeper extends Thread {
    public boolean renewing = false;
    public boolean cancelled = false;
    public DrmSession callback = null;
    public long expiryTime = 0;
    public static int instanceCount = 0;
    public long renewMargin = 0;

    public LicenseKeeper(long expiryTime, long renewMargin, DrmSession drmSession) {
        this.expiryTime = expiryTime;
        this.renewMargin = renewMargin;
        this.callback = drmSession;
        // Each construction increments instanceCount; the name string built here is discarded.
        new String("VOMediaDrmLicenseValidityKeeper#".concat(String.valueOf(instanceCount++)));
    }

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        // Polls about once a second until renewing becomes true, returning early if cancelled.
        while (!this.renewing) {
            long elapsed = 0;
            while (elapsed < 1000) {
                if (isCancelled()) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                elapsed += System.currentTimeMillis() - currentTimeMillis;
            }
        }
        if (isCancelled()) {
            return;
        }
        long elapsedSeconds = 0;
        // Counts in 5-second sleeps and adds whole seconds by integer division. For expiryTime 60
        // and renewMargin 10 it waits about 50 seconds, ten sleeps. A difference of zero or less
        // notifies at once.
        while (((this.expiryTime - this.renewMargin) - elapsedSeconds) > 0) {
            if (isCancelled()) {
                return;
            }
            long startMillis = System.currentTimeMillis();
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            elapsedSeconds += (System.currentTimeMillis() - startMillis) / 1000;
        }
        DrmSession drmSession = this.callback;
        if (drmSession != null) {
            drmSession.notifyEvent(8);
        }
        this.renewing = false;
    }
}
