/*
 * Describes a media source through a chain of constructors: each longer one calls the next shorter
 * one, then sets one more field. Fields a chosen constructor never reaches keep their
 * initializers, so maxBitrate and maxResolution stay at -1 and readOnly, type and mode stay at
 * false, 1 and 1.
 */
package app.player;

/**
 * Keeps url, displayName, referer (the source's language), secure, readOnly, type, mode,
 * maxBitrate and maxResolution. str4, z2 and z3 are dropped. type and mode are enum values
 * carried as ordinal + 1, as CodecEnumIndex carries them.
 */
public final class SourceInfo {
    public String displayName = null;
    public int maxBitrate = -1;
    public int maxResolution = -1;
    public boolean readOnly = false;
    public int type = 1;
    public int mode = 1;
    public String url;
    public String referer;
    public boolean secure;

    /**
     * Base of the chain and the only constructor that sets url, displayName, referer and secure,
     * so every other constructor gets them from here.
     */
    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2) {
        this.url = str;
        this.displayName = str2;
        this.referer = str3;
        this.secure = z;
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
        // Shifting by one makes ordinal 0 store 1, the field's default, so passing ordinal 0 and
        // using a shorter constructor give the same type.
        this.type = i + 1;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2) {
        this(str, str2, str3, z, z2, z3, z4, i);
        this.mode = i2 + 1;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2, int i3) {
        this(str, str2, str3, z, z2, z3, z4, i, i2);
        // A caller that stops one constructor earlier leaves maxBitrate at -1.
        this.maxBitrate = i3;
    }

    public SourceInfo(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, int i, int i2, int i3, int i4, String str4) {
        this(str, str2, str3, z, z2, z3, z4, i, i2, i3);
        this.maxResolution = i4;
    }

    /**
     * Returns "default" in place of a null url; the field itself stays null.
     */
    public final String getUrl() {
        String str = this.url;
        return str != null ? str : "default";
    }
}
