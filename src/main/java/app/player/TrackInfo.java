package app.player;

/**
 * A subtitle track the native player reports: label, trackName (its language), type, index, and
 * width and height, the subtitle format and kind as enum ordinals.
 */
public final class TrackInfo {
    public String label;
    public String trackName;
    public int type;
    public int index;
    public int width;
    public int height;

    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4, int i3, int i4) {
        this(str, str2, i, z, i2, z2, z3, z4, i3);
        this.height = i4;
    }

    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4, int i3) {
        this(str, str2, i, z, i2, z2, z3, z4);
        this.width = i3;
    }

    /**
     * The boolean flags are accepted and dropped.
     */
    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4) {
        this(str, str2, i, z, i2);
    }

    public TrackInfo(String str, String str2, int i, boolean z, int i2) {
        this.label = str;
        this.trackName = str2;
        this.type = i;
        this.index = i2;
    }

    /**
     * Returns "default" when no label was given.
     */
    public final String getLabel() {
        String str = this.label;
        return str != null ? str : "default";
    }
}
