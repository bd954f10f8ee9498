// Stand-in for the vendor player SDK's ad-break wake lock (device SDK, not served by any registry):
// the player lets it go when it is reset or released.
package com.telvanex.voplayer;

/** Keeps the device awake through an ad break; reset lets it go. */
public final class AdWakeLock {
    /** True while the lock is held. */
    public boolean held = false;

    /** Lets the lock go. */
    public void reset() {
        held = false;
    }
}
