package app.player;

import android.support.v4.media.c_2;
import android.support.v4.media.d_2;

public final class TrackInfo {
    public String label;
    public String mimeType;
    public int type;
    public int index;

    /**
     * i4 and i3 index c_2.c() and d_2.c(). The values are discarded, but an out-of-range index
     * still throws.
     */
    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4, int i3, int i4) {
        this(str, str2, i, z, i2, z2, z3, z4, i3);
        int i5 = c_2.c()[i4];
    }

    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4, int i3) {
        this(str, str2, i, z, i2, z2, z3, z4);
        int i4 = d_2.c()[i3];
    }

    /**
     * The boolean flags are accepted and dropped.
     */
    public TrackInfo(String str, String str2, int i, boolean z, int i2, boolean z2, boolean z3, boolean z4) {
        this(str, str2, i, z, i2);
    }

    public TrackInfo(String str, String str2, int i, boolean z, int i2) {
        this.label = str;
        this.mimeType = str2;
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
