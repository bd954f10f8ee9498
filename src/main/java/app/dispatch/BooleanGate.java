/*
 * A one-shot flag guarded by the gate's monitor: open sets it and wakes any waiting threads,
 * returning false if it was already set, and consume returns the flag and clears it in one step.
 */
package app.dispatch;

import time.TimeSource;

public final class BooleanGate {
    public boolean signaled;

    public BooleanGate() {
    }

    public BooleanGate(TimeSource timeSource) {
    }

    public synchronized boolean open() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        this.notifyAll();
        return true;
    }

    public synchronized boolean consume() {
        boolean wasSignaled = this.signaled;
        this.signaled = false;
        return wasSignaled;
    }
}
