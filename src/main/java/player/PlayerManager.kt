package player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import app.audio2.BasePlayer
import app.audio2.FocusAwarePlayer
import app.audio2.PlayerControl
import app.audio2.PlayerSwitcher
import app.playback2.PlayerActivityLauncher
import callbacks2.CallbackRegistry
import app.resources4.StringResources
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import timber.log.Timber

object PlayerManager {

    /**
     * What follows each playback session: one listener a factory creates for it (resume points,
     * the entitlement's release); plugins add theirs (data collection).
     */
    @JvmField
    val listeners: MutableList<PlaybackSessionFactory> = java.util.concurrent.CopyOnWriteArrayList(
        listOf(ViewingHistoryTracker.ViewingHistoryTrackerFactory(), EntitlementPlayerListener.Factory())
    )

    /**
     * Holds the player for the life of the process. It is built from the application context, not
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    var cachedPlayer: FocusAwarePlayer? = null

    /**
     * Synchronized so that concurrent first calls build and cache a single player instead of
     * racing to create several.
     */
    @Synchronized
    fun getPlayer(): PlayerControl {
        var localPlayer = cachedPlayer
        if (localPlayer == null) {
            val context = DiamondApplication.getInstance().applicationContext
            // The resource holds comma-separated player names. Names missing from the registry, or
            // whose class cannot be created, are logged and skipped.
            val players = TextUtils.split(context.getString(StringResources.video_player), ",")
                .fold(mutableListOf<BasePlayer>()) { acc, playerName ->
                    val player = try {
                        // The registry maps a configured player name to the player's class name
                        val className = CallbackRegistry.callbacks[playerName]
                            ?: throw Exception("Unknown video player $playerName")
                        Class.forName(className).newInstance() as BasePlayer
                    } catch (e: Exception) {
                        Timber.d(e)
                        null
                    }
                    if (player != null) {
                        acc.add(player)
                    }
                    acc
                }
            // Two or more loaded players are wrapped in a PlayerSwitcher, and one is used
            // directly. If none load, there is no player to wrap and getPlayer fails.
            val basePlayer = if (players.count() > 1) PlayerSwitcher(players) else players.firstOrNull()
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            localPlayer = FocusAwarePlayer(audioManager, basePlayer!!)
            cachedPlayer = localPlayer
        }
        return localPlayer
    }

    interface PlaybackLauncher {

        companion object PlaybackDefaults {
            /**
             * The receiver must be a PlayerActivityLauncher, or the cast throws. The extra
             * argument is always passed as false.
             */
            fun PlaybackLauncher.playLocation(
                activity: Activity,
                name: String,
                item: FeedItem,
                location: Location,
                mediaStatus: String,
                isYouTube: Boolean
            ) {
                (this as PlayerActivityLauncher).playLocation(activity, name, item, location, mediaStatus, isYouTube, false)
            }
        }
    }
}
