/*
 * Declares a single release hook, which the track dialog calls from its onDestroy.
 */
package app.player.tracks;

public interface Releasable {
    void release();
}
