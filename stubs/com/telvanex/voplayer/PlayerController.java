// Stand-in for the vendor player SDK's player controller (device SDK, not served by any registry):
// the GL video view releases it when its surface goes away, once.
package com.telvanex.voplayer;

import app.player.VideoSurfaceView2;

/** Controller of one native player; released at most once. */
public final class PlayerController {
    /** Set by release, so a second surface teardown leaves the controller alone. */
    public boolean released = false;

    /** Releases the controller: from now on it counts as released. */
    public static void release(PlayerController controller) {
        controller.released = true;
    }

    /** Observer of the GL video view's surface that belongs to one controller. */
    public static final class SurfaceCallback implements VideoSurfaceView2.SurfaceObserver {
        public final PlayerController owner;

        public SurfaceCallback(PlayerController owner) {
            this.owner = owner;
        }
    }
}
