// Stand-in for the vendor player SDK's component handle (device SDK, not served by any registry):
// AdPlayer only holds a reference to it.
package com.telvanex.voplayer;

/** Component handle held by AdPlayer; it has no members the app calls. */
public final class PlayerComponent {
}
