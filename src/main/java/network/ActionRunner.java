/*
 * Runnable that calls handleKeyType on a stored DrmSession, so that call can be handed to a thread
 * or queue.
 */
package network;

import drm.session.DrmSession;

public final class ActionRunner implements Runnable {
    public final DrmSession target;

    public ActionRunner(DrmSession drmSession) {
        this.target = drmSession;
    }

    @Override
    public final void run() {
        target.handleKeyType();
    }
}
