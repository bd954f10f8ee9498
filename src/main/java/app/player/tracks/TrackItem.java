/*
 * One row of the track list, holding the track (null on title rows), a row kind and the label
 * shown.
 */
package app.player.tracks;

import app.audio2.Track;

public final class TrackItem {
    public final Track track;
    /**
     * The dialog sets 0 for title rows, 1 for audio rows and 2 for subtitle rows.
     */
    public final int type;
    public final String displayName;

    public TrackItem(Track track, int type, String displayName) {
        this.track = track;
        this.type = type;
        this.displayName = displayName;
    }
}
