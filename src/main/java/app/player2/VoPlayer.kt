/*
 * Adapts an AdPlayer engine to the BasePlayer contract: control calls such as play, pause, seek
 * and track choice are forwarded to a lazily built engine, and engine callbacks come back through
 * forwarder listeners that are registered when the engine is first built. Position and duration
 * are read from the engine only in states 4 to 6 and are otherwise served from a cache, which
 * stop() refreshes before it resets the engine. canPlayItem() pushes a media item's options, DRM
 * setup and stream URI into the engine. PositionTracker turns the cached values and buffered
 * ranges into the window the timeline reports.
 */
package app.player2

import android.content.Context
import android.util.SparseIntArray
import android.view.SurfaceHolder
import android.view.ViewGroup
import app.audio2.AudioTrackInfo
import app.audio2.BasePlayer
import app.audio2.PlayerControl
import app.audio2.PlayerControl.PlayerError
import app.audio2.PlayerControl.PlayerState
import app.audio2.SubtitleTrack
import app.player.AdPlayer
import codec.CodecEnumIndex
import com.telvanex.voplayer.PlayerView
import drm.session.SessionStateMap
import logging.Logger2
import kotlin.math.max

class VoPlayer : BasePlayer() {
    /**
     * Built on the first getEngine() call; all seven forwarders are attached inside the same apply
     * block, so the engine is never handed out without them, and initialize() runs only while the
     * initialized flag is still false.
     */
    private val adPlayer by lazy {
        AdPlayer(appContext).apply {
            eventListeners.add(PlayerInfoForwarder(this@VoPlayer))
            completionListeners2.add(PlayerErrorForwarder(this@VoPlayer))
            stateListeners.add(PlayerPreparedHandler(this@VoPlayer))
            progressListeners2.add(PlayerProgressForwarder(this@VoPlayer))
            readyListeners.add(PlayerSeekForwarder(this@VoPlayer))
            progressListeners.add(PlayerEventForwarder(this@VoPlayer))
            completionListeners.add(PlayerCompletionForwarder(this@VoPlayer))
            if (!initialized) {
                initialized = true
                initialize()
            }
        }
    }
    /**
     * getAudioTracks() returns this same list instance, so callers see any later changes to it.
     */
    @JvmField
    val trackList = ArrayList<AudioTrackInfo>()
    @JvmField
    val subtitleTracks = ArrayList<SubtitleTrack>()
    /**
     * Set by setAudioTrack() and returned as is by getCurrentAudioTrack().
     */
    @JvmField
    var currentTrack: AudioTrackInfo? = null
    @JvmField
    var subtitleTrack: SubtitleTrack? = null
    /**
     * Cached position, refreshed by getPosition() in states 4 to 6 and by stop().
     */
    private var lastPosition = 0L
    private var lastDuration = 0L
    @JvmField
    var hasPendingSeek = false
    private var useAltSubtitleStyle = false
    /**
     * Holds 0 or 1 and is flipped on each resetPlayer() call.
     */
    private var muteState = 0

    /**
     * Reused on every getBufferedRanges() call, so an array a caller keeps is overwritten by the
     * next call.
     */
    private val timeRange = longArrayOf(0, 0)
    private val timeline = PositionTracker(this)

    fun getEngine(): AdPlayer = adPlayer

    /**
     * Outside states 4 to 6 (prepared, playing, paused), this returns the cached value: 0 until
     * the first query, or the value captured by stop().
     */
    override fun getDuration(): Long {
        if (state == 4 || state == 5 || state == 6) {
            lastDuration = getEngine().getPlaybackState().toLong()
        }
        return lastDuration
    }

    override fun getBufferedRanges(): LongArray {
        // Copies the engine's two range entries into timeRange as Longs; callers treat index 0 as
        // the start and index 1 as the end.
        val buffer = getEngine().getBufferRange()

        timeRange[0] = buffer[0].toLong()
        timeRange[1] = buffer[1].toLong()

        return timeRange
    }

    override fun attachView(container: ViewGroup?) {
        super.attachView(container)

        // The default CSS pins .text-sub to the bottom fifth of the view, gives it an outline
        // shadow and sets 4vh fonts for both subtitle classes.
        var customStyle = """
            .text-sub {
                top: 80% !important;
                height: 20% !important;
                text-shadow: 2px 0 0 #000, -2px 0 0 #000, 0 2px 0 #000, 0 -2px 0 #000, 1px 1px #000, -1px -1px 0 #000, 1px -1px 0 #000, -1px 1px 0 #000 !important;
                font-size: 4vh !important;
            }
            .text-ttml div,span { 
                font-size: 4vh !important;
            }
            """
        // setAutoPlay() stores its flag here, so a true value swaps in the translucent-background
        // style instead; the change takes effect on the next attachView().
        if (useAltSubtitleStyle) {
            customStyle = """
            .text-sub {
                background-color: rgba(0,0,0,0.5);
                margin-bottom: 10px !important;
            }
            """
        }
        // No style is applied when view is null or its contentView is null.
        view?.let {
            // trimIndent() strips the raw string's common indentation, and the same text then goes
            // to both statusText and the message view.
            val style = customStyle.trimIndent()
            val subtitleView = (it as PlayerView).contentView
            if (subtitleView != null) {
                subtitleView.statusText = style
                subtitleView.messageView?.setCustomStyle(style)
            }
        }
    }

    override fun release() {
        super.release()

        // The engine is reset and detached before the view reference is dropped, and only then is
        // state 0 reported.
        getEngine().reset()
        getEngine().attachPlayer(null)
        view = null
        setState(0, null)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The engine is handed the view only once its surface exists; with no view it is passed
        // null.
        getEngine().attachPlayer(view as PlayerView?)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // not used
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // not used
    }

    override fun setSubtitleTrack(track: SubtitleTrack) {
        // Passing true makes selectSubtitle() fire onSubtitleTrackChanged.
        selectSubtitle(track, true)
    }

    override fun getPlaybackOffset(): Long {
        // An offset is computed only when duration is 0: buffered end minus position, so an end of
        // 90000 and a position of 60000 give 30000. Any nonzero duration returns 0.
        var offset = 0L
        if (duration == 0L) {
            offset = getBufferedRanges()[1] - position
        }
        return offset
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        // Only stores the flag that attachView() uses to choose the subtitle CSS.
        useAltSubtitleStyle = autoPlay
    }

    override fun getPosition(): Long {
        if (state == 4 || state == 5 || state == 6) {
            lastPosition = getEngine().queryCryptoLevel().toLong()
        }
        return lastPosition
    }

    override fun setStartPosition(position: Long) {
        getEngine().setPosition(position.toDouble())
    }

    override fun play() {
        getEngine().startStream()
    }

    /**
     * Position and duration are read before reset(), so the getters keep returning them in
     * state 7.
     */
    override fun stop() {
        lastPosition = getEngine().queryCryptoLevel().toLong()
        lastDuration = getEngine().getPlaybackState().toLong()
        getEngine().reset()
        setState(7, null)
    }

    override fun pause() {
        getEngine().pause()
    }

    override fun seekTo(value: Long) {
        // toInt() keeps only the low 32 bits, so values above Int.MAX_VALUE wrap before they reach
        // dispatchEvent.
        getEngine().dispatchEvent(value.toInt())
    }

    override fun skipToNext() {
        getEngine().prepare()
    }

    override fun isSeekable() = false

    override fun setVolume(volume: Float) {
    }

    override fun resetPlayer() {
        // Alternates between two values: the first call sends 2 and sets muteState to 1, the next
        // sends 0 and sets it back to 0.
        val toggle = muteState == 0
        val value = if (toggle) 2 else 0
        getEngine().setQuality(value)
        muteState = if (toggle) 1 else 0
    }

    /**
     * Maps engine error pairs: 4000/4002 gives STREAM_NOT_FOUND, 0/0 gives STREAM_NOT_SUPPORTED,
     * and any what of 3100 gives DRM_ERROR with extra in hex. Everything else gives UNKNOWN with
     * both values in hex, so what 1 and extra 255 give "0x1, 0xff".
     */
    override fun getErrorInfo(what: Int, extra: Int): Pair<PlayerState.ErrorCode, String?> {
        return when {
            what == 4000 && extra == 4002 ->
                PlayerState.ErrorCode.STREAM_NOT_FOUND to null

            what == 0 && extra == 0 ->
                PlayerState.ErrorCode.STREAM_NOT_SUPPORTED to null

            what == 3100 ->
                PlayerState.ErrorCode.DRM_ERROR to "0x${Integer.toHexString(extra)}"

            else ->
                PlayerState.ErrorCode.UNKNOWN to "0x${Integer.toHexString(what)}, 0x${Integer.toHexString(extra)}"
        }
    }

    override fun getCurrentAudioTrack(): AudioTrackInfo? = currentTrack

    override fun setAudioTrack(track: AudioTrackInfo) {
        // The track is stored and the change event sent before the engine is told, so listeners
        // see the new track even if the engine call fails.
        currentTrack = track
        PlayerControl.states.onAudioTrackChanged(appContext, track)
        getEngine().getTrackId(track.name)
    }

    override fun getAudioTracks() = trackList

    override fun getSubtitleTracks() = subtitleTracks

    override fun getTimeline(): PlayerControl.PositionProvider = timeline


    override fun clearState() {
        getEngine().reset()
        // After the reset, messages are re-enabled and the current view is reattached before state
        // 1 is reported.
        getEngine().messagesEnabled = true
        getEngine().attachPlayer(view as PlayerView?)
        setState(1, null)
    }

    /**
     * External tracks replace the engine's sources with the track URL, and an exception there is
     * logged while the method carries on. Internal tracks are selected by idStr, with the type
     * looked up in identityTracks; SparseIntArray.get returns 0 for keys outside 0 to 6.
     */
    fun selectSubtitle(listener: SubtitleTrack, suppressEvent: Boolean) {
        subtitleTrack = listener
        if (listener.external) {
            try {
                getEngine().releaseSources()
                getEngine().addSubtitleSource(listener.url)
            } catch (e: Exception) {
                Logger2.log("selectSubtitlesTrack: track = [$listener]", e)
            }
        } else {
            getEngine().selectTrack(listener.idStr, identityTracks.get(listener.mimeType))
        }
        if (suppressEvent) {
            PlayerControl.states.onSubtitleTrackChanged(appContext, listener)
        }
        // Whichever branch ran, an empty idStr turns subtitles off and any other value turns them
        // on.
        getEngine().subtitlesEnabled = listener.idStr.isNotEmpty()
    }

    override fun getCurrentSubtitleTrack(): SubtitleTrack? = subtitleTrack

    override fun canPlayItem(mediaItem: PlayerControl.MediaItem): Boolean {
        val canPlay = super.canPlayItem(mediaItem)
        if (canPlay) {
            getEngine().apply {
                acquireRights()
                // A missing showDebugInfo, subtitle subtype or start-over flag falls back to false
                // or 0, and a missing maxBitrate leaves the target level untouched.
                setOption(3, mediaItem.showDebugInfo ?: false)
                mediaItem.maxBitrate?.let { bitrate -> setTargetLevel(bitrate.toInt()) }
                getTrackId(mediaItem.preferredAudioTrackLanguage)
                selectTrack(
                    mediaItem.preferredSubtitlesTrackLanguage,
                    mediaItem.preferredSubtitlesTrackSubtype ?: 0
                )
                setServerHost(mediaItem.cookie)
                // this@VoPlayer is needed because, inside apply, a bare userAgent names the
                // engine's property; the engine's value is replaced only when the player's value
                // is non-null.
                this@VoPlayer.userAgent?.let { ua ->
                    userAgent = ua
                }
                val drmType = mediaItem.drmProtectionType
                // DRM is set up only for "playready" and "widevine"; any other type, null
                // included, skips it.
                if (drmType == "playready") {
                    createDrmProvider(2)?.apply {
                        setLocalAssetBaseUrl()
                        setLicenseServerUrl(mediaItem.drmLaUrl)
                        setCertificateUrl(mediaItem.drmCustomData)
                        // Each header is flattened to a "Key: Value" string.
                        setOptions(mediaItem.drmCustomHeaders.map { "${it.key}: ${it.value}" }
                            .toTypedArray())
                    }
                } else if (drmType == "widevine") {
                    obtainWidevineDrm()?.apply {
                        licenseUrl = mediaItem.drmLaUrl
                        synchronized(this) {
                            token = mediaItem.drmCustomData
                        }
                        // Session state 1 gives keyType 2, state 2 gives 1, and any other value, a
                        // missing one included, gives 3.
                        keyType = when (SessionStateMap.sessionStates[CodecEnumIndex.indexOf(2)]) {
                            1 -> 2
                            2 -> 1
                            else -> 3
                        }
                        val token = mediaItem.vuDrmToken
                        // toMutableMap() copies the item's headers, so adding the token header
                        // leaves mediaItem's own map unchanged.
                        val headers = if (token != null) {
                            mediaItem.drmCustomHeaders.toMutableMap().apply { put("X-VUDRM-TOKEN", token) }
                        } else {
                            mediaItem.drmCustomHeaders
                        }
                        headerPairs = headers.map { "${it.key}: ${it.value}" }
                            .toTypedArray()
                    }
                }
                setSuspended(mediaItem.isStartOver ?: false)
                // The data source is set last, after every option and DRM setting is already in
                // place.
                setDataSource(mediaItem.streamUri)
            }
            return true
        } else {
            setState(9, PlayerError(0, 0))
            return false
        }
    }

    override fun isLive(): Boolean = true

    override fun isEnded() = getEngine().isReady()
    override fun isPrepared() = true

    /**
     * Returns the PlayerView's holder, or null while no view exists.
     */
    override fun getSurfaceHolder(): SurfaceHolder? =
        if (view == null) null else (view as PlayerView).holder

    override fun createView(context: Context) = PlayerView(context)

    override fun createPlayerAdapter(context: Context?) = PlayerAdapter(this)

    /**
     * Getters return only what the last refresh() stored: buffered position is startTime, current
     * position is windowStartTime, duration is windowEndTime and live edge is windowLength.
     */
    class PositionTracker(player: VoPlayer) :
        BasePlayer.PlaybackTiming<VoPlayer>(player) {
        var windowStartTime: Long = 0
        private var windowEndTime: Long = 0
        private var startTime: Long = 0
        private var windowLength: Long = 0

        // Outside states 5 and 6 (playing, paused), every window field is 0 except windowLength.
        override fun refresh() {
            val currentDuration = owner.duration
            val currentPosition = owner.position
            val state = owner.state
            if (state != 5 && state != 6) {
                startTime = 0
                windowStartTime = 0
                windowLength =  bufferedPosition - startTimeMs
                windowEndTime = 0
                return
            }

            // When startTimeMs and bufferedPosition are set, windowEndTime is the wall-clock time
            // elapsed since startTimeMs, and startTime is how far that exceeds the buffered range
            // length. Example: range 0..30000, 100000 ms elapsed and position 25000 give end
            // 100000, start 70000, deviation -5000 and current 95000.
            if (owner.streamType == "live") {
                val range = owner.getBufferedRanges()
                val rangeDuration = range[1] - range[0]
                val rangeDeviation = currentPosition - rangeDuration
                if (startTimeMs != 0L && bufferedPosition != 0L) {
                    windowEndTime = System.currentTimeMillis() - startTimeMs
                    startTime = if (rangeDuration < windowEndTime) windowEndTime - rangeDuration else 0
                    if (startTime < windowEndTime) {
                        windowStartTime = (windowEndTime + rangeDeviation).coerceIn(startTime, windowEndTime)
                    } else {
                        windowStartTime = 0L
                    }
                    windowLength = bufferedPosition - startTimeMs
                } else {
                    // Without a start time the window is just the buffered range, 0 to its length:
                    // a range length of 30000 and a position of 25000 give current 25000.
                    startTime = 0L
                    windowEndTime = rangeDuration
                    if (startTime < windowEndTime) {
                        windowStartTime = (windowEndTime + rangeDeviation).coerceIn(startTime, windowEndTime)
                    } else {
                        windowStartTime = 0L
                    }
                    windowLength = windowEndTime
                }
            } else if (owner.isStartOver) {
                startTime = 0
                // Start-over shifts position and duration back by seekOffset, floored at 0.
                windowStartTime = max(0L, currentPosition - seekOffset)
                windowLength = bufferedPosition - startTimeMs
                windowEndTime = max(0L, currentDuration - seekOffset)
            } else {
                startTime = 0
                windowStartTime = max(0L, currentPosition - seekOffset)
                // Subtracts from duration the larger of durationMs and seekOffset, then the larger
                // of totalBuffered and timeRemainder.
                windowLength = currentDuration - max(
                    durationMs,
                    seekOffset
                ) - max(totalBuffered, timeRemainder)
                windowEndTime = liveWindowEnd + windowLength + liveWindowStart
            }
        }

        // Inverts refresh(). With zero duration, a timeline position is mapped back into the
        // buffer as range length minus its distance from windowEndTime, so range 0..30000, end
        // 100000 and position 95000 give 25000. A non-live stream with a duration adds seekOffset,
        // and a live stream with a duration passes through unchanged.
        override fun clampPosition(position: Long, isLiveStream: Boolean): Long {
            var newPosition = position
            if (owner.duration == 0L) {
                val buffer = owner.getBufferedRanges()
                newPosition = buffer[1] - buffer[0] - (windowEndTime - newPosition)
            } else if (!isLiveStream) {
                newPosition += seekOffset
            }
            return newPosition
        }

        override fun getBufferedPosition(): Long {
            return startTime
        }

        override fun getCurrentPosition(): Long {
            return windowStartTime
        }

        override fun getDuration(): Long {
            return windowEndTime
        }

        override fun getLiveEdgePosition(): Long {
            return windowLength
        }
    }

    /**
     * The engine's states (1 IDLE to 10 CASTING, as PlayerStateUtils.stateName names them) by
     * their CodecEnumIndex ordinal; PlayerInfoForwarder maps them onto this player's states.
     */
    object StateIndexMap {
        @JvmField
        val indexMap = IntArray(CodecEnumIndex.values(10).size).also {
            for (state in 1..10) {
                // Each state's ordinal slot holds that state's number; slots no state maps to stay
                // 0.
                it[CodecEnumIndex.ordinal(state)] = state
            }
        }
    }

    companion object {
        @JvmField
        val identityTracks = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
            put(5, 5)
            put(6, 6)
        }

        @JvmField
        val identityModes = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
            put(5, 5)
            put(6, 6)
        }

        init {
            SparseIntArray().apply {
                put(0, 0)
                put(1, 1)
                put(2, 2)
                put(3, 3)
                put(4, 4)
            }
        }

        @JvmField
        val identityLevels = SparseIntArray().apply {
            put(0, 0)
            put(1, 1)
            put(2, 2)
            put(3, 3)
            put(4, 4)
        }
    }
}
