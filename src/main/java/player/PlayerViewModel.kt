package player

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio2.PlayerControl
import app.audio2.PlayerSession
import app.ui2.Event
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Playback state shared by the player screens, the cast controller and the launchers. One instance
 * lives in DiamondApplication for the whole process, so a screen that is recreated finds the state
 * of the playback it shows.
 */
class PlayerViewModel(val application: Application) {

    /**
     * Where a stream is played. Location variants and the analytics trackers are chosen by it.
     */
    enum class PlaybackTarget {
        LocalPlayer,
        LocalDeepLink,
        Chromecast,
        Evvera,
        TvLauncher,
    }

    /**
     * The listeners that follow each playback session (viewing history, audience measurement,
     * data collection). Each one leaves through ListenerRemovalHandler when its session ends, and a
     * session whose list is empty is dropped.
     */
    @JvmField
    val sessionListeners = LinkedHashMap<PlayerSession, CopyOnWriteArrayList<PlayerControl.ItemListener>>()

    private val mutablePlayerErrorEvents = MutableLiveData<Event<PlayerErrorData>>()

    /**
     * Player errors, each handed out once. The resumed activity observes them through
     * PlayerErrorPresenter.observeErrors.
     */
    @JvmField
    val playerErrorEvents: LiveData<Event<PlayerErrorData>> = mutablePlayerErrorEvents

    /**
     * Bounds of the seek bar of the stream being played, in milliseconds.
     */
    val seekBarData = PlayerSeekBarData()

    /**
     * Called once the metadata of the started playback is loaded; the screen that shows it sets it
     * and clears it when it goes away.
     */
    var onPlaybackReady: (() -> Unit)? = null

    // Track choices of the user, kept for the next playback.
    var audioLanguage: String? = null
    var subtitleLanguage: String? = null
    var subtitleSubtype: Int = 0

    /**
     * Posts an error for the observing screen. The message shows the error code, followed by the
     * details when there are any; fatal closes the screen once the dialog is dismissed.
     */
    fun postError(code: PlayerErrorData.ErrorCode, details: String?, fatal: Boolean) {
        val message = if (details.isNullOrEmpty()) code.code else "${code.code} ($details)"
        val data = PlayerErrorData(message, false, false, null, false, fatal, 0)
        mutablePlayerErrorEvents.postValue(Event(data))
    }

    /**
     * Sets the seek bar bounds: programme start and end, and the margins before and after it with
     * the user's offsets into them.
     */
    fun setProgress(
        startTimeMs: Long,
        endTimeMs: Long,
        startMarginDurationMs: Long,
        userStartMarginOffsetMs: Long,
        endMarginDurationMs: Long,
        userEndMarginOffsetMs: Long,
    ) {
        seekBarData.startTimeMs = startTimeMs
        seekBarData.endTimeMs = endTimeMs
        seekBarData.startMarginDurationMs = startMarginDurationMs
        seekBarData.userStartMarginOffsetMs = userStartMarginOffsetMs
        seekBarData.endMarginDurationMs = endMarginDurationMs
        seekBarData.userEndMarginOffsetMs = userEndMarginOffsetMs
        seekBarData.notifyChange()
    }
}
