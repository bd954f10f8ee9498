package app.player;

import android.support.v4.media.a_2;
import androidx.activity.o_2;

/**
 * Keeps url, displayName, readOnly, type, mode, maxBitrate and maxResolution. str3, str4, z, z2
 * and z3 are dropped.
 */
public final class SourceInfo {
    public String displayName = null;
    /**
     * Both stay -1 unless the ten- or twelve-argument constructors set them.
     */
    public int maxBitrate = -1;
    public int maxResolution = -1;
    public boolean readOnly = false;
    public int type = 1;
    public int mode = 1;
    public String url;

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2) {
        this.url = str;
        this.displayName = str2;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3) {
        this(str, str2, str3, z, z2);
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4) {
        this(str, str2, str3, z, z2, z3);
        this.readOnly = z4;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i) {
        this(str, str2, str3, z, z2, z3, z4);
        // i must be a valid index into a_2.a(), or construction throws.
        this.type = a_2.a()[i];
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2) {
        this(str, str2, str3, z, z2, z3, z4, i);
        // Likewise, i2 must be a valid index into o_2.b().
        this.mode = o_2.b()[i2];
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2, int i3) {
        this(str, str2, str3, z, z2, z3, z4, i, i2);
        this.maxBitrate = i3;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2, int i3, int i4, String str4) {
        this(str, str2, str3, z, z2, z3, z4, i, i2, i3);
        this.maxResolution = i4;
    }

    /**
     * Returns "default" when the url is null.
     */
    public final String getUrl() {
        String str = this.url;
        return str != null ? str : "default";
    }
}
