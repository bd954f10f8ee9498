package app.player.cast;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;

import bo.o_2;
import bo.s_2;
import bo.u_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dispatch2.r_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.audio2.AudioTrackInfo;
import app.audio2.BasePlayer;
import app.audio2.PlayerControl;
import app.audio2.SubtitleTrack;
import app.audio2.Track;

/**
 * Player backed by remoteMediaClient. Every client call goes through runBlocking on the
 * immediate main dispatcher, and its return value is used as that call's result. The state numbers passed
 * to setState are BasePlayer's.
 */
public final class PlayerCast extends BasePlayer {
    public static final r_2 DEFAULT_CAPTION_STYLE;

    public final boolean live;
    public final p8.g_2 remoteMediaClient;
    public final PositionTracker timeline;
    /**
     * Shared two-slot buffer that SeekingWindowFetcher refills. getLiveSeekingWindow hands out
     * this same array, so callers that keep the values must copy them before the next call.
     */
    public final long[] seekingWindow;
    public n8.j_2 mediaRequest;
    public final CastCallback callback;
    /**
     * Makes notifyVideoSize fire once per load. reset and skipToNext clear it again.
     */
    public boolean mediaLoaded;
    public final CastProgressListener progressListener;
    public long durationMs;
    public long positionMs;
    public final ArrayList audioTracks;
    public final ArrayList textTracks;
    public AudioTrackInfo selectedAudioTrack;
    public SubtitleTrack selectedTextTrack;
    public final boolean ready;

    static {
        SparseArray stateNames = new SparseArray();
        r_2 style = new r_2();
        style.B = 1;
        style.C = Color.parseColor("#000000");
        // With eight digits parseColor reads #AARRGGBB, so "#00FFFFFF" has alpha 0 and is fully
        // transparent.
        style.A = Color.parseColor("#00FFFFFF");
        style.z = Color.parseColor("#FFFFFF");
        DEFAULT_CAPTION_STYLE = style;
        stateNames.put(4, "BUFFERING");
        stateNames.put(1, "IDLE");
        stateNames.put(5, "LOADING");
        stateNames.put(3, "PAUSED");
        stateNames.put(2, "PLAYING");
        stateNames.put(0, "UNKNOWN");
    }

    public PlayerCast(p8.g_2 remoteMediaClient) {
        super();
        this.remoteMediaClient = remoteMediaClient;
        this.seekingWindow = new long[2];
        Arrays.fill(this.seekingWindow, 0L);
        ArrayList audio = new ArrayList();
        this.audioTracks = audio;
        ArrayList text = new ArrayList();
        this.textTracks = text;
        this.timeline = new PositionTracker(this);
        CastCallback castCallback = new CastCallback(this);
        this.callback = castCallback;
        this.progressListener = new CastProgressListener(this);
        {
            // Must come after callback and progressListener are assigned. InitAction hands both to
            // the client and calls updateStatus at once.
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlockingMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlockingMain, new InitAction(null, this));
        }
        this.ready = true;
        this.live = true;
    }

    /**
     * Maps the integer from remoteMediaClient.i() onto player state. 2 sets state 5 and reports a
     * full buffer, 3 sets state 6, and 4 reports buffer progress -1. Any other value changes
     * nothing.
     */
    public static final void updateStatus(PlayerCast playerCast) {
        int status = playerCast.remoteMediaClient.i();
        switch (status) {
            case 2:
                playerCast.setState(5, null);
                // Without this flag notifyVideoSize(0) would run on every status callback instead
                // of once per load.
                if (!playerCast.mediaLoaded) {
                    playerCast.mediaLoaded = true;
                    playerCast.notifyVideoSize(0);
                }
                playerCast.onBufferProgress(100);
                playerCast.updateSelectedTracks();
                break;
            case 3:
                playerCast.setState(6, null);
                break;
            case 4:
                playerCast.onBufferProgress(-1);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both selections from the ids the client reports active. Ids are matched against the
     * cached audioTracks and textTracks, so they resolve to nothing until getListeners and
     * getTracks have filled those lists. If the fetcher returns null, both selections become null.
     */
    public final void updateSelectedTracks() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            long[] selected = (long[]) BuildersKt.runBlocking(runBlogMain, new SelectedTracksFetcher(null, this));
            // Resolve each active track id against the known audio tracks first, then the text tracks
            List mapped = null;
            if (selected != null) {
                mapped = new ArrayList(selected.length);
                for (long id : selected) {
                    Track match = null;
                    for (Object audioTrack : this.audioTracks) {
                        if (((AudioTrackInfo) audioTrack).id == id) {
                            match = (AudioTrackInfo) audioTrack;
                            break;
                        }
                    }
                    if (match == null) {
                        for (Object textTrack : this.textTracks) {
                            if (((SubtitleTrack) textTrack).id == id) {
                                match = (SubtitleTrack) textTrack;
                                break;
                            }
                        }
                    }
                    // An id matching neither list adds a null entry, which the instanceof scans
                    // below skip.
                    mapped.add(match);
                }
            }
            AudioTrackInfo audio = null;
            if (mapped != null) {
                // When several audio ids are active, the first one in the reported order wins. The
                // text scan below works the same way.
                for (Object track : mapped) {
                    if (track instanceof AudioTrackInfo) {
                        audio = (AudioTrackInfo) track;
                        break;
                    }
                }
            }
            this.selectedAudioTrack = audio;
            SubtitleTrack sub = null;
            if (mapped != null) {
                for (Object track : mapped) {
                    if (track instanceof SubtitleTrack) {
                        sub = (SubtitleTrack) track;
                        break;
                    }
                }
            }
            this.selectedTextTrack = sub;
        }
    }

    @Override
    public final void reset() {
        // Cleared before the client call so that the next status 2 reports the video size again.
        this.mediaLoaded = false;
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new ResetAction(null, this));
        }
        setState(1, null);
    }

    @Override
    public final boolean isPrepared() {
        return false;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final void resetPlayer() {
    }

    /**
     * Sends the request built by mediaRequestFactory and attaches a RetryCallback that holds
     * retryCount. Each retry calls the factory again, so every attempt gets a new request.
     */
    public final void retryWhenFail(int retryCount, lo.a_2<? extends x8.e_2<p8.g_2.c_2>> mediaRequestFactory) {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            ((x8.e_2) BuildersKt.runBlocking(runBlogMain, new RetryAction(null, mediaRequestFactory))).d(new RetryCallback<>(retryCount, this, mediaRequestFactory));
        }
    }

    /**
     * Sets the local selections before the client is asked, so the getters already show the
     * choice. The whole list then goes to SelectTracksAction, which drops negative ids.
     */
    public final void selectTracks(List<? extends Track> list) {
        List list2;
        Object obj;
        {
            list2 = new ArrayList();
            for (Object obj2 : list) {
                if (obj2 instanceof AudioTrackInfo) {
                    list2.add(obj2);
                }
            }
            obj = s_2.e0(list2);
        }
        this.selectedAudioTrack = (AudioTrackInfo) obj;
        {
            list2 = new ArrayList();
            for (Object obj2 : list) {
                if (obj2 instanceof SubtitleTrack) {
                    list2.add(obj2);
                }
            }
            obj = s_2.e0(list2);
        }
        this.selectedTextTrack = (SubtitleTrack) obj;
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new SelectTracksAction(null, this, list));
        }
    }

    @Override
    public final long[] getLiveSeekingWindow() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new SeekingWindowFetcher(null, this));
        }
        // This is the shared array, overwritten by the fetch above on every call.
        return this.seekingWindow;
    }

    @Override
    public final AudioTrackInfo getListener() {
        // While nothing is selected, every call makes another client round trip.
        if (this.selectedAudioTrack == null) {
            updateSelectedTracks();
        }
        return this.selectedAudioTrack;
    }

    @Override
    public final long getDurationMs() {
        // The client is queried only in states 5 and 6. In any other state the stored durationMs
        // is returned with no round trip, and getPositionMs follows the same rule.
        if (this.state == 5 || this.state == 6) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            return ((Number) BuildersKt.runBlocking(runBlogMain, new DurationFetcher(null, this))).longValue();
        } else {
            return this.durationMs;
        }
    }

    @Override
    public final View createView(Context context) {
        return null;
    }

    @Override
    public final boolean isPlaying() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            return (boolean) BuildersKt.runBlocking(runBlogMain, new PlayingFetcher(null, this));
        }
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    @Override
    public final boolean isLive() {
        return this.live;
    }

    @Override
    public final void pause() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new PauseAction(null, this));
        }
    }

    @Override
    public final void play() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new PlayAction(null, this));
        }
    }

    @Override
    public final PlayerControl.Timeline getTimeline() {
        return this.timeline;
    }

    @Override
    public final List<AudioTrackInfo> getListeners() {
        // Fetched once and then cached. If the client reports no audio tracks, the list stays
        // empty and the next call fetches again.
        if (this.audioTracks.isEmpty()) {
            this.audioTracks.clear();
            {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
                List invoke = (List) BuildersKt.runBlocking(runBlogMain, new AudioTracksInvoker(null, this));

                List audioTracks = (invoke != null) ? new ArrayList() : null;
                if (invoke != null) {
                    for (Object aud : invoke) {
                        // Only tracks with z equal to 2 become AudioTrackInfo entries.
                        if (((MediaTrack) aud).z == 2) {
                            audioTracks.add(aud);
                        }
                    }
                    List audioTracksInfo = new ArrayList(o_2.L(audioTracks, 10));
                    for (Object track : audioTracks) {
                        String s;
                        List roles;
                        // A missing C becomes "" and a missing D becomes "und", the ISO 639 code
                        // for an undetermined language. A "description" role sets the fifth
                        // argument to 1.
                        audioTracksInfo.add(new AudioTrackInfo(
                            ((MediaTrack) track).y,
                            ((s = ((MediaTrack) track).C) != null) ? s : "",
                            ((s = ((MediaTrack) track).D) != null) ? s : "und",
                            false,
                            (roles = ((MediaTrack) track).F) != null && roles.contains("description") ? 1 : 0,
                            null,
                            0x28
                        ));
                    }
                    audioTracks = audioTracksInfo;
                }
                // u_2.y is added only when the client returned no list at all.
                this.audioTracks.addAll(
                    invoke != null ? audioTracks : u_2.y
                );
            }
        }
        return this.audioTracks;
    }

    @Override
    public final long getPositionMs() {
        if (this.state == 5 || this.state == 6) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            return ((Number) BuildersKt.runBlocking(runBlogMain, new PositionFetcher(null, this))).longValue();
        } else {
            return this.positionMs;
        }
    }

    @Override
    public final void setStartPosition(long j) {
        // A start position is applied as an immediate seek.
        seekTo(j);
    }

    @Override
    public final String getStreamType() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            // PositionTracker compares this result against "live".
            return ((boolean) BuildersKt.runBlocking(runBlogMain, new LiveCheck(null, this))) ? "live" : "recording";
        }
    }

    @Override
    public final SubtitleTrack getCurrentTrack() {
        if (this.selectedTextTrack == null) {
            updateSelectedTracks();
        }
        return this.selectedTextTrack;
    }

    @Override
    public final List<SubtitleTrack> getTracks() {
        int subtype;
        // Cached like the audio tracks and refetched only while the list is empty.
        if (this.textTracks.isEmpty()) {
            this.textTracks.clear();
            {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
                List invoke = (List) BuildersKt.runBlocking(runBlogMain, new SubtitlesTracksInvoker(null, this));

                List subtitlesTracks = (invoke != null) ? new ArrayList() : null;
                if (invoke != null) {
                    for (Object track : invoke) {
                        if (((MediaTrack) track).z == 1) {
                            subtitlesTracks.add(track);
                        }
                    }
                    List sub = new ArrayList(o_2.L(subtitlesTracks, 10));
                    for (Object s : subtitlesTracks) {
                        String text;
                        // For example, E of 0 or 1 gives kind 0, 2 gives 3, 3 gives 4 and 4 gives
                        // 1. Any other value falls back to 0.
                        sub.add(new SubtitleTrack(
                            ((MediaTrack) s).y,
                            ((text = ((MediaTrack) s).C) != null) ? text : "",
                            ((text = ((MediaTrack) s).D) != null) ? text : "und",
                            0,
                            // Map the cast track subtype onto the player's subtitle kind
                            ((subtype = ((MediaTrack) s).E) == 0 || subtype == 1) ? 0 :
                                (subtype == 2) ? 3 :
                                    (subtype == 3) ? 4 :
                                        (subtype == 4) ? 1 : 0,
                            false,
                            null,
                            null,
                            0xe0
                        ));
                    }
                    subtitlesTracks = sub;
                }
                this.textTracks.addAll(
                    invoke != null ? subtitlesTracks : u_2.y
                );
            }
        }
        List subtitlesTracks = s_2.I0(this.textTracks);
        // An entry with id -1 goes first in the returned list. SelectTracksAction drops negative
        // ids, so picking this entry sends no text track id.
        subtitlesTracks.add(
            0,
            new SubtitleTrack(-1L, null, null, 0, 0, false, null, null, 0xfe)
        );
        return subtitlesTracks;
    }

    @Override
    public final void setOverlayListener(AudioTrackInfo audioTrackInfo) {
        // Keeps the current subtitle while the audio track changes. getCurrentTrack may query the
        // client first.
        List tracks = new ArrayList();
        tracks.add(audioTrackInfo);
        tracks.add(getCurrentTrack());
        selectTracks(tracks);
    }

    @Override
    public final void setPlaybackListener(SubtitleTrack subtitleTrack) {
        // Mirror of setOverlayListener: keeps the current audio track while the subtitle changes.
        List tracks = new ArrayList();
        tracks.add(getListener());
        tracks.add(subtitleTrack);
        selectTracks(tracks);
    }

    @Override
    public final void setVolume(float f) {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new VolumeAction(null, this, f));
        }
    }

    @Override
    public final boolean canPlayItem(PlayerControl.MediaItem mediaItem) {
        // Validates mediaItem and builds mediaRequest but sends nothing; loading happens in
        // skipToNext. Failure sets state 9 with PlayerError(0, 0) and returns false, and success
        // sets state 2.
        if (!super.canPlayItem(mediaItem)) {
            setState(9, new PlayerControl.PlayerError(0, 0));
            return false;
        }

        Iterable metadata = mediaItem.metadata;
        List md = null;
        if (metadata != null) {
            md = new ArrayList(o_2.L(metadata, 10));
            // One n8.k_2 per metadata entry, in order. For items that are not live, the first
            // entry becomes the MediaInfo metadata.
            for (Object entry : metadata) {
                PlayerControl.MediaItem.Metadata meta = (PlayerControl.MediaItem.Metadata) entry;
                n8.k_2 data = new n8.k_2(1);

                String s;
                // Title and subtitle are always written, as "" when absent.
                String title = ((s = meta.title) != null) ? s : "";
                n8.k_2.e0("com.google.android.gms.cast.metadata.TITLE", 1);
                data.z.putString("com.google.android.gms.cast.metadata.TITLE", title);

                String subtitle = ((s = meta.subtitle) != null) ? s : "";
                n8.k_2.e0("com.google.android.gms.cast.metadata.SUBTITLE", 1);
                data.z.putString("com.google.android.gms.cast.metadata.SUBTITLE", subtitle);

                Iterable images = meta.imageUrls;
                if (images != null) {
                    for (Object url : images) {
                        // A URL that fails to parse is skipped on its own, and the remaining
                        // images are still added.
                        try {
                            data.y.add(new z8.a_2(Uri.parse((String) url), 0, 0));
                        } catch (Exception e) {
                        }
                    }
                }

                Long start = meta.startTime;
                // A zero start time or duration counts as unset and is not written.
                if (start != null && start.longValue() != 0L) {
                    n8.k_2.e0("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME", 5);
                    data.z.putLong("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME", start.longValue());
                }

                Long end = meta.duration;
                if (end != null && end.longValue() != 0L) {
                    n8.k_2.e0("com.google.android.gms.cast.metadata.SECTION_DURATION", 5);
                    data.z.putLong("com.google.android.gms.cast.metadata.SECTION_DURATION", end.longValue());
                }

                // Margins and offsets are written only when they are positive.
                if (meta.startMargin > 0L) {
                    data.d0("com.alrelio.cast.metadata.START_MARGIN_DURATION", meta.startMargin);
                }
                if (meta.userStartOffset > 0L) {
                    data.d0("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET", meta.userStartOffset);
                }
                if (meta.endMargin > 0L) {
                    data.d0("com.alrelio.cast.metadata.END_MARGIN_DURATION", meta.endMargin);
                }
                if (meta.userEndOffset > 0L) {
                    data.d0("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET", meta.userEndOffset);
                }
                md.add(data);
            }
        }

        // Live items get stream type 2 and all others get 1. The range check below accepts -1
        // through 2.
        boolean live = ee.d_2.e(mediaItem.streamType, "live");
        int streamType;
        if (live) {
            streamType = 2;
        } else {
            streamType = 1;
        }

        String mediaURL = mediaItem.uri;

        String s;
        // contentType is looked up in MimeTypes.contentTypes. An unmapped type yields null and
        // fails the check below.
        String mimeType = (s = mediaItem.contentType) != null ? PlayerControl.MimeTypes.contentTypes.get(s) : null;

        if (mediaURL != null && !ar.l_2.M(mediaURL) && mimeType != null && !ar.l_2.M(mimeType)) {
            MediaInfo mediaInfo = new MediaInfo(mediaURL, -1, null, null, -1L, null, null, null, null, null, null, null, -1L, null, null, null, null);
            if (mediaURL == null) {
                throw new IllegalArgumentException("contentID cannot be null");
            }
            if (streamType < -1 || streamType > 2) {
                throw new IllegalArgumentException("invalid stream type");
            }
            mediaInfo.z = streamType;

            ArrayList<MediaTrack> tracks = new ArrayList<>();
            PlayerControl.MediaItem current = this.mediaItem;
            if (current != null) {
                Iterable streams = current.externalSubtitles;
                if (streams != null) {
                    // External subtitle tracks get ids starting at 10
                    long ttmp = 10L;
                    for (Object streamFile : streams) {
                        PlayerControl.MediaItem.ExternalSubtitlesFile file = (PlayerControl.MediaItem.ExternalSubtitlesFile) streamFile;
                        String url = file.url;
                        // A file without a url is skipped and does not use up an id. For example,
                        // files A, then one with no url, then C get ids 10 and 11.
                        if (url == null) {
                            continue;
                        }
                        long nextId = ttmp + 1L;
                        String language = file.language;
                        // closedCaptions gives subtype 2, otherwise 1; both pass the -1 to 5 range
                        // check.
                        int subtype = file.closedCaptions ? 2 : 1;
                        if (subtype < -1 || subtype > 5) {
                            throw new IllegalArgumentException(androidx.activity.o_2.c(27, "invalid subtype ", subtype));
                        }
                        Integer format = file.format;
                        // A missing or unknown format leaves this track's MIME type null.
                        String trackMime = format == null ? null : PlayerControl.MimeTypes.subtitleFormats.get(format);
                        tracks.add(new MediaTrack(ttmp, 1, url, trackMime, null, language, subtype, null, null));
                        ttmp = nextId;
                    }
                }
            }

            mediaInfo.D = tracks;
            mediaInfo.E = DEFAULT_CAPTION_STYLE;
            mediaInfo.A = mimeType;

            JSONObject cd = new JSONObject();

            String str;
            // Each key is added only when its field is non-null. A JSONException just leaves that
            // key out.
            if ((str = mediaItem.protectionSystem) != null) {
                try {
                    cd.put("protectionSystem", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.licenseUrl) != null) {
                try {
                    cd.put("licenseUrl", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.customData) != null) {
                try {
                    cd.put("customData", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.vuDrmToken) != null) {
                try {
                    cd.put("vuDrmToken", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.preferredAudioLanguage) != null) {
                try {
                    cd.put("preferredAudioLanguage", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.preferredSubtitlesLanguage) != null) {
                try {
                    cd.put("preferredSubtitlesLanguage", str);
                } catch (JSONException e) {
                }
            }

            mediaInfo.P = cd;

            n8.k_2 first;
            // Live items always get an empty metadata object. Other items use the first built
            // entry, or an empty one when none were built.
            if (!live) {
                if (md == null || (first = (n8.k_2) s_2.e0(md)) == null) {
                    first = new n8.k_2(0);
                }
            } else {
                first = new n8.k_2(0);
            }
            mediaInfo.B = first;

            long startPosition = mediaItem.startPositionMs;
            // Any value, -1 included, is passed through unchanged.
            long startPos = startPosition == -1L ? -1L : startPosition;

            Boolean autoPlay = Boolean.TRUE;

            n8.l_2 queueBuilder = new n8.l_2((ag.a_2) null);
            queueBuilder.y = 0;
            // The queue gets its own list of the metadata entries, or null when the item had no
            // metadata.
            queueBuilder.A = md == null ? null : new ArrayList(md);
            n8.l_2 queue = new n8.l_2(queueBuilder);

            n8.m_2 queueOptionsBuilder = new n8.m_2((n8.f_2) null);
            // Option 8 is used for live items and 9 for all others.
            queueOptionsBuilder.A = live ? 8 : 9;
            queueOptionsBuilder.C = queue;
            n8.m_2 queueOptions = new n8.m_2(queueOptionsBuilder);

            // Autoplay is on and the playback rate is 1.0.
            this.mediaRequest = new n8.j_2(mediaInfo, queueOptions, autoPlay, startPos, 1.0, null, null, null, null, null, null, 0L);

            setState(2, null);
            return true;
        }
        // Reached when the URI or the mapped MIME type is null or fails ar.l_2.M.
        rs.a_2.a.c(ParcelListWriter.concat("setDataSource: URI(", mediaURL, ") or contentType(", mimeType, ") is empty"));
        setState(9, new PlayerControl.PlayerError(0, 0));
        return false;
    }

    @Override
    public final void skipToNext() {
        // Cleared so that the first status 2 of this load reports the video size again.
        this.mediaLoaded = false;
        n8.j_2 req = this.mediaRequest;
        if (req != null) {
            // Allows up to 3 attempts in total. If canPlayItem never built a request, only the
            // state changes below happen.
            retryWhenFail(3, () -> this.remoteMediaClient.r(req));
        }
        // States 3 and then 4 are set, in this order, on every call.
        setState(3, null);
        setState(4, null);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    public final void release() {
        // super.release runs before the client cleanup, and state 0 is set last.
        super.release();
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new ReleaseAction(null, this));
        }
        setState(0, null);
    }

    @Override
    public final void seekTo(long j) {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new SeekAction(null, this, j));
        }
    }

    @Override
    public final void stop() {
        {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher runBlogMain = Dispatchers.getMain().getImmediate();
            BuildersKt.runBlocking(runBlogMain, new StopAction(null, this));
        }
        // StopAction makes the same client call B() as ResetAction. Only the resulting state
        // differs: 7 here and 1 in reset.
        setState(7, null);
    }

    /**
     * Converts client positions into the seek range. update() recomputes the values, and the
     * getters return the last computed ones.
     */
    public static final class PositionTracker extends BasePlayer.PlaybackTiming<PlayerCast> {
        public long seekStart;
        public long positionMs;
        public long seekEnd;
        public long windowDuration;

        public PositionTracker(PlayerCast playerCast) {
            super(playerCast);
        }

        @Override
        public final void update() {
            // In states 5 and 6 each of these getters can make a client round trip.
            long duration = owner.getDurationMs();
            long position = owner.getPositionMs();
            int state = owner.state;

            // Outside states 5 and 6 everything is zeroed except windowDuration, which becomes
            // bufferedPosition - startTimeMs.
            if (state != 5 && state != 6) {
                this.seekStart = 0L;
                this.positionMs = 0L;
                this.windowDuration = bufferedPosition - startTimeMs;
                this.seekEnd = 0L;
                return;
            }
            if (ee.d_2.e(owner.getStreamType(), "live")) {
                long[] liveWindow = owner.getLiveSeekingWindow();
                long windowLength = liveWindow[1] - liveWindow[0];
                // Here the values are relative to the section start read from metadata. Example:
                // window [1000, 61000], section start 5000 and position 30000 give seekStart 0,
                // seekEnd 55000 and positionMs 25000.
                if (startTimeMs != 0L && bufferedPosition != 0L) {
                    MediaInfo mediaInfo = owner.remoteMediaClient.g();
                    n8.k_2 meta;
                    long sectionDuration;
                    if (mediaInfo != null && (meta = mediaInfo.B) != null) {
                        sectionDuration = meta.b0("com.google.android.gms.cast.metadata.SECTION_DURATION");
                    } else {
                        sectionDuration = 0L;
                    }
                    MediaInfo mediaInfo1 = owner.remoteMediaClient.g();
                    n8.k_2 meta1;
                    long absolute;
                    if (mediaInfo1 != null && (meta1 = mediaInfo1.B) != null) {
                        absolute = meta1.b0("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA");
                    } else {
                        absolute = 0L;
                    }

                    this.seekStart = Math.max(0L, -absolute + liveWindow[0]);
                    this.seekEnd = this.seekStart + windowLength - Math.max(0L, absolute);

                    this.positionMs = position - absolute;
                    this.windowDuration = sectionDuration;
                } else {
                    // Here the values are relative to the window start. Example: window [1000,
                    // 61000] and position 31000 give positionMs 30000 and seekEnd 60000.
                    this.seekStart = 0L;
                    this.seekEnd = windowLength;

                    this.positionMs = position - liveWindow[0];
                    this.windowDuration = windowLength;
                }
            } else if (owner.ignoresMargins()) {
                this.seekStart = 0L;
                // Clamped at 0, so position 20000 with seekOffset 30000 gives 0.
                this.positionMs = Math.max(0L, position - this.seekOffset);
                this.windowDuration = bufferedPosition - startTimeMs;
                this.seekEnd = Math.max(0L, duration - this.seekOffset);
            } else {
                this.seekStart = 0L;
                this.positionMs = Math.max(0L, position - this.seekOffset);
                // Example: duration 3600000, durationMs 60000, seekOffset 30000, endMarginMs
                // 120000 and timeRemainder 0 give windowDuration 3420000.
                this.windowDuration = duration - Math.max(durationMs, seekOffset) - Math.max(endMarginMs, timeRemainder);
                long extended = getLiveWindowEnd() + this.windowDuration;
                this.seekEnd = getLiveWindowStart() + extended;
            }
        }

        @Override
        public final long toMediaPosition(long position, boolean absolute) {
            long offset;
            if (ee.d_2.e(owner.getStreamType(), "live")) {
                MediaInfo mediaInfo = owner.remoteMediaClient.g();
                if (mediaInfo != null) {
                    n8.k_2 meta = mediaInfo.B;
                    if (meta != null) {
                        offset = meta.b0("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA");
                    } else {
                        offset = 0L;
                    }
                } else {
                    offset = 0L;
                }
            } else {
                if (absolute) {
                    return position;
                }
                offset = this.seekOffset;
            }
            position += offset;
            return position;
        }

        @Override
        public final long getSeekStart() {
            return this.seekStart;
        }

        @Override
        public final long getPosition() {
            return this.positionMs;
        }

        @Override
        public final long getSeekEnd() {
            return this.seekEnd;
        }

        @Override
        public final long getWindowDuration() {
            return this.windowDuration;
        }
    }
}
