/*
 * Adapts a remote media client to the BasePlayer interface: the box does the playback, and this
 * class only tracks player state. At construction it collects the client's status flow on a
 * MainScope. PLAYING and PAUSED reports become states 5 and 6, and event 0 fires once per
 * preparation. Playback needs the call order canPlayItem (state 2), then skipToNext (states 3 and
 * 4), then play, which sends a live channel's id and lcn to the client only from state 4.
 * Position, duration and surface callbacks return zeros or nulls, or do nothing. release cancels
 * both the status collection and the client.
 */
package player.evvera

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import com.alrelio.evvera.remotemediaclient.RemoteMediaClient
import com.alrelio.evvera.remotemediaclient.getStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import app.audio2.AudioTrackInfo
import app.audio2.BasePlayer
import app.audio2.PlayerControl
import app.audio2.SubtitleTrack
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineScope is delegated to the private MainScope, so launchIn(this) in init collects on the
 * main dispatcher, and cancel() in release stops that collection.
 */
class PlayerEvvera(private val remoteMediaClient: RemoteMediaClient) : BasePlayer(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = MainScope()

    private var started: Boolean = false

    /**
     * Two-element array handed out by getBufferedRanges; nothing here writes to it, so both
     * entries stay 0 and every caller gets the same array.
     */
    private val seekableRange: LongArray = longArrayOf(0, 0)

    val isRemote: Boolean = true

    /**
     * Accepts every item after the base call and moves to state 2 whatever the item is; only play
     * checks whether the item is live and has a channel id.
     */
    override fun canPlayItem(mediaItem: PlayerControl.MediaItem): Boolean {
        super.canPlayItem(mediaItem)
        setState(2, null)
        return true
    }

    /**
     * runBlocking holds the calling thread until the client's answer comes back from the IO
     * dispatcher.
     */
    fun isPlaying(): Boolean {
        return runBlocking(Dispatchers.IO) { remoteMediaClient.isPlaying() }
    }

    override fun isBuffering(): Boolean {
        return false
    }

    override fun createView(context: Context): View? {
        return null
    }

    override fun setVolume(volume: Float) {
    }

    override fun setAudioTrack(track: AudioTrackInfo) {
        TODO("Not yet implemented")
    }

    override fun getCurrentSubtitleTrack(): SubtitleTrack {
        TODO("Not yet implemented")
    }

    override fun getBufferedRanges(): LongArray {
        return seekableRange
    }

    override fun hasVideo(): Boolean {
        return false
    }

    override fun getPosition(): Long {
        Timber.w("Not yet implemented")
        return 0
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun refresh() {
    }

    override fun getSurfaceHolder(): SurfaceHolder? {
        return null
    }

    override fun getCurrentAudioTrack(): AudioTrackInfo {
        TODO("Not yet implemented")
    }

    override fun getAudioTracks(): MutableList<AudioTrackInfo> {
        TODO("Not yet implemented")
    }

    /**
     * One Controls instance per player, returned by getTimeline; every position it reports is 0.
     */
    private val controls: PlayerControl.PositionProvider = Controls(this)

    override fun getTimeline(): PlayerControl.PositionProvider = controls

    override fun seekTo(position: Long) {
        TODO("Not yet implemented")
    }

    override fun getDuration(): Long {
        Timber.w("Not yet implemented")
        return 0
    }

    override fun pause() {
    }

    override fun setSubtitleTrack(track: SubtitleTrack) {
        TODO("Not yet implemented")
    }

    override fun getSubtitleTracks(): MutableList<SubtitleTrack> {
        TODO("Not yet implemented")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    init {
        // Mirror the playback status reported by the remote box into the player state
        remoteMediaClient.getStatus(Dispatchers.IO)
            .distinctUntilChanged()
            .onEach {
                // A null status, or any state other than PLAYING or PAUSED, leaves the player
                // state as it is; distinctUntilChanged drops repeated equal statuses, so a steady
                // PLAYING report does not rerun this branch.
                when (it?.state) {
                    RemoteMediaClient.Status.State.PLAYING -> {
                        setState(5, null)
                        // clearState and skipToNext clear started, so event 0 fires once per
                        // preparation, on the first PLAYING status.
                        if (started == false) {
                            started = true
                            notifyEvent(0)
                        }
                        // Buffer progress is reported as 100 on each PLAYING status, matching
                        // isBuffering, which is always false.
                        onBufferProgress(100)
                    }
                    RemoteMediaClient.Status.State.PAUSED -> {
                        setState(6, null)
                    }
                    else -> {}
                }
            }.launchIn(this)
    }

    /** Only live channels are sent to the box. */
    override fun isLive(): Boolean = mediaItem?.streamType == "live"

    /**
     * Nothing in this class sets state 8, so this turns true only if the base class or another
     * caller sets it.
     */
    override fun isEnded(): Boolean = state == 8

    /** The box tunes and plays the channel itself; no local stream is ever prepared. */
    override fun isPrepared(): Boolean = false

    /** The box shows the picture itself, so there is no local display mode to switch. */
    override fun resetPlayer() {
    }

    /**
     * Clearing started lets the next PLAYING status fire event 0 again.
     */
    override fun clearState() {
        started = false
        setState(1, null)
    }

    override fun stop() {
        setState(7, null)
    }

    /**
     * Order: stop this scope's status collection, then the client, then the base release; the
     * scope stays cancelled afterwards, so it cannot launch again.
     */
    override fun release() {
        cancel()
        remoteMediaClient.cancel()
        super.release()
    }

    /**
     * The position is ignored; play acts only if the state is already 4.
     */
    override fun setStartPosition(position: Long) {
        Timber.w("Not yet implemented")
        play()
    }

    override fun skipToNext() {
        started = false
        // With no item the state stays unchanged, but started is already cleared.
        if (mediaItem == null) return
        // States 3 and 4 are set back to back; state 4 is the one play checks for.
        setState(3, null)
        setState(4, null)
    }

    override fun play() {
        // play() acts only in state 4, which skipToNext sets. Once the box reports PLAYING, further
        // calls do nothing.
        if (state == 4) {
            val mediaItem = mediaItem
            if (mediaItem != null) {
                // Only the first metadata entry is used; a null or empty list leaves channel null,
                // so even a "live" item is logged as unhandled.
                val metadata = mediaItem.metadata?.firstOrNull()
                val channel = metadata?.channel
                if (mediaItem.streamType == "live" && channel != null) {
                    val id = channel.id
                    if (id == null) {
                        Timber.e("channel id is not set")
                    } else {
                        remoteMediaClient.playLive(id, channel.lcn)
                    }
                } else {
                    Timber.e("Unhandled media item: %s", mediaItem)
                }
            }
        }
    }

    /**
     * Timing view for the remote player: duration, live edge, current and buffered positions are
     * all 0, and clampPosition returns 0 for every input, e.g. clampPosition(5000, true) gives 0.
     */
    class Controls(player: PlayerEvvera) : BasePlayer.PlaybackTiming<PlayerEvvera>(player) {
        override fun refresh() {
        }

        override fun getDuration(): Long {
            return 0
        }

        override fun getLiveEdgePosition(): Long {
            return 0
        }

        override fun getCurrentPosition(): Long {
            return 0
        }

        override fun getBufferedPosition(): Long {
            return 0
        }

        override fun clampPosition(position: Long, live: Boolean): Long {
            Timber.w("Not yet implemented")
            return 0
        }

    }

}
