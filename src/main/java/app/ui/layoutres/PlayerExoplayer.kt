/*
 * Wraps a media engine behind the BasePlayer contract and reports its progress as numeric states.
 * prepareSource builds the engine around a track selector and an HTTP data source, then binds it
 * to the SurfaceView that createView returns. setAutoPlay turns a MediaConfig into one media item,
 * which can carry external subtitles and PlayReady or Widevine DRM. It replaces the playlist with
 * that item and writes language and bitrate preferences to the selector. PlayerListener sends
 * engine callbacks back through setState, rebuilds the shared audioTracks and subtitleTracks lists
 * with their selected ids, and logs errors, while ProgressState turns positions into the values
 * the UI reads. prepareSource has to run before attachView and setAutoPlay, because both skip
 * their engine work while exoPlayer is null, and release sets it back to null.
 */
package app.ui.layoutres

import android.content.Context
import android.media.AudioTrack
import android.media.MediaDrm
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.audio2.AudioTrackInfo
import app.audio2.BasePlayer
import app.audio2.PlayerControl
import app.audio2.PlayerControl.Companion.ErrorType
import app.audio2.SubtitleTrack
import app.audio2.Track
import app.subscription2.BillingResultFormatter
import b8.k_2
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import e8.o_2
import f6.b0_2
import f6.b1_2
import f6.e0_2
import f6.e1_2
import f6.g1_2
import f6.i0_2
import f6.i_2
import f6.j0_2
import f6.l0_2
import f6.o0_2
import f6.q1_2
import f6.q_2
import f6.r0_2
import f6.r1_2
import f6.s_2
import f6.y0_2
import g8.j_2
import ui.card.v_2
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PlayerExoplayer : BasePlayer() {
    /**
     * Created in prepareSource and cleared in release. Most methods skip their work while it is
     * null, but createPlayerAdapter casts it directly and so requires it to be set.
     */
    private var exoPlayer: e0_2? = null
    /**
     * Refreshed only while state is 4, 5 or 6, and once more in stop; in every other state
     * getPosition returns the last stored value, which is 0 before the first read.
     */
    private var cachedPosition: Long = 0L
    /**
     * Same caching rule as cachedPosition, applied to the value getDuration returns.
     */
    private var cachedDuration: Long = 0L
    /**
     * Created in prepareSource and handed to the engine builder there. setAutoPlay writes
     * preference parameters to it, and the track-switching methods read its c to find group counts
     * and group kinds.
     */
    private var trackSelector: b8.f_2? = null
    /**
     * Latch that makes the listener's q callback call notifyVideoSize(0) only once; clearState
     * resets it so the next q notifies again.
     */
    private var ended: Boolean = false
    /**
     * Built in attachView around the engine and the debug TextView. setAutoPlay switches it on
     * when config.debug is true and calls b() otherwise; refresh drops it.
     */
    private var subtitleController: e8.f_2? = null
    /**
     * Registered on the engine in attachView and removed again in refresh.
     */
    private var subtitleListener: SubtitleListener? = null
    /**
     * Read once from the companion when the instance is built, so it reflects device support at
     * that time.
     */
    private val playReadySupported: Boolean = PLAYREADY_SUPPORTED
    private val widevineSupported: Boolean = WIDEVINE_SUPPORTED

    /**
     * Every write to the engine builder is preceded by a call given !builder.r, and r is set to
     * true only after the last write, right before the builder is passed to e0_2.
     */
    override fun prepareSource(context: Context, source: String?, sourceConfig: lr.y_2.a_2) {
        super.prepareSource(context, source, sourceConfig)
        trackSelector = b8.f_2(context)
        val builder = f6.p_2.b_2(context)
        val selector = trackSelector!!
        ag.a_2.r(!builder.r)
        // The same selector instance stored in trackSelector goes into the builder, so the
        // parameter writes in setAutoPlay target the object this engine was built with.
        builder.e = s_2(selector, 0)

        // The data source factory is derived from sourceConfig, so the settings given to
        // prepareSource shape every request made for the media loaded later.
        val dataSourceFactory = j7.l_2(l6.b_2.a_2(lr.y_2(sourceConfig)), m6.f_2())
        dataSourceFactory.e(d8.u_2(20))

        ag.a_2.r(!builder.r)
        builder.d = f6.u_2(dataSourceFactory)
        ag.a_2.r(!builder.r)
        builder.r = true
        // PlayerListener is registered before any surface or media is attached, and it keeps a
        // reference to this wrapper so it can push state changes back.
        val player = e0_2(builder)
        exoPlayer = player
        player.w(PlayerListener(this))
        // view is expected to be the SurfaceView from createView. The cast allows null, and a null
        // view falls through to the branch that clears the video output.
        val surfaceView = view as SurfaceView?
        player.W()
        // Attach the video output to the player
        if (surfaceView is j_2) {
            player.M()
            player.R = surfaceView
            val message = player.B(player.w)
            message.e(10000)
            message.d(player.R)
            message.c()
            player.R.y.add(player.v)
            player.R(player.R.getVideoSurface())
            player.O(surfaceView.holder)
        } else {
            // With no holder, the output is set to null and the size to 0 by 0.
            val holder = surfaceView?.holder
            player.W()
            if (holder == null) {
                player.W()
                player.M()
                player.R(null)
                player.J(0, 0)
            } else {
                // SurfaceHolder.addCallback registers player.v for the holder's create, change and
                // destroy events. Because of this, the surface can come and go after this point
                // without calling prepareSource again.
                player.M()
                player.S = true
                player.Q = holder
                holder.addCallback(player.v)
                val surface: Surface? = holder.surface
                // The frame size is passed only for a surface that exists and is valid. A holder
                // whose surface has not been created yet starts with no output and size 0 by 0.
                if (surface != null && surface.isValid) {
                    player.R(surface)
                    val surfaceFrame = holder.surfaceFrame
                    player.J(surfaceFrame.width(), surfaceFrame.height())
                } else {
                    player.R(null)
                    player.J(0, 0)
                }
            }
        }
    }

    /**
     * Needs prepareSource to have run first. inflate with a root attaches the layout to view and
     * returns view, so findViewById searches the whole group for the inflated child.
     */
    override fun attachView(view: ViewGroup) {
        super.attachView(view)
        if (exoPlayer == null) return
        val inflater = LayoutInflater.from(view.context)
        val textView = inflater
                .inflate(R.layout.exoplayer_debug, view)
                .findViewById<TextView>(R.id.exoplayer_debug)
        subtitleController = e8.f_2(exoPlayer!!, textView)

        val subtitleView = inflater
                .inflate(R.layout.exoplayer_subtitles, view)
                .findViewById<SubtitleView>(R.id.exoplayer_subtitles)
        subtitleListener = SubtitleListener(subtitleView)
        exoPlayer!!.w(subtitleListener!!)
    }

    /**
     * setSecure(true) makes Android keep this surface out of screenshots and off non-secure
     * displays, and keepScreenOn stops the display from sleeping while the view is attached.
     */
    override fun createView(context: Context): View {
        return SurfaceView(context).apply {
            setSecure(true)
            keepScreenOn = true
        }
    }

    /**
     * In any state other than 4, 5 or 6 this returns the cached value. For example, after stop
     * moves to state 7, it keeps returning the position that stop captured.
     */
    override fun getPosition(): Long {
        if (state == 4 || state == 5 || state == 6) {
            cachedPosition = getCurrentPositionThreadSafe()
        }
        return cachedPosition
    }

    override fun getDuration(): Long {
        if (state == 4 || state == 5 || state == 6) {
            cachedDuration = getDurationThreadSafe()
        }
        return cachedDuration
    }

    /**
     * Only the framework code is examined. 2004 and 1004 give no detail text, 6000 to 6008 count
     * as DRM errors, and any other code is UNKNOWN. The detail is the code in hex, so 6004 gives
     * "0x1774".
     */
    override fun getErrorInfo(framework: Int, player: Int): Pair<ErrorType, String?> {
        return when {
            // Player errors
            framework == 2004 -> Pair(ErrorType.STREAM_NOT_FOUND, null)
            framework == 1004 -> Pair(ErrorType.STREAM_NOT_SUPPORTED, null)
            framework in 6000..6008 -> Pair(ErrorType.DRM_ERROR, "0x" + Integer.toHexString(framework))
            else -> Pair(ErrorType.UNKNOWN, "0x" + Integer.toHexString(framework))
        }
    }

    /**
     * When the base class rejects the config, this ends in state 9 and returns false. Otherwise it
     * builds the media item, replaces the playlist, applies track preferences, switches debug
     * output and ends in state 2. A null url skips the media item and playlist steps but still
     * applies preferences and state 2.
     */
    override fun setAutoPlay(config: PlayerControl.MediaConfig): Boolean {
        val accepted = super.setAutoPlay(config)
        if (!accepted) {
            setState(9, PlayerControl.ErrorInfo(0, 0))
            return false
        }

        val url = config.url
        val mediaItem: r0_2?
        if (url == null) {
            mediaItem = null
        } else {
            // An external subtitle is kept only if it has a url and its type maps to a MIME type
            // in subtitleMimeTypes; others are dropped without notice. A non-null but empty list
            // still sets an empty list on builder.h.
            val subtitles = config.externalSubtitles
            var subtitleConfigurations: ArrayList<r0_2.k_2>? = null
            if (subtitles != null) {
                subtitleConfigurations = ArrayList()
                for (subtitle in subtitles) {
                    val subtitleUrl = subtitle.url
                    var subtitleConfiguration: r0_2.k_2? = null
                    if (subtitleUrl != null) {
                        val type = subtitle.type
                        val mimeType = if (type == null) null else PlayerControl.subtitleMimeTypes[type]
                        if (mimeType != null) {
                            val subtitleBuilder = r0_2.k_2.a_2(Uri.parse(subtitleUrl))
                            subtitleBuilder.b = mimeType
                            // 64 is the same value that a subtitleType of 3 writes to
                            // parametersBuilder.t, and the same bit a0 tests in format.C when it
                            // sets normFlags to 3.
                            subtitleBuilder.e = if (subtitle.isDefault) 64 else 0
                            subtitleBuilder.c = subtitle.language
                            subtitleBuilder.f = subtitleUrl
                            subtitleConfiguration = r0_2.k_2(subtitleBuilder)
                        }
                    }
                    if (subtitleConfiguration != null) {
                        subtitleConfigurations.add(subtitleConfiguration)
                    }
                }
            }
            val builder = r0_2.b_2()
            builder.b = Uri.parse(url)
            if (subtitleConfigurations != null) {
                builder.h = ImmutableList.copyOf(subtitleConfigurations)
            }
            // A null or unrecognised format falls to "video/x-unknown" rather than failing here.
            builder.c = when (config.format) {
                "hls" -> "application/x-mpegURL"
                "mp4" -> "video/mp4"
                "mss" -> "application/vnd.ms-sstr+xml"
                "dash" -> "application/dash+xml"
                else -> "video/x-unknown"
            }
            // The two DRM branches differ only in scheme id: i_2.e for PlayReady and i_2.d for
            // Widevine, the same ids the companion checks. Any other drmType, including null,
            // builds an item without DRM.
            val drmType = config.drmType
            if (drmType == "playready") {
                val drmBuilder = r0_2.e_2.a_2(i_2.e)
                val licenseUrl = config.licenseUrl
                if (licenseUrl != null) {
                    drmBuilder.b = Uri.parse(licenseUrl)
                    drmBuilder.f = true
                }
                var headers: Map<String, String> = config.drmHeaders
                val token = config.drmToken
                // toMutableMap makes a new map, so config.drmHeaders is left unchanged. A token
                // replaces any header already named X-VUDRM-TOKEN.
                if (token != null) {
                    headers = headers.toMutableMap().apply { put("X-VUDRM-TOKEN", token) }
                }
                drmBuilder.c = ImmutableMap.copyOf(headers)
                builder.b(r0_2.e_2(drmBuilder))
            } else if (drmType == "widevine") {
                val drmBuilder = r0_2.e_2.a_2(i_2.d)
                val licenseUrl = config.licenseUrl
                if (licenseUrl != null) {
                    drmBuilder.b = Uri.parse(licenseUrl)
                    drmBuilder.f = true
                }
                var headers: Map<String, String> = config.drmHeaders
                val token = config.drmToken
                if (token != null) {
                    headers = headers.toMutableMap().apply { put("X-VUDRM-TOKEN", token) }
                }
                drmBuilder.c = ImmutableMap.copyOf(headers)
                builder.b(r0_2.e_2(drmBuilder))
            }
            mediaItem = builder.a()
        }

        // The playlist step runs only when both a media item and an engine exist. Calling
        // setAutoPlay before prepareSource applies no media.
        if (mediaItem != null) {
            val player = exoPlayer
            if (player != null) {
                // Replace the playlist with the single media item
                val items = ImmutableList.of(mediaItem)
                player.W()
                val mediaSources = ArrayList<v_2>()
                for (i in 0 until items.size) {
                    mediaSources.add(player.q.a(items[i]))
                }
                player.W()
                player.D()
                player.x()
                player.D++
                if (!player.o.isEmpty()) {
                    player.L(player.o.size)
                }
                val holders = ArrayList<y0_2.c_2>()
                for (i in 0 until mediaSources.size) {
                    val holder = y0_2.c_2(mediaSources[i], player.p)
                    holders.add(holder)
                    player.o.add(i, e0_2.d_2(holder.b, holder.a.M))
                }
                player.I = player.I.f(holders.size)
                val shuffleOrder = player.I
                val timeline = g1_2(player.o, shuffleOrder)
                // Throws o0_2 only when the timeline is not empty and its C is -1 or less.
                if (!timeline.s() && -1 >= timeline.C) {
                    throw o0_2()
                }
                val windowIndex = timeline.c(false)
                val playbackInfo = player.H(player.f0, timeline, player.I(timeline, windowIndex, -9223372036854775807L))
                var playbackState = playbackInfo.e
                // The state is recomputed only when windowIndex is not -1 and the current state is
                // not 1. It becomes 2 if the timeline is non-empty and the index is below C, and 4
                // otherwise. With one item, index 0 and C = 1, the result is 2.
                if (windowIndex != -1 && playbackState != 1) {
                    playbackState = if (!timeline.s() && windowIndex < timeline.C) 2 else 4
                }
                val newPlaybackInfo = playbackInfo.e(playbackState)
                val internalPlayer: i0_2 = player.k
                val startPositionUs = e8.e0_2.N(-9223372036854775807L)
                val currentShuffleOrder = player.I
                (internalPlayer.F.j(17, i0_2.a_2(holders, currentShuffleOrder, windowIndex, startPositionUs, null)) as e8.a0_2.a_2).b()
                player.U(
                        newPlaybackInfo,
                        0,
                        1,
                        false,
                        player.f0.b.a != newPlaybackInfo.b.a && !player.f0.a.s(),
                        4,
                        player.C(newPlaybackInfo),
                        -1
                )
            }
        }

        val selector = trackSelector
        if (selector != null) {
            // The builder starts from the selector's current parameters, so any field not written
            // below keeps its earlier value.
            val parameters = selector.a()
            val parametersBuilder = b8.f_2.c_2.a_2(parameters)
            // Preferred language first, fallback second
            val audioLanguages = ArrayList<String>()
            val audioLanguage = config.audioLanguage
            if (audioLanguage != null && !audioLanguage.isBlank()) {
                audioLanguages.add(audioLanguage)
            }
            val fallbackAudioLanguage = config.fallbackAudioLanguage
            if (fallbackAudioLanguage != null && !fallbackAudioLanguage.isBlank()) {
                audioLanguages.add(fallbackAudioLanguage)
            }
            // When neither language is set, an empty array is still assigned, which replaces any
            // languages chosen for an earlier item.
            parametersBuilder.n = b8.l_2.a_2.d(*audioLanguages.toTypedArray())
            val textLanguages = ArrayList<String>()
            val subtitleLanguage = config.subtitleLanguage
            if (subtitleLanguage != null && !subtitleLanguage.isBlank()) {
                textLanguages.add(subtitleLanguage)
            }
            val fallbackSubtitleLanguage = config.fallbackSubtitleLanguage
            if (fallbackSubtitleLanguage != null && !fallbackSubtitleLanguage.isBlank()) {
                textLanguages.add(fallbackSubtitleLanguage)
            }
            parametersBuilder.s = b8.l_2.a_2.d(*textLanguages.toTypedArray())
            val subtitleType = config.subtitleType
            if (subtitleType != null) {
                // A subtitleType of 3 writes 64 and any other value writes 0; a null subtitleType
                // leaves t as it was.
                parametersBuilder.t = if (subtitleType.toInt() == 3) 64 else 0
            }
            val maxBitrate = config.maxBitrate
            if (maxBitrate != null) {
                // A null maxBitrate keeps the previous limit; otherwise the value is converted
                // with toInt.
                parametersBuilder.d = maxBitrate.toInt()
            }
            selector.o(b8.f_2.c_2(parametersBuilder))
        }

        if (config.debug == true) {
            val helper = subtitleController
            // The d flag stops helper.c from being registered twice when several debug configs
            // arrive in a row.
            if (helper != null && !helper.d) {
                helper.d = true
                (helper.a as e0_2).w(helper.c)
                helper.c()
            }
        } else {
            subtitleController?.b()
        }
        // State 2 is set even when no media item was built.
        setState(2, null)
        return true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /**
     * Only calls prepare on the engine and moves to state 3; no playlist position is changed here.
     */
    override fun skipToNext() {
        exoPlayer?.prepare()
        setState(3, null)
    }

    /**
     * Position and duration are captured before the engine is touched, so getPosition and
     * getDuration keep returning them once the state is 7.
     */
    override fun stop() {
        cachedPosition = getCurrentPositionThreadSafe()
        cachedDuration = getDurationThreadSafe()
        val player = exoPlayer
        if (player != null) {
            player.W()
            player.W()
            player.y.e(player.e(), 1)
            player.S(null)
            r7.c_2(ImmutableList.of(), player.f0.r)
        }
        setState(7, null)
    }

    /**
     * After this runs, exoPlayer and view are null and the state is 0. prepareSource has to run
     * again before any playback.
     */
    override fun release() {
        super.release()
        val player = exoPlayer
        if (player != null) {
            Integer.toHexString(System.identityHashCode(player))
            e8.e0_2.e
            j0_2.a
            synchronized(j0_2::class.java) {
                j0_2.b
            }
            o_2.e()
            player.W()
            if (e8.e0_2.a < 21) {
                val audioTrack: AudioTrack? = player.N
                if (audioTrack != null) {
                    audioTrack.release()
                    player.N = null
                }
            }
            player.x.a()
            val volumeManager = player.z
            val receiver = volumeManager.e
            if (receiver != null) {
                // A RuntimeException from unregisterReceiver is logged and swallowed so the rest
                // of the teardown still runs, and e is cleared in both cases.
                try {
                    volumeManager.a.unregisterReceiver(receiver)
                } catch (e: RuntimeException) {
                    o_2.h("StreamVolumeManager", "Error unregistering stream volume receiver", e)
                }
                volumeManager.e = null
            }
            player.A.b = false
            player.B.b = false
            val audioFocusManager = player.y
            audioFocusManager.c = null
            audioFocusManager.a()
            val internalPlayer: i0_2 = player.k
            // The result is internalPlayer.X after the wait when the X and G checks pass, and true
            // otherwise. A false result makes l.d(10, ...) run before l.c().
            val released = synchronized(internalPlayer) {
                if (!internalPlayer.X && internalPlayer.G.isAlive) {
                    internalPlayer.F.i(7)
                    internalPlayer.n0(q_2(internalPlayer, 1), internalPlayer.T)
                    internalPlayer.X
                } else {
                    true
                }
            }
            if (!released) {
                player.l.d(10, p4.n_2.C)
            }
            player.l.c()
            player.i.f()
            player.t.g(player.r)
            val idleInfo = player.f0.e(1)
            player.f0 = idleInfo
            val resetInfo = idleInfo.a(idleInfo.b)
            player.f0 = resetInfo
            resetInfo.p = resetInfo.r
            player.f0.q = 0L
            player.r.release()
            player.h.c()
            player.M()
            // The stored surface is released and P is cleared, so a later call does not meet the
            // same surface again.
            val surface: Surface? = player.P
            if (surface != null) {
                surface.release()
                player.P = null
            }
            r7.c_2.A
        }
        exoPlayer = null
        view = null
        setState(0, null)
    }

    /**
     * Afterwards both objects are null, so attachView must run again to restore the debug view and
     * subtitle cue rendering.
     */
    override fun refresh() {
        subtitleController?.b()
        subtitleController = null
        subtitleListener?.run {
            exoPlayer?.y(this)
        }
        subtitleListener = null
    }

    /**
     * Resets the ended latch before moving to state 1, so the end-of-media notification can fire
     * again for the next item.
     */
    override fun clearState() {
        ended = false
        setState(1, null)
    }

    /**
     * Null after release, because release sets view to null.
     */
    override val surfaceHolder: SurfaceHolder?
        get() = (view as SurfaceView?)?.holder

    /**
     * Does not call setState itself; the move to state 6 comes from the listener's I0(false)
     * callback.
     */
    override fun pause() {
        exoPlayer?.P(false)
    }

    override val isLive: Boolean
        get() = playReadySupported

    override val isSeekable: Boolean
        get() = false

    override val isPrepared: Boolean
        get() = widevineSupported

    /**
     * Seeks within the current item r() and then starts playback.
     */
    override fun resume(position: Long) {
        exoPlayer?.let {
            it.d(it.r(), position)
            it.play()
        }
    }

    override fun play() {
        exoPlayer?.play()
    }

    override fun seekTo(position: Long) {
        exoPlayer?.let {
            it.d(it.r(), position)
        }
    }

    /**
     * True in states 5 and 6, the two states that I0 sets.
     */
    override val isEnded: Boolean
        get() {
            return state == 5 || state == 6
        }

    /**
     * When z() is true, this is the distance from the position to the end: a duration of 3600000
     * and a position of 3540000 give 60000. Otherwise it is 0.
     */
    override val playbackOffset: Long
        get() {
            return if (exoPlayer?.z() == true) getDuration() - getPosition() else 0L
        }

    /**
     * One shared instance; getAudioTracks returns it, so callers see the values from its latest
     * refresh.
     */
    private val progressState = ProgressState(this)

    override fun getAudioTracks(): PlayerControl.Progress {
        return progressState
    }

    /**
     * Parameters start from the engine's current set, so only overrides change. An override is
     * added for every group whose kind in c.b is 1, each using index track.id and format 0, and
     * track.id is the running audio index assigned in a0.
     */
    override fun setAudioTrack(track: AudioTrackInfo) {
        val player = exoPlayer ?: return
        val mappedTrack = trackSelector?.c ?: return
        player.W()
        val parametersBuilder = player.h.a().b()

        for (trackGroupIndex in 0 until mappedTrack.a) {
            if (mappedTrack.b[trackGroupIndex] == 1) {
                parametersBuilder.e(
                        k_2(
                                mappedTrack.c[trackGroupIndex].b(track.id.toInt()),
                                ImmutableList.of(0) // play always the first format
                        )
                )
            }
        }

        player.Q(parametersBuilder.a())

        BillingResultFormatter.notifyAudioTrackChanged(PlayerControl, eventListener, track)
    }

    override fun setSubtitleTrack(track: SubtitleTrack) {
        selectTextTrack(track, notify = true)
    }

    /**
     * Only the first group whose kind is 3 is handled, because of the break. g is written on every
     * call, so picking a real track after the off entry clears the earlier disabled flag. With
     * notify set to false, as the listener does, no change event is sent.
     */
    fun selectTextTrack(track: SubtitleTrack, notify: Boolean) {
        val player = exoPlayer ?: return
        val mappedTrack = trackSelector?.c ?: return
        player.W()
        val parametersBuilder = player.h.a().b()

        for (trackGroupIndex in 0 until mappedTrack.a) {
            val trackType = mappedTrack.b[trackGroupIndex]
            if (trackType == 3) {
                // An empty id turns the text renderer off
                val disabled = track.idStr == ""
                parametersBuilder.g(disabled)
                if (!disabled) {
                    parametersBuilder.e(
                            k_2(
                                    mappedTrack.c[trackGroupIndex].b(track.id.toInt()),
                                    ImmutableList.of(0) // play always the first format
                            )
                    )
                }
                break
            }
        }

        player.Q(parametersBuilder.a())

        if (notify) {
            BillingResultFormatter.notifySubtitleTrackChanged(PlayerControl, eventListener, track)
        }
    }

    /**
     * Requires prepareSource to have run; with exoPlayer null, the cast throws.
     */
    override fun createPlayerAdapter(context: Context): k0.f_2 {
        return k6.a_2(context, exoPlayer as e1_2)
    }

    /**
     * Filled only by PlayerListener.a0; tracks returns a new list each time, so callers cannot
     * change this one.
     */
    private val audioTracks = ArrayList<AudioTrackInfo>()

    override val tracks: List<AudioTrackInfo>
        get() = audioTracks.toMutableList()

    /**
     * Returns null when a0 found no selected audio group, because selectedAudioTrackId is then
     * null.
     */
    override fun getCurrentAudioTrack(): AudioTrackInfo? {
        return audioTracks.find { it.idStr == selectedAudioTrackId }
    }

    override fun reload() {
        TODO("Not yet implemented")
    }

    /**
     * Monitors the player state.
     */
    class PlayerListener(private val player: PlayerExoplayer) : e1_2.c_2 {

        /**
         * Values other than 2, 3 and 4 are ignored. In states 5 and 6, buffering reports 0 and
         * ready reports 100. A ready callback in any other state picks the subtitle track first
         * and then sets state 4. For example, language "de" with subtitleType 3 prefers a "de"
         * track whose normFlags is 3 over a plain "de" track.
         */
        override fun W(playbackState: Int) {
            when (playbackState) {
                2 -> {
                    if (player.state == 5 || player.state == 6) {
                        player.onBufferProgress(0)
                    }
                }

                3 -> {
                    if (player.state == 5 || player.state == 6) {
                        player.onBufferProgress(100)
                    } else {
                        val config = player.mediaConfig
                        // Tracks get their name from the format language in a0, which is why the
                        // configured language is compared with name.
                        val language = config?.subtitleLanguage
                        if (language != null) {
                            val subtitleType = config?.subtitleType ?: 0
                            var track: SubtitleTrack? = player.subtitleTracks.find {
                                it.name == language && it.normFlags == subtitleType
                            }
                            if (track == null) {
                                track = player.subtitleTracks.find {
                                    it.name == language
                                }
                            }
                            track?.run {
                                // ensure the correct track is active
                                player.selectTextTrack(this, notify = false)
                            }
                        }
                        player.setState(4, null)
                    }
                }

                4 -> player.setState(8, null)
            }
        }

        /**
         * Only reason 1 triggers notifyVideoSize(1); other transitions are ignored.
         */
        override fun E0(
                oldPosition: e1_2.d_2,
                newPosition: e1_2.d_2,
                reason: Int
        ) {
            if (reason == 1) {
                player.notifyVideoSize(1)
            }
        }

        /**
         * Starting playback sets state 5 and reports full buffer progress; stopping sets state 6
         * without changing the progress.
         */
        override fun I0(isPlaying: Boolean) {
            if (isPlaying) {
                player.setState(5, null)
                player.onBufferProgress(100)
            } else {
                player.setState(6, null)
            }
        }

        /**
         * Example: with y 720, z 576 and B 1.5 the message carries width 1080 and height 576.
         */
        override fun c(videoSize: f8.p_2) {
            // obtainMessage(5, width, height) carries the width in arg1 and the height in arg2 to
            // the wrapper's handler.
            val width = (videoSize.y * videoSize.B).roundToInt()
            val height = videoSize.z
            player.handler.sendMessage(
                    player.handler.obtainMessage(5, width, height)
            )
        }

        /**
         * Returns the idStr of the first track whose group holds a format equal to format. If an
         * earlier group has an equal format, that earlier id wins over the entry just added.
         */
        fun findTrackId(list: List<Track>, format: l0_2): String? {
            for (track in list) {
                val group = track.data as r1_2.a_2
                for (index in 0 until group.y) {
                    if (group.b(index) == format) {
                        return track.idStr
                    }
                }
            }
            return null
        }

        /**
         * Ids count from 0 separately for audio and for text, in the order of tracks.y, giving
         * "audio-0", "audio-1" and so on. When no group is selected, the audio id stays null and
         * the text id stays "".
         */
        override fun a0(tracks: r1_2) {
            var audioId = 0L
            var textId = 0L
            var selectedTextTrackId = ""
            var selectedAudioTrackId: String? = null

            val audio = ArrayList<AudioTrackInfo>()
            val textTracks = ArrayList<SubtitleTrack>()

            // Assume a group is either audio, video or text
            for (mappedTrackInfo in tracks.y) {
                val format = mappedTrackInfo.b(0)
                // A group counts as selected if any of its entries in C is true.
                val isSelected = mappedTrackInfo.C.any { it }
                val mimeType = format.J
                val trackType = when {
                    mimeType == null -> TRACK_TYPE_UNKNOWN
                    mimeType.startsWith("audio") -> TRACK_TYPE_AUDIO
                    mimeType.startsWith("video") -> TRACK_TYPE_VIDEO
                    PlayerControl.getSubtitleType(mimeType) != null -> TRACK_TYPE_TEXT
                    else -> TRACK_TYPE_UNKNOWN
                }

                when (trackType) {
                    TRACK_TYPE_AUDIO -> {
                        audio.add(
                                AudioTrackInfo(
                                        id = audioId,
                                        idStr = "audio-$audioId",
                                        name = format.A ?: "und",
                                        subtitlesSupported = when {
                                            // 0x200 is tested first, so a value with both bits
                                            // set, such as 0xA00, gives 1.
                                            format.C and 0x200 != 0 -> 1
                                            format.C and 0x800 != 0 -> 2
                                            else -> 0
                                        },
                                        data = mappedTrackInfo
                                )
                        )
                        audioId++
                        if (isSelected) {
                            selectedAudioTrackId = findTrackId(audio, format)
                        }
                    }

                    TRACK_TYPE_TEXT -> {
                        textTracks.add(
                                SubtitleTrack(
                                        id = textId,
                                        idStr = "subtitles-$textId",
                                        name = format.A ?: "und",
                                        mimeType = PlayerControl.getSubtitleType(format.J)!!,
                                        normFlags = if (format.C and 0x40 != 0) 3 else 0,
                                        data = mappedTrackInfo
                                )
                        )
                        textId++
                        if (isSelected) {
                            selectedTextTrackId =
                                    findTrackId(textTracks, format) ?: ""
                        }
                    }

                    else -> {
                    }
                }
            }
            // Both lists are replaced completely on every callback, so entries from the previous
            // item do not survive.
            player.audioTracks.clear()
            player.audioTracks.addAll(audio)
            player.selectedAudioTrackId = selectedAudioTrackId

            // Placeholder entry ahead of the real subtitle tracks
            player.subtitleTracks.clear()
            // Because of this entry, the text track with id i sits at index i + 1.
            player.subtitleTracks.add(SubtitleTrack())
            player.subtitleTracks.addAll(textTracks)
            player.selectedTextTrackId = selectedTextTrackId
        }

        override fun q() {
            if (!player.ended) {
                player.ended = true
                player.notifyVideoSize(0)
            }
        }

        /**
         * The label is used only in the log message; the state change carries the raw code. For
         * example, 6004 is logged with its license-acquisition label and sets state 9 with
         * ErrorInfo(6004, 0).
         */
        override fun y(error: b1_2) {
            val s = when (error.y) {
                1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
                6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
                6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
                1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
                2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                2006 -> "ERROR_CODE_IO_NO_PERMISSION"
                2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                2000 -> "ERROR_CODE_IO_UNSPECIFIED"
                3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                1001 -> "ERROR_CODE_REMOTE_ERROR"
                1003 -> "ERROR_CODE_TIMEOUT"
                1000 -> "ERROR_CODE_UNSPECIFIED"
                4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
                4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
                4003 -> "ERROR_CODE_DECODING_FAILED"
                4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                else -> if (error.y >= 1000000) "custom error code" else "invalid error code"
            }
            // Codes of 1000000 and above are labelled as custom, and any other unlisted code as
            // invalid.
            rs.a_2.a.e(
                    error,
                    "onPlayerError() called with error = [ $error ($s) ]"
            )
            player.setState(9, PlayerControl.ErrorInfo(error.y, 0))
        }
    }

    /**
     * The four fields hold the values computed by refresh, and the getters below return them until
     * the next refresh.
     */
    class ProgressState(player: PlayerExoplayer) : BasePlayer.PlaybackTiming<PlayerExoplayer>(player) {
        private var minPosition: Long = 0
        private var bufferedPosition2: Long = 0
        private var livePosition: Long = 0
        private var totalDuration: Long = 0

        override fun refresh() {
            val duration = owner.getDuration()
            val position = owner.getPosition()
            val player = owner
            // Outside states 5 and 6, everything is zeroed except totalDuration, which becomes
            // endTimeMs minus startTimeMs.
            if (player.state != 5 && player.state != 6) {
                minPosition = 0L
                bufferedPosition2 = 0L
                totalDuration = endTimeMs - startTimeMs
                livePosition = 0L
                return
            }
            if (player.getStreamType() == "live") {
                val timeline = owner.getBufferedRanges()
                val seekRange = timeline[1] - timeline[0]
                val exoPlayer = owner.exoPlayer
                val maxPosition: Long
                if (exoPlayer != null) {
                    val currentTimeline = exoPlayer.v()
                    var liveOffset = -9223372036854775807L
                    if (!currentTimeline.s() && currentTimeline.p(
                                    exoPlayer.r(),
                                    exoPlayer.a
                            ).D != -9223372036854775807L
                    ) {
                        liveOffset = e8.e0_2.z(exoPlayer.a.E) - exoPlayer.a.D - exoPlayer.l()
                    }
                    maxPosition = liveOffset
                } else {
                    maxPosition = 0L
                }
                // maxPosition is 0 without an engine. Otherwise it is derived from the current
                // period's fields and l(), and stays at the initial constant when the timeline is
                // empty or D still holds that constant.
                val offset = -maxPosition
                if (startTimeMs != 0L && endTimeMs != 0L) {
                    // Example: started 3600000 ms ago with a seekRange of 1800000 and an offset of
                    // -30000. elapsed is 3600000 and minPosition is 1800000, and bufferedPosition2
                    // is 3570000, kept inside the range 1800000 to 3600000.
                    val elapsed = System.currentTimeMillis() - startTimeMs
                    livePosition = elapsed
                    val startPosition = if (seekRange < elapsed) elapsed - seekRange else 0L
                    minPosition = startPosition
                    bufferedPosition2 = if (startPosition < elapsed) {
                        (elapsed + offset).coerceIn(startPosition, elapsed)
                    } else {
                        0L
                    }
                    totalDuration = endTimeMs - startTimeMs
                } else {
                    // only the seekable window is known
                    minPosition = 0L
                    // Example: a seekRange of 600000 and an offset of -20000 give a livePosition
                    // of 600000 and a bufferedPosition2 of 580000.
                    livePosition = seekRange
                    bufferedPosition2 = if (0L < seekRange) {
                        (seekRange + offset).coerceIn(0L, seekRange)
                    } else {
                        0L
                    }
                    totalDuration = livePosition
                }
            } else if (owner.isScheduled()) {
                minPosition = 0L
                // For scheduled content both positions are shifted back by seekOffset and floored
                // at 0, so a position of 1500 with a seekOffset of 2000 gives 0.
                bufferedPosition2 = Math.max(0L, position - seekOffset)
                totalDuration = endTimeMs - startTimeMs
                livePosition = Math.max(0L, duration - seekOffset)
            } else {
                minPosition = 0L
                bufferedPosition2 = Math.max(0L, position - seekOffset)
                // Example: a duration of 100000, startMargin 5000, seekOffset 2000, totalBuffered
                // 3000 and timeRemainder 1000 give 100000 − 5000 − 3000 = 92000.
                val timeRemaining = duration -
                        Math.max(startMargin, seekOffset) -
                        Math.max(totalBuffered, timeRemainder)
                totalDuration = timeRemaining
                livePosition = getLeadingMargin() + (getTrailingMargin() + timeRemaining)
            }
        }

        /**
         * With duration 0, the position is measured back from the end of the window. A window of
         * 1800000, a livePosition of 1800000 and a position of 1700000 return 1700000. Otherwise
         * lockEnd returns the position unchanged, and the other case adds seekOffset.
         */
        override fun clampPosition(position: Long, lockEnd: Boolean): Long {
            if (owner.getDuration() == 0L) {
                val timeline = owner.getBufferedRanges()
                val maxPos = (timeline[1] - timeline[0])
                val time = (maxPos - (livePosition - position))
                return time
            } else {
                return when {
                    lockEnd -> {
                        position
                    }

                    else -> {
                        (position) + (seekOffset)
                    }
                }
            }
        }

        /**
         * The getters return the fields set by the last refresh: minPosition, bufferedPosition2,
         * livePosition and totalDuration, in that order.
         */
        override fun getBufferedPosition(): Long = minPosition

        override fun getCurrentPosition(): Long = bufferedPosition2

        override fun getDuration(): Long = livePosition

        override fun getLiveEdgePosition(): Long = totalDuration

    }

    /**
     * A single array is reused and returned on every call, so callers that keep it see later
     * overwrites.
     */
    private val seekableRange = LongArray(2) { 0L }

    /**
     * runBlocking on Dispatchers.Main.immediate runs the block at once when already on the main
     * thread, and otherwise blocks the caller until the main thread has run it. With no engine or
     * an empty timeline, period keeps the values of a new q1_2.d_2.
     */
    override fun getBufferedRanges(): LongArray {
        val period = q1_2.d_2()
        exoPlayer?.let { player ->
            runBlocking(Dispatchers.Main.immediate) {
                val timeline = player.v()
                if (!timeline.s()) {
                    timeline.p(player.r(), period)
                }
            }
        }
        seekableRange[0] = period.D
        // The second entry is the start plus c(), so the difference between the two entries is c()
        // itself.
        seekableRange[1] = seekableRange[0] + period.c()
        return seekableRange
    }

    /**
     * Blocks the calling thread until the main thread has read the position, and returns 0 when
     * there is no engine.
     */
    fun getCurrentPositionThreadSafe(): Long {
        return runBlocking(Dispatchers.Main.immediate) {
            exoPlayer?.x()
        } ?: 0L
    }

    /**
     * Same pattern as getCurrentPositionThreadSafe, reading u() and returning 0 when there is no
     * engine.
     */
    fun getDurationThreadSafe(): Long {
        return runBlocking(Dispatchers.Main.immediate) {
            exoPlayer?.u()
        } ?: 0L
    }

    /**
     * Empty until a0 first runs; after that, index 0 always holds the placeholder entry.
     */
    private val subtitleTracks = ArrayList<SubtitleTrack>()

    /**
     * Returns a new list each time, with the placeholder at index 0.
     */
    override val timeline: List<SubtitleTrack>
        get() = subtitleTracks.toMutableList()

    /**
     * Forwards each cue update's y list to the SubtitleView that attachView inflated.
     */
    private class SubtitleListener(private val subtitleView: SubtitleView) : e1_2.c_2 {
        override fun A(cues: r7.c_2) {
            subtitleView.setCues(cues.y)
        }
    }

    override fun getCurrentSubtitleTrack(): SubtitleTrack? {
        return subtitleTracks.find { it.idStr == selectedTextTrackId }
    }

    /**
     * Written only by PlayerListener.a0 and read by getCurrentSubtitleTrack and
     * getCurrentAudioTrack.
     */
    private var selectedTextTrackId: String = ""
    private var selectedAudioTrackId: String? = null

    /**
     * The volume is passed through e8.e0_2.h with bounds 0 and 1. Only a result that differs from
     * Z is stored, applied as Z times y.g through N(1, 2, ...), and posted as event 22, so
     * repeating the same volume does nothing.
     */
    override fun setVolume(volume: Float) {
        exoPlayer?.let { player ->
            player.W()
            val clampedVolume = e8.e0_2.h(volume, 0.0f, 1.0f)
            if (player.Z != clampedVolume) {
                player.Z = clampedVolume
                player.N(1, 2, player.y.g * clampedVolume)
                player.l.d(22, b0_2(clampedVolume))
            }
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used, with the same scheme ids that the DRM
         * branches of setAutoPlay use.
         */
        val PLAYREADY_SUPPORTED: Boolean = MediaDrm.isCryptoSchemeSupported(i_2.e)
        val WIDEVINE_SUPPORTED: Boolean = MediaDrm.isCryptoSchemeSupported(i_2.d)

        // Kind of a track group, derived from the MIME type of its first format
        private const val TRACK_TYPE_VIDEO = 1
        private const val TRACK_TYPE_AUDIO = 2
        private const val TRACK_TYPE_TEXT = 3
        /**
         * a0 builds entries only for audio and text groups; video and unknown groups are
         * classified but not listed.
         */
        private const val TRACK_TYPE_UNKNOWN = 4
    }

}
