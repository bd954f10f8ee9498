/*
 * Keeps a weak reference to a player, so the session does not keep it alive.
 */
package app.audio2

import java.lang.ref.WeakReference

data class PlayerSession(var player: WeakReference<PlayerControl>? = null) {
    override fun toString(): String = "Session(player=$player)"
}
