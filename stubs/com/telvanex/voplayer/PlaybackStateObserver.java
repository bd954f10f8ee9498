// Stand-in for the vendor player SDK's playback state observer (device SDK, not served by any registry):
// the player tells it whether its state counts as active (states 4 to 8).
package com.telvanex.voplayer;

/** Keeps the last active flag the player reported. */
public final class PlaybackStateObserver {
    /** True while the player reported an active state. */
    public boolean active = false;

    /** Called by AdPlayer.refreshState with whether the player is active. */
    public void h(boolean active) {
        this.active = active;
    }
}
