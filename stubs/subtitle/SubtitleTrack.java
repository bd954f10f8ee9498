// Stand-in for the vendor player SDK's external subtitle source (device SDK, not served by any
// registry): the native player reads the source itself; the app only keeps its slot number.
package subtitle;

/** One external subtitle source added to the player, by its 1-based slot. */
public final class SubtitleTrack {
    /** Guards the sources of every player while one is added. */
    public static final Object lock = new Object();

    public final int index;

    public SubtitleTrack(int index) {
        this.index = index;
    }
}
