/*
 * Adapts a Cast RemoteMediaClient to the app's BasePlayer. canPlayItem turns a MediaItem into a
 * stored load request, skipToNext sends it with retries, and client status callbacks drive the
 * player state through updateStatus. Each call blocks its caller until the client call returns.
 * Audio and text tracks are fetched into cached lists that the selection methods match active ids
 * against. PositionTracker turns client positions into the seek range the UI reads, and the
 * constructor's InitAction and release's ReleaseAction add and remove the client listeners.
 */
package app.player.cast;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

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
    /**
     * Caption style given to every load request: white text with a black outline on a fully
     * transparent background.
     */
    public static final TextTrackStyle DEFAULT_CAPTION_STYLE;

    /**
     * Fixed at true by the constructor. isLive returns it, whereas getStreamType asks the client
     * on each call.
     */
    public final boolean live;
    public final RemoteMediaClient remoteMediaClient;
    /**
     * Position view handed out by getTimeline; its refresh reads this player's duration, position,
     * state and client.
     */
    public final PositionTracker timeline;
    /**
     * Shared two-slot buffer that SeekingWindowFetcher refills. getBufferedRanges hands out
     * this same array, so callers that keep the values must copy them before the next call.
     */
    public final long[] seekingWindow;
    /**
     * Built by canPlayItem on success and sent by skipToNext. While it is null, skipToNext sends
     * nothing but still changes state.
     */
    public MediaLoadRequestData mediaRequest;
    public final CastCallback callback;
    /**
     * Becomes true on the first client state 2 after a load and guards the one-shot handler
     * message 5 in updateStatus; clearState and skipToNext reset it.
     */
    public boolean mediaLoaded;
    public final CastProgressListener progressListener;
    /**
     * Returned by getDuration outside states 5 and 6; positionMs below plays the same role for
     * getPosition.
     */
    public long durationMs;
    public long positionMs;
    /**
     * Caches filled by getAudioTracks and getSubtitleTracks while empty. updateSelectedTracks
     * resolves active ids only against these two lists.
     */
    public final ArrayList audioTracks;
    public final ArrayList textTracks;
    /**
     * Null means unknown: getCurrentAudioTrack and getCurrentSubtitleTrack then ask the client
     * again before answering.
     */
    public AudioTrackInfo selectedAudioTrack;
    public SubtitleTrack selectedTextTrack;
    /**
     * Fixed at true by the constructor and returned by isReady.
     */
    public final boolean ready;

    static {
        SparseArray stateNames = new SparseArray();
        // Builds the caption style once for the class, shared by every load request.
        TextTrackStyle style = new TextTrackStyle();
        style.setEdgeType(TextTrackStyle.EDGE_TYPE_OUTLINE);
        style.setEdgeColor(Color.parseColor("#000000"));
        style.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        style.setForegroundColor(Color.parseColor("#FFFFFF"));
        DEFAULT_CAPTION_STYLE = style;
        stateNames.put(4, "BUFFERING");
        stateNames.put(1, "IDLE");
        stateNames.put(5, "LOADING");
        stateNames.put(3, "PAUSED");
        stateNames.put(2, "PLAYING");
        stateNames.put(0, "UNKNOWN");
    }

    /**
     * Creates the track lists, timeline, callback and listener before InitAction runs. InitAction
     * registers callback and progressListener on the client and applies the current status, which
     * can reach updateSelectedTracks and the lists, so those fields must exist first.
     */
    public PlayerCast(RemoteMediaClient remoteMediaClient) {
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
            // Registration and the first status update finish before the constructor returns.
            runBlockingMain(new InitAction(null, this));
        }
        this.ready = true;
        this.live = true;
    }

    /**
     * Runs block on the immediate main dispatcher and waits for its result; every client call goes
     * through here.
     */
    public static Object runBlockingMain(Function2 block) {
        try {
            // Main.immediate skips the dispatch when the caller is already on the main thread, so
            // the block runs inline there; a caller on another thread waits for the main thread to
            // run it.
            return BuildersKt.runBlocking(Dispatchers.getMain().getImmediate(), block);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing unchecked, so code further up can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Maps the client's player state onto player state. 2 sets state 5 and reports a
     * full buffer, 3 sets state 6, and 4 reports buffer progress -1. Any other value changes
     * nothing.
     */
    public static final void updateStatus(PlayerCast playerCast) {
        // Read without runBlockingMain, because both callers, CastCallback and InitAction, are
        // already inside client or main-dispatcher code.
        int status = playerCast.remoteMediaClient.getPlayerState();
        switch (status) {
            case 2:
                playerCast.setState(5, null);
                // Message 5 goes to the handler once per load. mediaLoaded stays true until
                // clearState or skipToNext resets it, so later state-2 updates skip the message.
                if (!playerCast.mediaLoaded) {
                    playerCast.mediaLoaded = true;
                    playerCast.handler.sendMessage(playerCast.handler.obtainMessage(5, 0, 0));
                }
                playerCast.onBufferProgress(100);
                // Every state-2 update also re-reads the selections, so a track change the client
                // reports while playing replaces the cached selections.
                playerCast.updateSelectedTracks();
                break;
            case 3:
                playerCast.setState(6, null);
                break;
            // The player state is left as it was, so buffering shows only through the progress
            // value.
            case 4:
                playerCast.onBufferProgress(-1);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both selections from the ids the client reports active. Ids are matched against the
     * cached audioTracks and textTracks, so they resolve to nothing until getAudioTracks and
     * getSubtitleTracks have filled those lists. If the fetcher returns null, both selections become null.
     */
    public final void updateSelectedTracks() {
        {
            // Blocking client read. It runs on every state-2 status update and whenever a
            // current-track getter finds its selection null.
            long[] selected = (long[]) runBlockingMain(new SelectedTracksFetcher(null, this));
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
                    // Ids found in neither list add null, which the instanceof checks below skip.
                    mapped.add(match);
                }
            }
            // Example: active ids [11, 3] with audio id 3 and text id 11 cached give audio 3 and
            // subtitle 11. With several audio ids active, the first in the client's order wins.
            AudioTrackInfo audio = null;
            if (mapped != null) {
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
    public final void clearState() {
        // Cleared before the stop so that the next client state 2 sends handler message 5 again.
        this.mediaLoaded = false;
        {
            runBlockingMain(new ResetAction(null, this));
        }
        // State 1 is set once the stop call returns, whatever its result.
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
     * The factory runs on the main dispatcher through RetryAction, and its PendingResult gets a
     * RetryCallback carrying retryCount, which counts total attempts: 3 allows up to three loads.
     * The outcome arrives through the callback, not as a return value.
     */
    public final void retryWhenFail(int retryCount, Function0<? extends PendingResult<RemoteMediaClient.MediaChannelResult>> mediaRequestFactory) {
        {
            ((PendingResult<RemoteMediaClient.MediaChannelResult>) runBlockingMain(new RetryAction(null, mediaRequestFactory))).setResultCallback(new RetryCallback<>(retryCount, this, mediaRequestFactory));
        }
    }

    /**
     * Updates the cached selections before sending, so the current-track getters return the
     * requested tracks at once. The next state-2 update replaces them with what the client
     * reports.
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
            // First audio track in list order, or null when the list has none; the subtitle pick
            // below works the same way.
            obj = CollectionsKt.firstOrNull(list2);
        }
        this.selectedAudioTrack = (AudioTrackInfo) obj;
        {
            list2 = new ArrayList();
            for (Object obj2 : list) {
                if (obj2 instanceof SubtitleTrack) {
                    list2.add(obj2);
                }
            }
            obj = CollectionsKt.firstOrNull(list2);
        }
        this.selectedTextTrack = (SubtitleTrack) obj;
        {
            // The whole list is passed, including negative "off" ids, and SelectTracksAction drops
            // those before sending.
            runBlockingMain(new SelectTracksAction(null, this, list));
        }
    }

    @Override
    public final long[] getBufferedRanges() {
        {
            // Refills seekingWindow in place before returning it, so each call costs one blocking
            // client round trip.
            runBlockingMain(new SeekingWindowFetcher(null, this));
        }
        return this.seekingWindow;
    }

    @Override
    public final AudioTrackInfo getCurrentAudioTrack() {
        // While the selection is null, each call triggers a client read, until some active id
        // resolves against audioTracks.
        if (this.selectedAudioTrack == null) {
            updateSelectedTracks();
        }
        return this.selectedAudioTrack;
    }

    @Override
    public final long getDuration() {
        // The client is queried only in states 5 and 6. In any other state the stored durationMs
        // is returned with no round trip, and getPosition follows the same rule.
        if (this.state == 5 || this.state == 6) {
            return ((Number) runBlockingMain(new DurationFetcher(null, this))).longValue();
        } else {
            return this.durationMs;
        }
    }

    @Override
    public final View createView(Context context) {
        return null;
    }

    public final boolean isPlaying() {
        {
            // Unlike getDuration and getPosition, this asks the client in every state.
            return (boolean) runBlockingMain(new PlayingFetcher(null, this));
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

    /** State 8 is the end of the playback. */
    @Override
    public final boolean isEnded() {
        return this.state == 8;
    }

    @Override
    public final void pause() {
        {
            // Waits only for the request to be issued; the player state follows from the client's
            // next status update, handled in updateStatus.
            runBlockingMain(new PauseAction(null, this));
        }
    }

    @Override
    public final void play() {
        {
            // Waits only for the request to be issued; the player state follows from the client's
            // next status update, handled in updateStatus.
            runBlockingMain(new PlayAction(null, this));
        }
    }

    @Override
    public final PlayerControl.PositionProvider getTimeline() {
        return this.timeline;
    }

    @Override
    public final List<AudioTrackInfo> getAudioTracks() {
        // The cache refills only while empty, so if the client reports no audio tracks, it is
        // asked again on every call.
        if (this.audioTracks.isEmpty()) {
            this.audioTracks.clear();
            {
                List invoke = (List) runBlockingMain(new AudioTracksInvoker(null, this));

                List audioTracks = (invoke != null) ? new ArrayList() : null;
                if (invoke != null) {
                    for (Object aud : invoke) {
                        // Only audio tracks become AudioTrackInfo entries.
                        if (((MediaTrack) aud).getType() == MediaTrack.TYPE_AUDIO) {
                            audioTracks.add(aud);
                        }
                    }
                    // One AudioTrackInfo per filtered track, in the client's order.
                    List audioTracksInfo = new ArrayList(audioTracks.size());
                    for (Object track : audioTracks) {
                        String s;
                        List roles;
                        // A missing name becomes "" and a missing language "und", the ISO 639 code
                        // for an undetermined language. A "description" role sets the fifth
                        // argument to 1.
                        audioTracksInfo.add(new AudioTrackInfo(
                            ((MediaTrack) track).getId(),
                            ((s = ((MediaTrack) track).getName()) != null) ? s : "",
                            ((s = ((MediaTrack) track).getLanguage()) != null) ? s : "und",
                            false,
                            (roles = ((MediaTrack) track).getRoles()) != null && roles.contains("description") ? 1 : 0,
                            null,
                            0x28
                        ));
                    }
                    // From here audioTracks holds AudioTrackInfo entries, not MediaTracks.
                    audioTracks = audioTracksInfo;
                }
                // An empty list is added only when the client returned no list at all.
                this.audioTracks.addAll(
                    invoke != null ? audioTracks : Collections.emptyList()
                );
            }
        }
        return this.audioTracks;
    }

    @Override
    public final long getPosition() {
        // Same gating as getDuration. PositionTracker.refresh calls both, so a refresh in states 5
        // or 6 makes two client reads through these methods.
        if (this.state == 5 || this.state == 6) {
            return ((Number) runBlockingMain(new PositionFetcher(null, this))).longValue();
        } else {
            return this.positionMs;
        }
    }

    @Override
    public final void setStartPosition(long j) {
        // The position goes to the client with no seekOffset or section offset added;
        // clampPosition is where those offsets are applied.
        seekTo(j);
    }

    @Override
    public final String getStreamType() {
        {
            // Asks the client on every call. PositionTracker.refresh and clampPosition both call
            // this, and each call is a blocking round trip.
            return ((boolean) runBlockingMain(new LiveCheck(null, this))) ? "live" : "recording";
        }
    }

    @Override
    public final SubtitleTrack getCurrentSubtitleTrack() {
        // While the selection is null, each call triggers a client read, until some active id
        // resolves against textTracks.
        if (this.selectedTextTrack == null) {
            updateSelectedTracks();
        }
        return this.selectedTextTrack;
    }

    @Override
    public final List<SubtitleTrack> getSubtitleTracks() {
        int subtype;
        // Same fill-while-empty caching as getAudioTracks, keeping only text tracks.
        if (this.textTracks.isEmpty()) {
            this.textTracks.clear();
            {
                List invoke = (List) runBlockingMain(new SubtitlesTracksInvoker(null, this));

                List subtitlesTracks = (invoke != null) ? new ArrayList() : null;
                if (invoke != null) {
                    for (Object track : invoke) {
                        if (((MediaTrack) track).getType() == MediaTrack.TYPE_TEXT) {
                            subtitlesTracks.add(track);
                        }
                    }
                    List sub = new ArrayList(subtitlesTracks.size());
                    for (Object s : subtitlesTracks) {
                        String text;
                        // For example, subtype 0 or 1 gives kind 0, 2 gives 3, 3 gives 4 and 4 gives
                        // 1. Any other value falls back to 0.
                        sub.add(new SubtitleTrack(
                            ((MediaTrack) s).getId(),
                            ((text = ((MediaTrack) s).getName()) != null) ? text : "",
                            ((text = ((MediaTrack) s).getLanguage()) != null) ? text : "und",
                            0,
                            // Map the cast track subtype onto the player's subtitle kind
                            ((subtype = ((MediaTrack) s).getSubtype()) == 0 || subtype == 1) ? 0 :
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
                    invoke != null ? subtitlesTracks : Collections.emptyList()
                );
            }
        }
        // Works on a copy, so the placeholder never enters the textTracks cache that
        // updateSelectedTracks matches against.
        List subtitlesTracks = CollectionsKt.toMutableList((java.util.Collection) this.textTracks);
        // The placeholder at index 0 has id -1 and no name or language; with two cached tracks the
        // caller gets three entries. Passed to setSubtitleTrack, its negative id is dropped by
        // SelectTracksAction, so only the audio id is sent.
        subtitlesTracks.add(
            0,
            new SubtitleTrack(-1L, null, null, 0, 0, false, null, null, 0xfe)
        );
        return subtitlesTracks;
    }

    @Override
    public final void setAudioTrack(AudioTrackInfo audioTrackInfo) {
        // Keeps the current subtitle while the audio track changes. getCurrentSubtitleTrack may query the
        // client first.
        List tracks = new ArrayList();
        tracks.add(audioTrackInfo);
        tracks.add(getCurrentSubtitleTrack());
        selectTracks(tracks);
    }

    @Override
    public final void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        // Mirror of setAudioTrack: keeps the current audio track while the subtitle changes.
        List tracks = new ArrayList();
        tracks.add(getCurrentAudioTrack());
        tracks.add(subtitleTrack);
        selectTracks(tracks);
    }

    @Override
    public final void setVolume(float f) {
        {
            // The float goes to VolumeAction unchanged, and VolumeAction widens it for the client.
            runBlockingMain(new VolumeAction(null, this, f));
        }
    }

    @Override
    public final boolean canPlayItem(PlayerControl.MediaItem mediaItem) {
        // Items the base class rejects set state 9 with error (0, 0) before any request is built.
        if (!super.canPlayItem(mediaItem)) {
            setState(9, new PlayerControl.PlayerError(0, 0));
            return false;
        }

        Iterable metadata = mediaItem.metadata;
        List md = null;
        if (metadata != null) {
            md = new ArrayList();
            // One MediaMetadata per metadata entry, in order. For items that are not live, the first
            // entry becomes the MediaInfo metadata.
            for (Object entry : metadata) {
                PlayerControl.MediaItem.Metadata meta = (PlayerControl.MediaItem.Metadata) entry;
                // Every entry gets MEDIA_TYPE_MOVIE metadata, whatever the item's stream type.
                MediaMetadata data = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

                String s;
                String title = ((s = meta.title) != null) ? s : "";
                data.putString(MediaMetadata.KEY_TITLE, title);

                String subtitle = ((s = meta.subtitle) != null) ? s : "";
                data.putString(MediaMetadata.KEY_SUBTITLE, subtitle);

                Iterable images = meta.artUris;
                if (images != null) {
                    for (Object url : images) {
                        // An art URI that fails to parse or to build an image is skipped, and the
                        // other images are kept.
                        try {
                            data.addImage(new WebImage(Uri.parse((String) url), 0, 0));
                        } catch (Exception e) {
                        }
                    }
                }

                Long start = meta.startTimeAbsoluteTimeMs;
                // Zero counts as absent, so a start time or duration of 0 is never written.
                if (start != null && start.longValue() != 0L) {
                    data.putTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME, start.longValue());
                }

                Long end = meta.durationMs;
                if (end != null && end.longValue() != 0L) {
                    data.putTimeMillis(MediaMetadata.KEY_SECTION_DURATION, end.longValue());
                }

                // Each margin is written only when positive; zero or negative values leave its key
                // out.
                if (meta.startMarginDurationMs > 0L) {
                    data.putTimeMillis("com.alrelio.cast.metadata.START_MARGIN_DURATION", meta.startMarginDurationMs);
                }
                if (meta.userStartMarginOffsetMs > 0L) {
                    data.putTimeMillis("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET", meta.userStartMarginOffsetMs);
                }
                if (meta.endMarginDurationMs > 0L) {
                    data.putTimeMillis("com.alrelio.cast.metadata.END_MARGIN_DURATION", meta.endMarginDurationMs);
                }
                if (meta.userEndMarginOffsetMs > 0L) {
                    data.putTimeMillis("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET", meta.userEndMarginOffsetMs);
                }
                md.add(data);
            }
        }

        // Only the exact string "live" counts as live; a null streamType gives false.
        boolean live = Objects.equals(mediaItem.streamType, "live");
        int streamType;
        // 2 and 1 are MediaInfo.STREAM_TYPE_LIVE and STREAM_TYPE_BUFFERED.
        if (live) {
            streamType = 2;
        } else {
            streamType = 1;
        }

        String mediaURL = mediaItem.streamUri;

        String s;
        // The stream format is looked up in PlayerState.mimeTypes. An unmapped format yields null
        // and fails the check below.
        String mimeType = (s = mediaItem.streamFormat) != null ? PlayerControl.PlayerState.mimeTypes.get(s) : null;

        if (mediaURL != null && !StringsKt.isBlank(mediaURL) && mimeType != null && !StringsKt.isBlank(mimeType)) {
            MediaInfo.Builder mediaInfo = new MediaInfo.Builder(mediaURL);
            mediaInfo.setStreamType(streamType);

            ArrayList<MediaTrack> tracks = new ArrayList<>();
            PlayerControl.MediaItem current = this.mediaItem;
            if (current != null) {
                Iterable streams = current.externalSubtitlesFiles;
                if (streams != null) {
                    // External subtitle tracks get ids starting at 10
                    long ttmp = 10L;
                    for (Object streamFile : streams) {
                        PlayerControl.MediaItem.ExternalSubtitlesFile file = (PlayerControl.MediaItem.ExternalSubtitlesFile) streamFile;
                        String url = file.url;
                        if (url == null) {
                            continue;
                        }
                        // Example: three files where the second has no url get ids 10 and 11; the
                        // skipped file takes no id.
                        long nextId = ttmp + 1L;
                        String language = file.language;
                        int subtype = file.captions ? MediaTrack.SUBTYPE_CAPTIONS : MediaTrack.SUBTYPE_SUBTITLES;
                        Integer format = file.type;
                        // A null type, or one missing from the map, leaves the track's content
                        // type null.
                        String trackMime = format == null ? null : PlayerControl.PlayerState.subtitleMimeTypesById.get(format);
                        tracks.add(new MediaTrack.Builder(ttmp, MediaTrack.TYPE_TEXT).setContentId(url).setContentType(trackMime)
                                .setLanguage(language).setSubtype(subtype).build());
                        ttmp = nextId;
                    }
                }
            }

            mediaInfo.setMediaTracks(tracks);
            mediaInfo.setTextTrackStyle(DEFAULT_CAPTION_STYLE);
            mediaInfo.setContentType(mimeType);

            // Each DRM and language field is added only when non-null. A JSONException from put
            // drops that one key and the rest are still added.
            JSONObject cd = new JSONObject();

            String str;
            if ((str = mediaItem.drmProtectionType) != null) {
                try {
                    cd.put("protectionSystem", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.drmLaUrl) != null) {
                try {
                    cd.put("licenseUrl", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.drmCustomData) != null) {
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
            if ((str = mediaItem.preferredAudioTrackLanguage) != null) {
                try {
                    cd.put("preferredAudioLanguage", str);
                } catch (JSONException e) {
                }
            }
            if ((str = mediaItem.preferredSubtitlesTrackLanguage) != null) {
                try {
                    cd.put("preferredSubtitlesLanguage", str);
                } catch (JSONException e) {
                }
            }

            mediaInfo.setCustomData(cd);

            MediaMetadata first;
            // Live items always get empty generic metadata; the per-entry sections still reach the
            // client in the queue container below.
            if (!live) {
                if (md == null || (first = (MediaMetadata) CollectionsKt.firstOrNull(md)) == null) {
                    first = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
                }
            } else {
                first = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
            }
            mediaInfo.setMetadata(first);

            // streamStartTimeMs becomes the load's current time unchanged, -1 included.
            long startPosition = mediaItem.streamStartTimeMs;
            long startPos = startPosition == -1L ? -1L : startPosition;

            Boolean autoPlay = Boolean.TRUE;

            // The queue's container gets its own list of the metadata entries as sections, or null
            // when the item had no metadata.
            MediaQueueContainerMetadata queue = new MediaQueueContainerMetadata.Builder()
                    .setContainerType(MediaQueueContainerMetadata.MEDIA_QUEUE_CONTAINER_TYPE_GENERIC)
                    .setSections(md == null ? null : new ArrayList(md))
                    .build();

            // Live TV queue type for live items, movie for all others.
            MediaQueueData queueOptions = new MediaQueueData.Builder()
                    .setQueueType(live ? MediaQueueData.MEDIA_QUEUE_TYPE_LIVE_TV : MediaQueueData.MEDIA_QUEUE_TYPE_MOVIE)
                    .setContainerMetadata(queue)
                    .build();

            // Nothing reaches the client here; skipToNext sends the stored request.
            this.mediaRequest = new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo.build())
                    .setQueueData(queueOptions)
                    .setAutoplay(autoPlay)
                    .setCurrentTime(startPos)
                    .setPlaybackRate(1.0)
                    .build();

            setState(2, null);
            return true;
        }
        // Reached when the URI or the mapped MIME type is null or blank.
        Timber.e("setDataSource: URI(" + mediaURL + ") or contentType(" + mimeType + ") is empty");
        setState(9, new PlayerControl.PlayerError(0, 0));
        return false;
    }

    @Override
    public final void skipToNext() {
        this.mediaLoaded = false;
        // Copied to a local so the lambda keeps this request even if canPlayItem replaces
        // mediaRequest before a retry runs.
        MediaLoadRequestData req = this.mediaRequest;
        if (req != null) {
            // Up to three load attempts; RetryCallback decides after each one whether to try
            // again.
            retryWhenFail(3, () -> this.remoteMediaClient.load(req));
        }
        // States 3 and 4 are set at once, before the load result arrives. A later failure moves to
        // state 9 through RetryCallback.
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
        // The base release runs first, then ReleaseAction takes the listeners off the client, and
        // state 0 is set last.
        super.release();
        {
            runBlockingMain(new ReleaseAction(null, this));
        }
        setState(0, null);
    }

    @Override
    public final void seekTo(long j) {
        {
            // The position goes to the client as is; the timeline's clampPosition is where offsets
            // are added.
            runBlockingMain(new SeekAction(null, this, j));
        }
    }

    @Override
    public final void stop() {
        {
            runBlockingMain(new StopAction(null, this));
        }
        // StopAction makes the same client call, stop(), as ResetAction. Only the resulting state
        // differs: 7 here and 1 in reset.
        setState(7, null);
    }

    /**
     * Converts client positions into the seek range. refresh() recomputes the values, and the
     * getters return the last computed ones: the seek start as the buffered position, the seek end
     * as the duration and the window duration as the live edge, as the other players' timelines
     * report them.
     */
    public static final class PositionTracker extends BasePlayer.PlaybackTiming<PlayerCast> {
        /**
         * All four are written only by refresh, so the getters return zeros until the first
         * refresh.
         */
        public long seekStart;
        public long positionMs;
        public long seekEnd;
        public long windowDuration;

        public PositionTracker(PlayerCast playerCast) {
            super(playerCast);
        }

        @Override
        public final void refresh() {
            // In states 5 and 6 a refresh makes several blocking client calls: duration, position,
            // stream type and, for live items, the seekable range and media info twice.
            long duration = owner.getDuration();
            long position = owner.getPosition();
            int state = owner.state;

            // Outside states 5 and 6 every value is zero except windowDuration, which takes the
            // base class's buffered span.
            if (state != 5 && state != 6) {
                this.seekStart = 0L;
                this.positionMs = 0L;
                this.windowDuration = bufferedPosition - startTimeMs;
                this.seekEnd = 0L;
                return;
            }
            if (Objects.equals(owner.getStreamType(), "live")) {
                long[] liveWindow = owner.getBufferedRanges();
                // Example: window [1000, 61000] gives length 60000.
                long windowLength = liveWindow[1] - liveWindow[0];
                if (startTimeMs != 0L && bufferedPosition != 0L) {
                    MediaInfo mediaInfo = owner.remoteMediaClient.getMediaInfo();
                    MediaMetadata meta;
                    long sectionDuration;
                    if (mediaInfo != null && (meta = mediaInfo.getMetadata()) != null) {
                        sectionDuration = meta.getTimeMillis(MediaMetadata.KEY_SECTION_DURATION);
                    } else {
                        sectionDuration = 0L;
                    }
                    MediaInfo mediaInfo1 = owner.remoteMediaClient.getMediaInfo();
                    MediaMetadata meta1;
                    long absolute;
                    if (mediaInfo1 != null && (meta1 = mediaInfo1.getMetadata()) != null) {
                        absolute = meta1.getTimeMillis(MediaMetadata.KEY_SECTION_START_TIME_IN_MEDIA);
                    } else {
                        absolute = 0L;
                    }

                    // Example: section start 5000 and window [20000, 80000] give seekStart 15000
                    // and seekEnd 15000 + 60000 - 5000 = 70000. Client position 50000 then gives
                    // positionMs 45000, and windowDuration takes the section duration.
                    this.seekStart = Math.max(0L, -absolute + liveWindow[0]);
                    this.seekEnd = this.seekStart + windowLength - Math.max(0L, absolute);

                    this.positionMs = position - absolute;
                    this.windowDuration = sectionDuration;
                } else {
                    // Without a start time and buffered position, the window itself is the frame:
                    // window [1000, 61000] and client position 31000 give seekStart 0, seekEnd
                    // 60000 and positionMs 30000.
                    this.seekStart = 0L;
                    this.seekEnd = windowLength;

                    this.positionMs = position - liveWindow[0];
                    this.windowDuration = windowLength;
                }
            } else if (owner.isStartOver()) {
                // Start-over items shift by seekOffset and clamp at zero: duration 600000,
                // position 40000 and seekOffset 30000 give seekEnd 570000 and positionMs 10000.
                this.seekStart = 0L;
                this.positionMs = Math.max(0L, position - this.seekOffset);
                this.windowDuration = bufferedPosition - startTimeMs;
                this.seekEnd = Math.max(0L, duration - this.seekOffset);
            } else {
                this.seekStart = 0L;
                this.positionMs = Math.max(0L, position - this.seekOffset);
                // Example: duration 3600000, durationMs 60000, seekOffset 30000, totalBuffered
                // 120000 and timeRemainder 0 give windowDuration 3420000.
                this.windowDuration = duration - Math.max(durationMs, seekOffset) - Math.max(totalBuffered, timeRemainder);
                // The seek end adds the base class's live window start and end to windowDuration.
                long extended = getLiveWindowEnd() + this.windowDuration;
                this.seekEnd = getLiveWindowStart() + extended;
            }
        }

        @Override
        public final long clampPosition(long position, boolean absolute) {
            long offset;
            if (Objects.equals(owner.getStreamType(), "live")) {
                MediaInfo mediaInfo = owner.remoteMediaClient.getMediaInfo();
                if (mediaInfo != null) {
                    MediaMetadata meta = mediaInfo.getMetadata();
                    if (meta != null) {
                        offset = meta.getTimeMillis(MediaMetadata.KEY_SECTION_START_TIME_IN_MEDIA);
                    } else {
                        offset = 0L;
                    }
                } else {
                    offset = 0L;
                }
            } else {
                // Absolute positions of non-live items pass through unchanged; live positions are
                // shifted even when absolute is true.
                if (absolute) {
                    return position;
                }
                offset = this.seekOffset;
            }
            // Example: a non-live, non-absolute position of 10000 with seekOffset 30000 returns
            // 40000.
            position += offset;
            return position;
        }

        @Override
        public final long getBufferedPosition() {
            return this.seekStart;
        }

        @Override
        public final long getCurrentPosition() {
            return this.positionMs;
        }

        @Override
        public final long getDuration() {
            return this.seekEnd;
        }

        @Override
        public final long getLiveEdgePosition() {
            return this.windowDuration;
        }
    }
}
