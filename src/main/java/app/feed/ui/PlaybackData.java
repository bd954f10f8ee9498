/*
 * Parcelable holder for stream playback settings: format, URL, DRM values, subtitles, tracking URL
 * and extras, plus flags set after construction. Only the eight constructor fields define equals,
 * hashCode and toString. The fields entitled, deliveryMode, contentId and live also travel through
 * the parcel, which writeToParcel and PlaybackDataCreator must handle in the same order.
 */
package app.feed.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PlaybackData implements Parcelable {

    @NotNull
    @Override
    public String toString() {
        // Prints only the eight constructor fields; the flags, contentId and error are left out.
        return "PlaybackData(streamFormat=" + streamFormat + ", url=" + url + ", drmType=" + drmType + ", laUrl=" + laUrl + ", customData=" + customData + ", externalSubs=" + externalSubs + ", trackingUrl=" + trackingUrl + ", extras=" + extras + ")";
    }

    public String streamFormat;
    public String url;
    public String drmType;
    public String laUrl;
    public String customData;
    public List<ExternalSubtitles> externalSubs;
    public String trackingUrl;

    /**
     * The fields from here down are set after construction and do not affect equals or hashCode.
     */
    public boolean entitled;
    public int deliveryMode;
    public @Nullable String contentId;
    /**
     * Final, but the map itself may be null when built through the default or masked constructor.
     */
    public final Map<String, Object> extras;
    public boolean live;
    /**
     * Left out of the parcel, equals and hashCode.
     */
    public @Nullable String error;

    public PlaybackData(
            String streamFormat,
            String url,
            String drmType,
            String laUrl,
            String customData,
            List<ExternalSubtitles> externalSubs,
            String trackingUrl,
            Map<String, Object> extras
    ) {
        this.streamFormat = streamFormat;
        this.url = url;
        this.drmType = drmType;
        this.laUrl = laUrl;
        this.customData = customData;
        this.externalSubs = externalSubs;
        this.trackingUrl = trackingUrl;
        this.extras = extras;
    }

    /**
     * Each set bit of defaultsMask replaces one argument with null, in parameter order from bit 1
     * up to bit 128. Example: mask 6 (2|4) nulls url and drmType and keeps the other six.
     */
    public PlaybackData(
            String streamFormat,
            String url,
            String drmType,
            String laUrl,
            String customData,
            List externalSubs,
            String trackingUrl,
            Map extras,
            int defaultsMask
    ) {
        this(
                (defaultsMask & 1) != 0 ? null : streamFormat,
                (defaultsMask & 2) != 0 ? null : url,
                (defaultsMask & 4) != 0 ? null : drmType,
                (defaultsMask & 8) != 0 ? null : laUrl,
                (defaultsMask & 16) != 0 ? null : customData,
                (defaultsMask & 32) != 0 ? null : externalSubs,
                (defaultsMask & 64) != 0 ? null : trackingUrl,
                (defaultsMask & 128) != 0 ? null : extras);
    }

    public PlaybackData() {
        // Mask 255 sets all eight bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, 255);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeString(this.streamFormat);
        dest.writeString(this.url);
        dest.writeString(this.drmType);
        dest.writeString(this.laUrl);
        dest.writeString(this.customData);
        // The list and map go through writeValue, so their contents must be types Parcel can
        // write.
        dest.writeValue(this.externalSubs);
        dest.writeString(this.trackingUrl);
        dest.writeValue(this.extras);
        dest.writeInt(this.entitled ? 1 : 0);
        // A deliveryMode of 0 is written as a null string and read back as 0. Other values go out
        // as their decimal text and are parsed back.
        dest.writeString(this.deliveryMode != 0
                ? Integer.toString(deliveryMode)
                : null);
        dest.writeString(this.contentId);
        dest.writeInt(this.live ? 1 : 0);
    }

    public static final class PlaybackDataCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // A value read back that is not a List, or not a Map for extras, becomes null instead
            // of failing the cast.
            Object externalSubs;
            Object extras;
            // Values are read in the exact order writeToParcel writes them; reordering either side
            // shifts every later field.
            PlaybackData playbackData = new PlaybackData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (externalSubs = parcel.readValue(ExternalSubtitles.class.getClassLoader())) instanceof List
                            ? (List<ExternalSubtitles>) externalSubs
                            : null,
                    parcel.readString(),
                    (extras = parcel.readValue(PlaybackData.class.getClassLoader())) instanceof Map
                            ? (Map<String, Object>) extras
                            : null
            );

            playbackData.entitled = parcel.readInt() != 0;
            String dmName = parcel.readString();
            // A null string means deliveryMode 0; any other text must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            playbackData.deliveryMode = dmName != null ? Integer.parseInt(dmName) : 0;
            playbackData.contentId = parcel.readString();
            playbackData.live = parcel.readInt() != 0;
            return playbackData;
        }

        @Override
        public Object[] newArray(int size) {
            return new PlaybackData[size];
        }
    }

    /**
     * Android finds the Parcelable creator through this public static field named CREATOR.
     */
    public static final PlaybackDataCreator CREATOR = new PlaybackDataCreator();

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also rejects null.
        if (!(obj instanceof PlaybackData))
            return false;
        PlaybackData other = (PlaybackData) obj;
        if (!Objects.equals(this.streamFormat, other.streamFormat))
            return false;
        if (!Objects.equals(this.url, other.url))
            return false;
        if (!Objects.equals(this.drmType, other.drmType))
            return false;
        if (!Objects.equals(this.laUrl, other.laUrl))
            return false;
        if (!Objects.equals(this.customData, other.customData))
            return false;
        if (!Objects.equals(this.externalSubs, other.externalSubs))
            return false;
        if (!Objects.equals(this.trackingUrl, other.trackingUrl))
            return false;
        return Objects.equals(this.extras, other.extras);
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, with null as 0 and the multiplier
        // 31, so equal objects share a hash.
        int result = this.streamFormat == null ? 0 : this.streamFormat.hashCode();

        result = result * 31 +
                (this.url == null ? 0 : this.url.hashCode());

        result = result * 31 + (this.drmType == null ? 0 : this.drmType.hashCode());
        result = result * 31 + (this.laUrl == null ? 0 : this.laUrl.hashCode());
        result = result * 31 + (this.customData == null ? 0 : this.customData.hashCode());
        result = result * 31 + (this.externalSubs == null ? 0 : this.externalSubs.hashCode());
        result = result * 31 + (this.trackingUrl == null ? 0 : this.trackingUrl.hashCode());
        return result * 31 + (this.extras == null ? 0 : this.extras.hashCode());
    }
}
