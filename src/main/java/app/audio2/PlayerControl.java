/*
 * Defines what the app expects of a media player: opening a stream, transport control, track
 * selection, timeline queries through a PositionProvider and listener registration, on top of the
 * platform's SurfaceHolder callbacks. getState() reports the 0 to 9 numbering named in
 * PlayerState.stateNames, and listeners such as ProgressReporter receive player events through
 * PlayerListener. PlayerState is one shared object with static tables for stream and subtitle mime
 * types. It also has helpers that save the user's audio and subtitle language picks in PrefStore
 * and read them back under the same keys. PlayerError and MediaItem, with MediaItem's nested
 * types, are value holders whose equals and hashCode cover every field.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.ViewGroup;


import okhttp3.OkHttpClient;

import prefs.PrefStore;

import androidx.leanback.media.PlayerAdapter;

import kotlin.Pair;
import kotlin.collections.MapsKt;


import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extending SurfaceHolder.Callback means every implementation must also handle surfaceCreated,
 * surfaceChanged and surfaceDestroyed for any surface it is registered with.
 */
public interface PlayerControl extends SurfaceHolder.Callback {
    /**
     * Same object as PlayerState.INSTANCE, so callers can reach the tables and helpers as
     * PlayerControl.states without naming the nested class.
     */
    public static final PlayerState states = PlayerState.INSTANCE;

    /** getState() while the stream is being opened, before it is ready (4). */
    public static final int STATE_STARTING = 3;

    /** getState() while the stream plays; 6 is paused, 7 stopped, 8 ended and 9 failed. */
    public static final int STATE_PLAYING = 5;

    /**
     * Callbacks for listeners passed to addListener; ProgressReporter implements them through
     * AbstractPlayerListener and, in onEvent, looks only at the event number, ignoring arg and
     * payload.
     */
    public interface PlayerListener {
        void onEvent(int arg, int event, Object payload);

        /**
         * ProgressReporter acts only on exactly 0 and 100; any value in between reaches it without
         * effect.
         */
        void onLoadingChanged(int loading);

        /**
         * ProgressReporter restarts its once-a-second poll when this reports 0 or 1 while
         * getState() is 5 (PLAYING).
         */
        void onPlayWhenReadyChanged(int ready);

        void onPlayerChanged(PlayerControl player);

        /**
         * ProgressReporter forwards width and height unchanged to the leanback callback.
         */
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * A PlayerListener that is also told when the current item changes; the extra callback carries
     * the item's uri and descriptive text along with its duration.
     */
    public interface ItemListener extends PlayerListener {
        void onItemChanged(String uri, String title, String description, String subtitle, long duration);
    }

    /**
     * Timeline object returned by getTimeline. ProgressReporter calls refresh() before every read,
     * both in its poll and before clamping a seek, so none of its readings skips a refresh.
     */
    public interface PositionProvider {
        public final class PositionHelper {
            /**
             * Static bridge with a longer argument list that ignores realTime, flags and obj and
             * always asks the provider with realTime false; for example clampPosition(p, 90000,
             * true, 2, null) returns p.clampPosition(90000, false).
             */
            public static long clampPosition(PositionProvider instance, long presentationTimeUs, boolean realTime, int flags, Object obj) {
                return instance.clampPosition(presentationTimeUs, false);
            }
        }
        void setWindow(long period, long windowDuration, long liveEdge, long startMarker, long positionMarker, long pts);

        /**
         * Called by ProgressReporter immediately before it reads any position; the getter calls
         * that follow it rely on this having run.
         */
        void refresh();

        /**
         * ProgressReporter.seekTo hands this result, not the requested position, to
         * PlayerControl.seekTo; through PositionHelper it is always called with realTime false.
         */
        long clampPosition(long presentationTimeUs, boolean realTime);

        long getTimeshiftStart();

        /**
         * ProgressReporter reads this on every poll, for live streams and others alike.
         */
        long getDuration();

        /**
         * Read by ProgressReporter only when getStreamType() is "live", and then reported to
         * leanback as the duration.
         */
        long getLiveEdgePosition();

        /**
         * ProgressReporter reports a position change whenever this differs from the value it read
         * on the previous poll.
         */
        long getCurrentPosition();

        long getBufferedPosition();

        long getLiveWindowStart();

        long getLiveWindowEnd();
    }

    /**
     * Holder for the shared tables and helpers below; the private constructor leaves INSTANCE as
     * its only object.
     */
    public final class PlayerState {
        /**
         * INSTANCE is created during class initialisation before the maps below are assigned, so
         * the constructor must not touch any table: they are still null when it runs.
         */
        public static final PlayerState INSTANCE = new PlayerState();
        /**
         * Names for the getState() numbers 0 to 9, e.g. stateNames.get(5) is "PLAYING";
         * SparseArray.get gives null for a number outside that range.
         */
        public static final SparseArray<String> stateNames = new SparseArray<>();
        /**
         * Maps a short format key to its mime type, e.g. "dash" to "application/dash+xml"; any
         * other key, including an upper-case one such as "HLS", gets null because HashMap lookups
         * are exact.
         */
        public static final HashMap<String, String> mimeTypes = new HashMap<>();
        /**
         * Primary subtitle mime type for each numeric subtitle id; getStreamTypeFromMime searches
         * its values rather than its keys.
         */
        public static final HashMap<Integer, String> subtitleMimeTypesById = new HashMap<>();
        /**
         * Extra mime spellings that map to an id without being that id's primary type;
         * "application/x-mp4-vtt" resolves to 3, the same id as "text/vtt".
         */
        public static final HashMap<String, Integer> subtitleMimeTypeIds = new HashMap<>();
        /**
         * Display name per subtitle id. Id 4 has a name but no mime entry in either table, so
         * getStreamTypeFromMime never returns 4, though getStreamTypeName(4) still gives "SMPTE".
         */
        public static final HashMap<Integer, String> subtitleFormatNames = new HashMap<>();

        static {
            stateNames.put(0, "UNKNOWN");
            stateNames.put(1, "IDLE");
            stateNames.put(2, "INITIALIZED");
            stateNames.put(3, "PREPARING");
            stateNames.put(4, "PREPARED");
            stateNames.put(5, "PLAYING");
            stateNames.put(6, "PAUSED");
            stateNames.put(7, "STOPPED");
            stateNames.put(8, "PLAYBACK_COMPLETE");
            stateNames.put(9, "ERROR");
            mimeTypes.put("dash", "application/dash+xml");
            mimeTypes.put("mss", "application/vnd.ms-sstr+xml");
            mimeTypes.put("hls", "application/vnd.apple.mpegurl");
            mimeTypes.put("mp4", "video/mp4");
            subtitleMimeTypesById.put(6, "application/ttml+xml");
            subtitleMimeTypesById.put(3, "text/vtt");
            subtitleMimeTypeIds.put("application/x-mp4-vtt", 3);
            subtitleFormatNames.put(4, "SMPTE");
            subtitleFormatNames.put(6, "TTML");
            subtitleFormatNames.put(3, "WebVTT");
        }

        private PlayerState() {
        }

        /**
         * Reverse lookup from a subtitle mime type to its id, tried against the primary table
         * first and then the alias table. Matching is exact and case-sensitive: "text/vtt" gives
         * 3, "application/ttml+xml" gives 6, "application/x-mp4-vtt" gives 3 through the fallback,
         * and "TEXT/VTT", "video/mp4" or null give null.
         */
        public final Integer getStreamTypeFromMime(String mimeType) {
            if (mimeType == null) {
                return null;
            } else {
                Integer numValueOf = null;
                // Linear scan, because the table is keyed by id. Each primary mime type appears
                // once, so the break after the first match picks the only match whatever the
                // HashMap iteration order.
                for (Map.Entry<Integer, String> next : subtitleMimeTypesById.entrySet()) {
                    Integer key = null;
                    if (Intrinsics.areEqual(next.getValue(), mimeType)) {
                        key = next.getKey();
                    }
                    if (key != null) {
                        numValueOf = key;
                        break;
                    }
                }
                // Fall back to the alias table when no primary mime type matched
                return numValueOf != null ? numValueOf : subtitleMimeTypeIds.get(mimeType);
            }
        }

        /**
         * Pairs with getStreamTypeFromMime, e.g.
         * getStreamTypeName(getStreamTypeFromMime("text/vtt")) is "WebVTT"; null, or an id without
         * a name such as 5, gives null.
         */
        public final String getStreamTypeName(Integer streamType) {
            if (streamType == null) {
                return null;
            }
            return subtitleFormatNames.get(streamType);
        }

        /**
         * True only for state 5 (PLAYING) or 6 (PAUSED) together with a play-when-ready value of
         * exactly 1: (6, 1) gives true, while (6, 0) and (4, 1) give false.
         */
        public final boolean isResumable(int state, int onPlayWhenReady) {
            return (state == 5 || state == 6) && onPlayWhenReady == 1;
        }

        /**
         * True when a player that held a stream (INITIALIZED to PAUSED, 2 to 6) goes back to IDLE (1),
         * that is, its stream was dropped without a STOPPED, PLAYBACK_COMPLETE or ERROR state.
         */
        public final boolean isStopTransition(int oldState, int newState) {
            // Worked cases: (5, 1) and (2, 1) give true; (7, 1) gives false because STOPPED lies
            // outside 2 to 6; (3, 5) gives false because the new state is not 1.
            return newState == 1 && oldState >= 2 && oldState <= 6;
        }

        /**
         * The name of a track's language code in the device's language, for example "English"
         * for "en". Null when the code is missing or names no language the device knows ("und").
         */
        public final String languageName(String languageCode) {
            if (languageCode == null || languageCode.isEmpty()) {
                return null;
            }
            String name = new Locale(languageCode).getDisplayLanguage();
            // getDisplayLanguage falls back to the code itself when it knows no name, e.g. an
            // unknown code "zz" comes back as "zz". A name equal to the code, ignoring case, is
            // therefore treated as no name and yields null, as is an empty name.
            return name.isEmpty() || name.equalsIgnoreCase(languageCode) ? null : name;
        }

        /**
         * A track the user picks becomes the player's default for its kind: its language is kept
         * and handed to the next item as defaultAudioTrackLanguage or
         * defaultSubtitlesTrackLanguage. Players call these only for the user's own choice, not
         * when they restore the preferred language themselves.
         */
        public final void onAudioTrackChanged(Context context, AudioTrackInfo track) {
            // The key must stay identical to the one getDefaultAudioLanguage reads. The track must
            // be non-null because its language is read directly; a null language is handed to
            // PrefStore as it is.
            PrefStore.putString("player_default_audio_language", track.getLanguage(), context);
        }

        public final void onSubtitleTrackChanged(Context context, SubtitleTrack track) {
            // Same pairing for subtitles: this key must match the one getDefaultSubtitlesLanguage
            // reads, and a null track fails on getLanguage().
            PrefStore.putString("player_default_subtitles_language", track.getLanguage(), context);
        }

        /** The language of the audio track the user last picked, or null before any pick. */
        public final String getDefaultAudioLanguage(Context context) {
            return PrefStore.getString("player_default_audio_language", null, context);
        }

        /** The language of the subtitle track the user last picked, or null before any pick. */
        public final String getDefaultSubtitlesLanguage(Context context) {
            return PrefStore.getString("player_default_subtitles_language", null, context);
        }

        /**
         * Error categories returned as the first half of the Pair from getErrorInfo.
         */
        public enum ErrorCode {
            UNKNOWN,
            STREAM_NOT_SUPPORTED,
            STREAM_NOT_FOUND,
            DRM_ERROR
        }
    }

    /**
     * Value pair of two error numbers with equality on both, so two PlayerError objects built from
     * the same numbers are interchangeable as map keys or set members.
     */
    public final class PlayerError {
        public final int extra;
        public final int what;

        public PlayerError(int what, int extra) {
            this.what = what;
            this.extra = extra;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayerError)) {
                return false;
            }
            PlayerError playerError = (PlayerError) other;
            return this.what == playerError.what && this.extra == playerError.extra;
        }

        public int hashCode() {
            // Combines the two fields as what * 31 + extra in int arithmetic that wraps on
            // overflow; e.g. (2, -1) gives 61. Different pairs can collide, such as (0, 31) and
            // (1, 0), and equals still tells them apart.
            return (this.what * 31) + this.extra;
        }

        public String toString() {
            // Prints both numbers as unsigned hex, so negative values show in two's complement:
            // new PlayerError(2, -1) prints Error{what=0x2, extra=0xffffffff}.
            return "Error{what=0x" + Integer.toHexString(this.what) + ", extra=0x" + Integer.toHexString(this.extra) + '}';
        }
    }

    void release();

    MediaItem getCurrentItem();

    long getDuration();

    long[] getBufferedRanges();

    AudioTrackInfo getCurrentAudioTrack();

    Pair<PlayerState.ErrorCode, String> getErrorInfo(int what, int extra);

    long getLivePosition();

    List<AudioTrackInfo> getAudioTracks();

    /**
     * ProgressReporter calls this on every poll and every seek and uses the result straight away,
     * so it must not return null.
     */
    PositionProvider getTimeline();

    long getPosition();

    /**
     * ProgressReporter compares this with the exact string "live" to choose between live-edge and
     * plain duration reporting; any other value, null included, takes the plain path.
     */
    String getStreamType();

    /**
     * Values follow the stateNames numbering; STATE_STARTING and STATE_PLAYING name 3 and 5, and
     * isResumable and isStopTransition take the same numbers.
     */
    int getState();

    SubtitleTrack getCurrentSubtitleTrack();

    List<SubtitleTrack> getSubtitleTracks();

    boolean hasVideo();

    boolean isBuffering();

    boolean isEnded();

    boolean isLive();

    boolean isPrepared();

    boolean isReady();

    boolean isSeekable();

    /**
     * Description of one stream to play, with its track preferences, DRM settings and program
     * metadata. Every field takes part in equals and hashCode, and the list fields hold the
     * caller's own lists, so changing such a list after construction changes the item's hash too.
     */
    public final class MediaItem {
        public final Boolean isStartOver;
        public final String streamUri;
        public final String streamFormat;
        public final String streamType;
        public final Map<String, String> drmCustomHeaders;
        public final String drmCustomData;
        public final String drmLaUrl;
        public final String drmProtectionType;
        public final String vuDrmToken;
        public final String preferredSubtitlesTrackLanguage;
        public final String preferredAudioTrackLanguage;
        public final String defaultSubtitlesTrackLanguage;
        public final String defaultAudioTrackLanguage;
        public final Integer preferredSubtitlesTrackSubtype;
        public final String cookie;
        public final long streamStartTimeMs;
        public final Integer maxBitrate;
        public final List<ExternalSubtitlesFile> externalSubtitlesFiles;
        public final long streamStopTimeMs;
        public final Boolean showDebugInfo;

        public final String trackingUrl;
        /**
         * The only non-final field; reassigning it changes equals and hashCode, so it must not be
         * reassigned while the item sits in a hash-based set or serves as a map key.
         */
        public List<Metadata> metadata;

        /**
         * Value type describing one external subtitles file; equality and hash cover all four
         * fields, and every reference field may be null.
         */
        public static final class ExternalSubtitlesFile {
            public final boolean captions;
            public final String url;
            public final String language;
            public final Integer type;

            /**
             * All fields null and captions false; any two objects built this way are equal.
             */
            public ExternalSubtitlesFile() {
                this(null, null, null, false);
            }

            public ExternalSubtitlesFile(String url, String language, Integer type, boolean captions) {
                this.url = url;
                this.language = language;
                this.type = type;
                this.captions = captions;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ExternalSubtitlesFile)) {
                    return false;
                }
                ExternalSubtitlesFile externalSubtitlesFile = (ExternalSubtitlesFile) other;
                return Intrinsics.areEqual(this.url, externalSubtitlesFile.url) && Intrinsics.areEqual(this.language, externalSubtitlesFile.language) && Intrinsics.areEqual(this.type, externalSubtitlesFile.type) && this.captions == externalSubtitlesFile.captions;
            }

            public String toString() {
                return "ExternalSubtitlesFile(url=" + this.url + ", language=" + this.language + ", type=" + this.type + ", captions=" + this.captions + ')';
            }

            /**
             * Standard 31-multiplier chain in which a null field counts as 0; e.g. the no-argument
             * object hashes to 0, and the same with captions true hashes to 1.
             */
            public int hashCode() {
                String url = this.url;
                int urlHash = (url == null ? 0 : url.hashCode()) * 31;
                String language = this.language;
                int languageHash = (urlHash + (language == null ? 0 : language.hashCode())) * 31;
                Integer type = this.type;
                int typeHash = (languageHash + (type != null ? type.hashCode() : 0)) * 31;
                int captionsHash = this.captions ? 1 : 0;
                if (captionsHash != 0) {
                    captionsHash = 1;
                }
                return typeHash + captionsHash;
            }
        }

        /**
         * Program details attached to a MediaItem. Every field, including the mutable
         * originalFeedItem, takes part in equals and hashCode, so replacing originalFeedItem
         * changes both.
         */
        public static final class Metadata {
            public Object originalFeedItem;
            public final long endMarginDurationMs;
            public final List<String> artUris;
            public final String synopsis;
            public final String title;
            public final Long startTimeAbsoluteTimeMs;
            public final String subtitle;
            public final Long durationMs;
            public final Channel channel;
            public final long startMarginDurationMs;
            public final long userEndMarginOffsetMs;
            public final long userStartMarginOffsetMs;
            public final String seriesId;
            public final String programId;
            public final String locationId;

            /**
             * Channel details carried by Metadata; equality and hash cover all six fields.
             */
            public static final class Channel {
                public final boolean hasStartOver;
                public final String id;
                public final String epgId;
                public final String logoUrl;
                public final String name;
                public final int lcn;

                /**
                 * All strings null, lcn 0 and hasStartOver false.
                 */
                public Channel() {
                    this(null, null, null, null, 0, false);
                }

                public Channel(String id, String epgId, String logoUrl, String name, int lcn, boolean hasStartOver) {
                    this.id = id;
                    this.epgId = epgId;
                    this.logoUrl = logoUrl;
                    this.name = name;
                    this.lcn = lcn;
                    this.hasStartOver = hasStartOver;
                }

                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof Channel)) {
                        return false;
                    }
                    Channel channel = (Channel) other;
                    return Intrinsics.areEqual(this.id, channel.id) && Intrinsics.areEqual(this.epgId, channel.epgId) && Intrinsics.areEqual(this.logoUrl, channel.logoUrl) && Intrinsics.areEqual(this.name, channel.name) && this.lcn == channel.lcn && this.hasStartOver == channel.hasStartOver;
                }

                public String toString() {
                    return "Channel(id=" + this.id + ", epgId=" + this.epgId + ", logoUrl=" + this.logoUrl + ", name=" + this.name + ", lcn=" + this.lcn + ", hasStartOver=" + this.hasStartOver + ')';
                }

                public int hashCode() {
                    String id = this.id;
                    int idHash = (id == null ? 0 : id.hashCode()) * 31;
                    String epgId = this.epgId;
                    int epgIdHash = (idHash + (epgId == null ? 0 : epgId.hashCode())) * 31;
                    String logoUrl = this.logoUrl;
                    int logoUrlHash = (epgIdHash + (logoUrl == null ? 0 : logoUrl.hashCode())) * 31;
                    String name = this.name;
                    int lcnHash = (((logoUrlHash + (name == null ? 0 : name.hashCode())) * 31) + this.lcn) * 31;
                    int startOverHash = this.hasStartOver ? 1 : 0;
                    // hasStartOver adds 1 when true and 0 when false at the end of the chain.
                    return lcnHash + (startOverHash != 0 ? 1 : startOverHash);
                }
            }

            /**
             * Every reference null and every margin 0; two objects built this way are equal.
             */
            public Metadata() {
                this(null, null, null, null, null, null, null, null, null, null, null, 0L, 0L, 0L, 0L);
            }

            public Metadata(String seriesId, String programId, String locationId, String title, String subtitle, String synopsis, List<String> artUris, Long startTimeAbsoluteTimeMs, Long durationMs, Channel channel, Object originalFeedItem, long startMarginDurationMs, long userStartMarginOffsetMs, long endMarginDurationMs, long userEndMarginOffsetMs) {
                this.seriesId = seriesId;
                this.programId = programId;
                this.locationId = locationId;
                this.title = title;
                this.subtitle = subtitle;
                this.synopsis = synopsis;
                this.artUris = artUris;
                this.startTimeAbsoluteTimeMs = startTimeAbsoluteTimeMs;
                this.durationMs = durationMs;
                this.channel = channel;
                this.originalFeedItem = originalFeedItem;
                this.startMarginDurationMs = startMarginDurationMs;
                this.userStartMarginOffsetMs = userStartMarginOffsetMs;
                this.endMarginDurationMs = endMarginDurationMs;
                this.userEndMarginOffsetMs = userEndMarginOffsetMs;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Metadata)) {
                    return false;
                }
                Metadata metadata = (Metadata) other;
                return Intrinsics.areEqual(this.seriesId, metadata.seriesId) && Intrinsics.areEqual(this.programId, metadata.programId) && Intrinsics.areEqual(this.locationId, metadata.locationId) && Intrinsics.areEqual(this.title, metadata.title) && Intrinsics.areEqual(this.subtitle, metadata.subtitle) && Intrinsics.areEqual(this.synopsis, metadata.synopsis) && Intrinsics.areEqual(this.artUris, metadata.artUris) && Intrinsics.areEqual(this.startTimeAbsoluteTimeMs, metadata.startTimeAbsoluteTimeMs) && Intrinsics.areEqual(this.durationMs, metadata.durationMs) && Intrinsics.areEqual(this.channel, metadata.channel) && Intrinsics.areEqual(this.originalFeedItem, metadata.originalFeedItem) && this.startMarginDurationMs == metadata.startMarginDurationMs && this.userStartMarginOffsetMs == metadata.userStartMarginOffsetMs && this.endMarginDurationMs == metadata.endMarginDurationMs && this.userEndMarginOffsetMs == metadata.userEndMarginOffsetMs;
            }

            public String toString() {
                return "Metadata(seriesId=" + this.seriesId + ", programId=" + this.programId + ", locationId=" + this.locationId + ", title=" + this.title + ", subtitle=" + this.subtitle + ", synopsis=" + this.synopsis + ", artUris=" + this.artUris + ", startTimeAbsoluteTimeMs=" + this.startTimeAbsoluteTimeMs + ", durationMs=" + this.durationMs + ", channel=" + this.channel + ", originalFeedItem=" + this.originalFeedItem + ", startMarginDurationMs=" + this.startMarginDurationMs + ", userStartMarginOffsetMs=" + this.userStartMarginOffsetMs + ", endMarginDurationMs=" + this.endMarginDurationMs + ", userEndMarginOffsetMs=" + this.userEndMarginOffsetMs + ')';
            }

            public int hashCode() {
                String seriesId = this.seriesId;
                int seriesIdHash = (seriesId == null ? 0 : seriesId.hashCode()) * 31;
                String programId = this.programId;
                int programIdHash = (seriesIdHash + (programId == null ? 0 : programId.hashCode())) * 31;
                String locationId = this.locationId;
                int locationIdHash = (programIdHash + (locationId == null ? 0 : locationId.hashCode())) * 31;
                String title = this.title;
                int titleHash = (locationIdHash + (title == null ? 0 : title.hashCode())) * 31;
                String subtitle = this.subtitle;
                int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
                String synopsis = this.synopsis;
                int synopsisHash = (subtitleHash + (synopsis == null ? 0 : synopsis.hashCode())) * 31;
                List<String> artUris = this.artUris;
                int artUrisHash = (synopsisHash + (artUris == null ? 0 : artUris.hashCode())) * 31;
                Long startTime = this.startTimeAbsoluteTimeMs;
                int startTimeHash = (artUrisHash + (startTime == null ? 0 : startTime.hashCode())) * 31;
                Long duration = this.durationMs;
                int durationHash = (startTimeHash + (duration == null ? 0 : duration.hashCode())) * 31;
                Channel channel = this.channel;
                int channelHash = (durationHash + (channel == null ? 0 : channel.hashCode())) * 31;
                Object originalFeedItem = this.originalFeedItem;
                // Each long is folded as (int) (v ^ (v >>> 32)), the value Long.hashCode gives:
                // 5000 stays 5000, while -1 folds to 0 because its two halves cancel.
                int marginsHash = ((((((((channelHash + (originalFeedItem != null ? originalFeedItem.hashCode() : 0)) * 31) + ((int) (this.startMarginDurationMs ^ (this.startMarginDurationMs >>> 32)))) * 31) + ((int) (this.userStartMarginOffsetMs ^ (this.userStartMarginOffsetMs >>> 32)))) * 31) + ((int) (this.endMarginDurationMs ^ (this.endMarginDurationMs >>> 32)))) * 31) + ((int) (this.userEndMarginOffsetMs ^ (this.userEndMarginOffsetMs >>> 32)));
                return marginsHash;
            }
        }

        /**
         * Twenty positional arguments, many of them Strings side by side (default languages come
         * before preferred ones), so swapping two still compiles. Cookie and drmCustomHeaders are
         * not parameters at all. The raw List arguments are stored without checks as the typed
         * externalSubtitlesFiles and metadata lists.
         */
        public MediaItem(String streamUri, String streamFormat, String streamType, long streamStartTimeMs, long streamStopTimeMs, String defaultAudioTrackLanguage, String defaultSubtitlesTrackLanguage, String preferredAudioTrackLanguage, String preferredSubtitlesTrackLanguage, Integer preferredSubtitlesTrackSubtype, List externalSubtitlesFiles, String drmProtectionType, String drmLaUrl, String drmCustomData, String vuDrmToken, Boolean isStartOver, String trackingUrl, Boolean showDebugInfo, Integer maxBitrate, List metadata) {
            this.streamUri = streamUri;
            this.streamFormat = streamFormat;
            this.streamType = streamType;
            this.streamStartTimeMs = streamStartTimeMs;
            this.streamStopTimeMs = streamStopTimeMs;
            this.defaultAudioTrackLanguage = defaultAudioTrackLanguage;
            this.defaultSubtitlesTrackLanguage = defaultSubtitlesTrackLanguage;
            this.preferredAudioTrackLanguage = preferredAudioTrackLanguage;
            this.preferredSubtitlesTrackLanguage = preferredSubtitlesTrackLanguage;
            this.preferredSubtitlesTrackSubtype = preferredSubtitlesTrackSubtype;
            this.externalSubtitlesFiles = externalSubtitlesFiles;
            // The cookie is not taken from the constructor arguments
            this.cookie = null;
            this.drmProtectionType = drmProtectionType;
            this.drmLaUrl = drmLaUrl;
            this.drmCustomData = drmCustomData;
            // Always an empty map whatever the arguments; hashCode relies on it being non-null,
            // and it equals any other empty Map.
            this.drmCustomHeaders = MapsKt.emptyMap();
            this.vuDrmToken = vuDrmToken;
            this.isStartOver = isStartOver;
            this.trackingUrl = trackingUrl;
            this.showDebugInfo = showDebugInfo;
            this.maxBitrate = maxBitrate;
            this.metadata = metadata;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaItem)) {
                return false;
            }
            MediaItem mediaItem = (MediaItem) other;
            // Compares all 22 fields, including cookie and drmCustomHeaders, which the constructor
            // fixes to null and an empty map, so those two never tell items apart.
            return Intrinsics.areEqual(this.streamUri, mediaItem.streamUri) && Intrinsics.areEqual(this.streamFormat, mediaItem.streamFormat) && Intrinsics.areEqual(this.streamType, mediaItem.streamType) && this.streamStartTimeMs == mediaItem.streamStartTimeMs && this.streamStopTimeMs == mediaItem.streamStopTimeMs && Intrinsics.areEqual(this.defaultAudioTrackLanguage, mediaItem.defaultAudioTrackLanguage) && Intrinsics.areEqual(this.defaultSubtitlesTrackLanguage, mediaItem.defaultSubtitlesTrackLanguage) && Intrinsics.areEqual(this.preferredAudioTrackLanguage, mediaItem.preferredAudioTrackLanguage) && Intrinsics.areEqual(this.preferredSubtitlesTrackLanguage, mediaItem.preferredSubtitlesTrackLanguage) && Intrinsics.areEqual(this.preferredSubtitlesTrackSubtype, mediaItem.preferredSubtitlesTrackSubtype) && Intrinsics.areEqual(this.externalSubtitlesFiles, mediaItem.externalSubtitlesFiles) && Intrinsics.areEqual(this.cookie, mediaItem.cookie) && Intrinsics.areEqual(this.drmProtectionType, mediaItem.drmProtectionType) && Intrinsics.areEqual(this.drmLaUrl, mediaItem.drmLaUrl) && Intrinsics.areEqual(this.drmCustomData, mediaItem.drmCustomData) && Intrinsics.areEqual(this.drmCustomHeaders, mediaItem.drmCustomHeaders) && Intrinsics.areEqual(this.vuDrmToken, mediaItem.vuDrmToken) && Intrinsics.areEqual(this.isStartOver, mediaItem.isStartOver) && Intrinsics.areEqual(this.trackingUrl, mediaItem.trackingUrl) && Intrinsics.areEqual(this.showDebugInfo, mediaItem.showDebugInfo) && Intrinsics.areEqual(this.maxBitrate, mediaItem.maxBitrate) && Intrinsics.areEqual(this.metadata, mediaItem.metadata);
        }

        public String toString() {
            return "MediaItem(streamUri=" + this.streamUri + ", streamFormat=" + this.streamFormat + ", streamType=" + this.streamType + ", streamStartTimeMs=" + this.streamStartTimeMs + ", streamStopTimeMs=" + this.streamStopTimeMs + ", defaultAudioTrackLanguage=" + this.defaultAudioTrackLanguage + ", defaultSubtitlesTrackLanguage=" + this.defaultSubtitlesTrackLanguage + ", preferredAudioTrackLanguage=" + this.preferredAudioTrackLanguage + ", preferredSubtitlesTrackLanguage=" + this.preferredSubtitlesTrackLanguage + ", preferredSubtitlesTrackSubtype=" + this.preferredSubtitlesTrackSubtype + ", externalSubtitlesFiles=" + this.externalSubtitlesFiles + ", cookie=" + this.cookie + ", drmProtectionType=" + this.drmProtectionType + ", drmLaUrl=" + this.drmLaUrl + ", drmCustomData=" + this.drmCustomData + ", drmCustomHeaders=" + this.drmCustomHeaders + ", vuDrmToken=" + this.vuDrmToken + ", isStartOver=" + this.isStartOver + ", trackingUrl=" + this.trackingUrl + ", showDebugInfo=" + this.showDebugInfo + ", maxBitrate=" + this.maxBitrate + ", metadata=" + this.metadata + ')';
        }

        public int hashCode() {
            String streamUri = this.streamUri;
            int streamUriHash = (streamUri == null ? 0 : streamUri.hashCode()) * 31;
            String streamFormat = this.streamFormat;
            int streamFormatHash = (streamUriHash + (streamFormat == null ? 0 : streamFormat.hashCode())) * 31;
            String streamType = this.streamType;
            // Start and stop times use the same long folding as Metadata.hashCode.
            int streamTimesHash = (((((streamFormatHash + (streamType == null ? 0 : streamType.hashCode())) * 31) + ((int) (this.streamStartTimeMs ^ (this.streamStartTimeMs >>> 32)))) * 31) + ((int) (this.streamStopTimeMs ^ (this.streamStopTimeMs >>> 32)))) * 31;
            String defaultAudio = this.defaultAudioTrackLanguage;
            int defaultAudioHash = (streamTimesHash + (defaultAudio == null ? 0 : defaultAudio.hashCode())) * 31;
            String defaultSubtitles = this.defaultSubtitlesTrackLanguage;
            int defaultSubtitlesHash = (defaultAudioHash + (defaultSubtitles == null ? 0 : defaultSubtitles.hashCode())) * 31;
            String preferredAudio = this.preferredAudioTrackLanguage;
            int preferredAudioHash = (defaultSubtitlesHash + (preferredAudio == null ? 0 : preferredAudio.hashCode())) * 31;
            String preferredSubtitles = this.preferredSubtitlesTrackLanguage;
            int preferredSubtitlesHash = (preferredAudioHash + (preferredSubtitles == null ? 0 : preferredSubtitles.hashCode())) * 31;
            Integer subtype = this.preferredSubtitlesTrackSubtype;
            int subtypeHash = (preferredSubtitlesHash + (subtype == null ? 0 : subtype.hashCode())) * 31;
            List<ExternalSubtitlesFile> subtitlesFiles = this.externalSubtitlesFiles;
            int subtitlesFilesHash = (subtypeHash + (subtitlesFiles == null ? 0 : subtitlesFiles.hashCode())) * 31;
            String cookie = this.cookie;
            int cookieHash = (subtitlesFilesHash + (cookie == null ? 0 : cookie.hashCode())) * 31;
            String drmProtectionType = this.drmProtectionType;
            int drmProtectionTypeHash = (cookieHash + (drmProtectionType == null ? 0 : drmProtectionType.hashCode())) * 31;
            String drmLaUrl = this.drmLaUrl;
            int drmLaUrlHash = (drmProtectionTypeHash + (drmLaUrl == null ? 0 : drmLaUrl.hashCode())) * 31;
            String drmCustomData = this.drmCustomData;
            // drmCustomHeaders is hashed without a null check because the constructor always sets
            // it.
            int drmHeadersHash = (((drmLaUrlHash + (drmCustomData == null ? 0 : drmCustomData.hashCode())) * 31) + this.drmCustomHeaders.hashCode()) * 31;
            String vuDrmToken = this.vuDrmToken;
            int vuDrmTokenHash = (drmHeadersHash + (vuDrmToken == null ? 0 : vuDrmToken.hashCode())) * 31;
            Boolean isStartOver = this.isStartOver;
            int startOverHash = (vuDrmTokenHash + (isStartOver == null ? 0 : isStartOver.hashCode())) * 31;
            String trackingUrl = this.trackingUrl;
            int trackingUrlHash = (startOverHash + (trackingUrl == null ? 0 : trackingUrl.hashCode())) * 31;
            Boolean showDebugInfo = this.showDebugInfo;
            int debugInfoHash = (trackingUrlHash + (showDebugInfo == null ? 0 : showDebugInfo.hashCode())) * 31;
            Integer maxBitrate = this.maxBitrate;
            int maxBitrateHash = (debugInfoHash + (maxBitrate == null ? 0 : maxBitrate.hashCode())) * 31;
            List<Metadata> metadata = this.metadata;
            // The last field is added without a further * 31, as in the nested hashCode methods.
            return maxBitrateHash + (metadata != null ? metadata.hashCode() : 0);
        }
    }

    /**
     * ProgressReporter registers itself here from its constructor and removes itself in onDetach
     * through removeListener.
     */
    void addListener(PlayerListener listener);

    void attachView(ViewGroup view);

    /** Takes the player's view out of the container attachView put it in. */
    void detach();

    boolean canPlayItem(MediaItem item);

    void clearState();

    PlayerAdapter createPlayerAdapter(Context context);

    void initialize();

    void pause();

    void play();

    void prepareSource(Context context, String streamUri, OkHttpClient.Builder sourceFactoryOptions);

    void refresh();

    void removeListener(PlayerListener listener);

    void resetPlayer();

    /**
     * ProgressReporter passes positions that have already gone through the timeline's
     * clampPosition.
     */
    void seekTo(long positionMs);

    void setAutoPlay(boolean autoPlay);

    void setAudioTrack(AudioTrackInfo track);

    void setSubtitleTrack(SubtitleTrack track);

    void setStartPosition(long positionMs);

    void setVolume(float volume);

    void skipToNext();

    void stop();
}
