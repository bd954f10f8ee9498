package app.audio2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for a subtitle track. name holds the track's language code ("und" when unknown),
 * normFlags its kind (0 plain, 3 hard of hearing …); an external track is read from url. A track
 * built with no values is the "no subtitles" entry. equals and hashCode cover all eight fields.
 */
public final class SubtitleTrack extends Track {
    public final long id;
    public final String idStr;
    public final String name;
    public final int mimeType;
    public final int normFlags;
    public final boolean external;
    public final String url;
    public final Object data;

    public SubtitleTrack(long id, String idStr, String name, int mimeType, int normFlags,
                         boolean external, String url, Object data) {
        super(id, idStr, name, data);
        this.id = id;
        this.idStr = idStr;
        this.name = name;
        this.mimeType = mimeType;
        this.normFlags = normFlags;
        this.external = external;
        this.url = url;
        this.data = data;
    }

    // Bit n of the mask replaces the n-th argument with its default: 0, "", "", 0, 0, false, null,
    // null. For example 224 keeps id, idStr, name, mimeType and normFlags.
    public SubtitleTrack(long id, String idStr, String name, int mimeType, int normFlags,
                         boolean external, String url, Object data, int mask) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : idStr, (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? 0 : mimeType, (mask & 16) != 0 ? 0 : normFlags,
                (mask & 32) == 0 && external, (mask & 64) != 0 ? null : url,
                (mask & 128) != 0 ? null : data);
    }

    public SubtitleTrack() {
        this(0L, null, null, 0, 0, false, null, null, 255);
    }

    public final String getIdStr() {
        return idStr;
    }

    public final int getMimeType() {
        return mimeType;
    }

    public final int getNormFlags() {
        return normFlags;
    }

    public final boolean getExternal() {
        return external;
    }

    public final String getUrl() {
        return url;
    }

    /** A track of kind 3 describes sounds as well as speech, for viewers who are hard of hearing. */
    public final boolean isForHearingImpaired() {
        return normFlags == 3;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getLanguage() {
        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleTrack)) {
            return false;
        }
        SubtitleTrack other = (SubtitleTrack) obj;
        return id == other.id && Intrinsics.areEqual(idStr, other.idStr)
                && Intrinsics.areEqual(name, other.name) && mimeType == other.mimeType
                && normFlags == other.normFlags && external == other.external
                && Intrinsics.areEqual(url, other.url) && Intrinsics.areEqual(data, other.data);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + (idStr == null ? 0 : idStr.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = (result * 31 + mimeType) * 31 + normFlags;
        result = result * 31 + (external ? 1 : 0);
        result = result * 31 + (url == null ? 0 : url.hashCode());
        return result * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public final String toString() {
        return "SubtitleTrack(id=" + id + ", idStr=" + idStr + ", name=" + name + ", mimeType="
                + mimeType + ", normFlags=" + normFlags + ", external=" + external + ", url=" + url
                + ", data=" + data + ")";
    }
}
