package player.evvera

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import br.p0_2
import com.alrelio.evvera.remotemediaclient.RemoteMediaClient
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
import rs.a_2
import kotlin.coroutines.CoroutineContext

/**
 * Forwards playback to a RemoteMediaClient. It is its own CoroutineScope, so release() cancels the
 * status collector started in init.
 */
class PlayerEvvera(private val remoteMediaClient: RemoteMediaClient) : BasePlayer(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = MainScope()

    private var started: Boolean = false

    /**
     * Never written here, so getSeekableRange always returns this same array holding 0 and 0.
     */
    private val seekableRange: LongArray = longArrayOf(0, 0)

    override val isRemote: Boolean = true

    override fun load(mediaItem: PlayerControl.MediaItem?): Boolean {
        super.load(mediaItem)
        // Nothing is sent to the box on load. Only play() contacts it.
        setState(2, null)
        return true
    }

    override fun isPlaying(): Boolean {
        // Blocks the calling thread until the remote client answers.
        return runBlocking(p0_2.b) { remoteMediaClient.isPlaying() }
    }

    override fun isBuffering(): Boolean {
        return false
    }

    override fun createView(context: Context): View? {
        return null
    }

    override fun setVolume(volume: Float) {
    }

    override fun selectAudioTrack(track: AudioTrackInfo) {
        TODO("Not yet implemented")
    }

    override fun getSelectedSubtitleTrack(): SubtitleTrack {
        TODO("Not yet implemented")
    }

    override fun getSeekableRange(): LongArray {
        return seekableRange
    }

    override fun hasVideo(): Boolean {
        return false
    }

    override fun getPosition(): Long {
        a_2.a.a("Not yet implemented")
        return 0
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun invalidate() {
    }

    override fun getSurfaceHolder(): SurfaceHolder? {
        return null
    }

    override fun getSelectedAudioTrack(): AudioTrackInfo {
        TODO("Not yet implemented")
    }

    override fun getAudioTracks(): MutableList<AudioTrackInfo> {
        TODO("Not yet implemented")
    }

    override val controls: PlayerControl.PositionProvider = Controls(this)

    override fun seekTo(position: Long) {
        TODO("Not yet implemented")
    }

    override fun getDuration(): Long {
        a_2.a.a("Not yet implemented")
        return 0
    }

    override fun pause() {
    }

    override fun selectSubtitleTrack(track: SubtitleTrack) {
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
        remoteMediaClient.getStatus(p0_2.b)
            .distinctUntilChanged()
            .onEach {
                // Only PLAYING and PAUSED change state. A null status or any other state is
                // ignored.
                when (it?.state) {
                    RemoteMediaClient.State.PLAYING -> {
                        setState(5, null)
                        // reset and prepare clear started, so notifyVideoSize(0) fires once per
                        // preparation, on the first PLAYING status.
                        if (started == false) {
                            started = true
                            notifyVideoSize(0)
                        }
                        onBufferProgress(100)
                    }
                    RemoteMediaClient.State.PAUSED -> {
                        setState(6, null)
                    }
                }
            }.launchIn(this)
    }

    override fun reset() {
        started = false
        setState(1, null)
    }

    override fun stop() {
        setState(7, null)
    }

    override fun release() {
        // Stops the status collector before the remote client is cancelled.
        cancel()
        remoteMediaClient.cancel()
        super.release()
    }

    override fun playFrom(position: Long) {
        a_2.a.a("Not yet implemented")
        // position is not passed on, so this behaves like play().
        play()
    }

    override fun prepare() {
        started = false
        // With no media item, the state is left unchanged and play() does nothing.
        if (mediaItem == null) return
        setState(3, null)
        setState(4, null)
    }

    override fun play() {
        // play() acts only in state 4, which prepare sets. Once the box reports PLAYING, further
        // calls do nothing.
        if (state == 4) {
            val mediaItem = mediaItem
            if (mediaItem != null) {
                val metadata = mediaItem.metadata?.firstOrNull()
                val channel = metadata?.channel
                // Only the first metadata entry is read. Only live items with a channel reach the
                // box.
                if (mediaItem.streamType == "live" && channel != null) {
                    val id = channel.id
                    if (id == null) {
                        a_2.a.c("channel id is not set")
                    } else {
                        remoteMediaClient.playLive(id, channel.lcn)
                    }
                } else {
                    a_2.a.c("Unhandled media item: %s", mediaItem)
                }
            }
        }
    }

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
            a_2.a.a("Not yet implemented")
            return 0
        }

    }

}
