/*
 * A Runnable that, in mode 0, routes an incoming string message to the listener registered under
 * its namespace key on the host's controller, and logs and drops it when no listener is
 * registered. In any other mode it replays lifecycle stages on a LifecycleCallback, with the stage
 * and saved bundle taken from the payload.
 */
package app.dispatch2;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Objects;

public final class CallbackDispatchTask implements Runnable {
    public final int mode;
    public final Object target;
    public final String key;
    public final Object payload;

    /**
     * Stores the host as target and the string payload. run casts both back, so mode 0 needs
     * target to be a ChannelHost and payload a String.
     */
    public CallbackDispatchTask(ChannelHost host, String key, String payload) {
        mode = 0;
        target = host;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CastEvents.MessageListener l;
                ChannelHost host = (ChannelHost) target;
                MediaStatusController controller = host.controller;
                String key = this.key;
                String payload = (String) this.payload;

                // The lookup holds the map's own lock, so a concurrent registration or removal
                // cannot interleave with the read. The listener itself is invoked after the lock
                // is released.
                synchronized (controller.messageListeners) {
                    l = (CastEvents.MessageListener) controller.messageListeners.get(key);
                }

                if (l != null) {
                    l.onMessage(host.controller.channel, key, payload);
                } else {
                    castinternal.Logger2 LOG = MediaStatusController.LOG;
                    LOG.log("Discarded message for unknown namespace '%s'", key);
                }

                break;
            }
            default: {
                apiinternal.LifecycleState state = (apiinternal.LifecycleState) payload;

                // Stages are cumulative: a stage of 3 calls c, f and d in that order, and a stage
                // of 0 or less calls none of them. c receives the nested bundle stored under key,
                // or null when the state carries no bundle.
                if (state.stage > 0) {
                    LifecycleCallback c = (LifecycleCallback) target;
                    Bundle b = state.bundle;
                    c.c(b != null ? b.getBundle(key) : null);
                }

                if (((apiinternal.LifecycleState) payload).stage >= 2) {
                    ((LifecycleCallback) target).f();
                }
                if (((apiinternal.LifecycleState) payload).stage >= 3) {
                    ((LifecycleCallback) target).d();
                }
                if (((apiinternal.LifecycleState) payload).stage >= 4) {
                    ((LifecycleCallback) target).g();
                }
                if (((apiinternal.LifecycleState) payload).stage >= 5) {
                    Objects.requireNonNull((LifecycleCallback) target);
                }
            }
        }
    }
}
