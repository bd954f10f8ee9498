/*
 * Starts playback either in a local player activity or on a connected remote device, depending on
 * the connection type the cast helper reports for the activity. Each of the three entry points
 * logs a "user_action" analytics event first. For a local connection it then packs its arguments
 * into intent extras and starts the player activity for a result. For a remote connection it shows
 * a loading dialog through launchWithDialog while the shared player view model fetches metadata
 * and starts playback. The player activity later hands those extras to startPlayback, which picks
 * the playback kind from which keys are present, so the keys written here and read there must stay
 * in step.
 */
package app.playback2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.audio2.PlayerControl
import app.audio2.PlayerSession
import app.cast.CastManager
import app.cast.CastManager.ConnectionType
import app.cast.SessionSourceListener
import app.feed.ui.PlaybackData
import app.resources4.DimenRes
import app.resources4.StringResources
import app.util.getParcelableCompat
import app.ui2.AppDialogBuilder
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import player.PlayerManager
import player.PlayerViewModel
import player.PlayerErrorData
import player.PlayerTypeMapper.toPlayerType

/**
 * playerActivityClass is the activity started for every local connection; the remote paths never
 * use it.
 */
open class PlayerActivityLauncher(private val playerActivityClass: Class<*>) : PlayerManager.PlaybackLauncher {
    /**
     * A single listener instance, so the object added to the cast player on connect is the same
     * one removed on disconnect.
     */
    private val castListener = CastSessionListener()
    /**
     * Registered with the view model by each remote branch; it moves the cast error listener onto
     * the cast player as remote sessions connect and disconnect.
     */
    private val sessionListener = object : SessionSourceListener {
        override fun onDisconnected(localPlayer: PlayerControl, castPlayer: PlayerControl) {
            castPlayer.removeListener(castListener)
        }

        override fun onConnected(localPlayer: PlayerControl, castPlayer: PlayerControl) {
            castPlayer.addListener(castListener)
        }
    }

    fun playFeedItem(
        activity: Activity?,
        seriesId: String?,
        feedItem: FeedItem?,
        location: FeedItemLocationAll?,
        fromBeginning: Boolean,
        finish: Boolean
    ) {
        // Returns without logging or launching anything when any of the three is missing or the
        // activity is not a FragmentActivity, which the remote branch needs for its lifecycle
        // scope.
        if (activity !is FragmentActivity || feedItem == null || location == null) {
            return
        }

        // Read once and used for both the analytics label and the branch below, so the logged type
        // always matches the path taken.
        val castSupported = CastManager.helper.getConnectionType(activity)
        val analytics = DiamondApplication.instanceHolder.getInstance().firebaseAnalytics
        analytics.logEvent(
            "user_action",
            bundleOf(
                "type" to when (castSupported) {
                    ConnectionType.Local -> "launch playback"
                    ConnectionType.Chromecast -> "cast"
                    ConnectionType.Evvera -> "evvera"
                },
                "location" to location.id,
                "channel" to location.channelEpgId
            )
        )

        when (castSupported) {
            ConnectionType.Local -> {
                // startPlayback checks "playback_data" and "vti_id" first; this bundle has
                // neither, so it falls through to the branch that reads "feed_item_location" and
                // "from_beginning".
                val bundle = Bundle().apply {
                    putString("series_id", seriesId)
                    putParcelable("feed_item", feedItem)
                    putParcelable("feed_item_location", location)
                    putBoolean("from_beginning", fromBeginning)
                }

                val playerIntent = Intent(activity, playerActivityClass).apply {
                    putExtras(bundle)
                }

                // The result comes back to the calling activity's onActivityResult under request
                // code 1.
                activity.startActivityForResult(playerIntent, 1)
            }
            ConnectionType.Chromecast, ConnectionType.Evvera -> {
                // Safe cast because a FragmentActivity is a LifecycleOwner; work in its
                // lifecycleScope is cancelled when the activity is destroyed.
                val owner = activity as LifecycleOwner
                val scope = owner.lifecycleScope
                launchWithDialog(scope, activity, finish) {
                    val session = PlayerSession()
                    val playerViewModel = DiamondApplication.instanceHolder.getInstance().playerViewModel
                    // Adding the listener lets onConnected attach the cast error listener to the
                    // cast player.
                    playerViewModel.addRemoteSessionListener(sessionListener)
                    playerViewModel.getMetadata(
                        scope, seriesId, feedItem, toPlayerType(castSupported)
                    ) {
                        // startPlayback is a suspend function and the metadata callback is not, so
                        // it runs in a new coroutine on the same activity scope.
                        scope.launch {
                            playerViewModel.startPlayback(
                                session,
                                seriesId, feedItem.id, location, fromBeginning, it,
                                toPlayerType(castSupported)
                            )
                        }
                    }
                }
            }
            else -> {
                Logger2.error("Unhandled player session type '%s'", castSupported)
            }
        }
    }

    /**
     * Unlike playFeedItem, only the activity is checked; a null location still logs, with null
     * location and channel values.
     */
    fun playLocation(
        activity: Activity?,
        seriesId: String?,
        feedItem: FeedItem?,
        location: Location?,
        vtiId: String?,
        silentPayment: Boolean,
        finish: Boolean
    ) {
        if (activity !is FragmentActivity) {
            return
        }

        val castSupported = CastManager.helper.getConnectionType(activity)
        val analytics = DiamondApplication.instanceHolder.getInstance().firebaseAnalytics
        analytics.logEvent(
            "user_action",
            bundleOf(
                "type" to when (castSupported) {
                    ConnectionType.Local -> "launch playback"
                    ConnectionType.Chromecast -> "cast"
                    ConnectionType.Evvera -> "evvera"
                },
                "location" to location?.id,
                "channel" to location?.channelEpgId
            )
        )

        when (castSupported) {
            ConnectionType.Local -> {
                val bundle = Bundle().apply {
                    putString("series_id", seriesId)
                    putParcelable("feed_item", feedItem)
                    putParcelable("location", location)
                    // putString stores the key even when vtiId is null, so startPlayback still
                    // takes its "vti_id" branch for every intent built here.
                    putString("vti_id", vtiId)
                    putBoolean("silent_payment", silentPayment)
                }

                val playerIntent = Intent(activity, playerActivityClass).apply {
                    putExtras(bundle)
                }

                activity.startActivityForResult(playerIntent, 1)
            }
            ConnectionType.Chromecast, ConnectionType.Evvera -> {
                val owner = activity as LifecycleOwner
                val scope = owner.lifecycleScope
                launchWithDialog(scope, activity, finish) {
                    val session = PlayerSession()
                    val playerViewModel = DiamondApplication.instanceHolder.getInstance().playerViewModel
                    playerViewModel.addRemoteSessionListener(sessionListener)
                    playerViewModel.getMetadata(
                        scope, seriesId, feedItem, toPlayerType(castSupported)
                    ) {
                        scope.launch {
                            // Runs inside a coroutine like playFeedItem's remote path, although
                            // the helper itself does not suspend.
                            startCastLocationPlayback(
                                playerViewModel,
                                session,
                                seriesId,
                                feedItem,
                                location,
                                vtiId,
                                silentPayment,
                                castSupported,
                                it
                            )
                        }
                    }
                }
            }
            else -> {
                Logger2.error("Unhandled player session type '%s'", castSupported)
            }
        }
    }

    /**
     * Only the activity is checked; playbackData may be null and is passed on as is to both paths.
     */
    fun playPlayback(
        activity: Activity?,
        seriesId: String?,
        feedItem: FeedItem?,
        playbackData: PlaybackData?,
        finish: Boolean
    ) {
        if (activity !is FragmentActivity) {
            return
        }

        val castSupported = CastManager.helper.getConnectionType(activity)
        val analytics = DiamondApplication.instanceHolder.getInstance().firebaseAnalytics
        analytics.logEvent(
            "user_action",
            bundleOf(
                "type" to when (castSupported) {
                    // A live playback is labelled "launch trailer"; false or null gives "launch
                    // playback". This event carries no location or channel.
                    ConnectionType.Local -> if (playbackData?.live == true) "launch trailer" else "launch playback"
                    ConnectionType.Chromecast -> "cast"
                    ConnectionType.Evvera -> "evvera"
                }
            )
        )

        when (castSupported) {
            ConnectionType.Local -> {
                val bundle = Bundle().apply {
                    putString("series_id", seriesId)
                    putParcelable("feed_item", feedItem)
                    // "playback_data" is the first key startPlayback checks, so this bundle always
                    // selects startPlaybackFromResponse.
                    putParcelable("playback_data", playbackData)
                }

                val playerIntent = Intent(activity, playerActivityClass).apply {
                    putExtras(bundle)
                }

                activity.startActivityForResult(playerIntent, 1)
            }
            ConnectionType.Chromecast, ConnectionType.Evvera -> {
                val owner = activity as LifecycleOwner
                val scope = owner.lifecycleScope
                launchWithDialog(scope, activity, finish) {
                    val session = PlayerSession()
                    val playerViewModel = DiamondApplication.instanceHolder.getInstance().playerViewModel
                    playerViewModel.addRemoteSessionListener(sessionListener)
                    playerViewModel.getMetadata(
                        scope, seriesId, feedItem, toPlayerType(castSupported)
                    ) {
                        // Called directly in the metadata callback, without the extra coroutine
                        // the other two entry points launch.
                        playerViewModel.startPlaybackFromResponse(
                            session,
                            playbackData,
                            feedItem,
                            it
                        )
                    }
                }
            }
            else -> {
                Logger2.error("Unhandled player session type '%s'", castSupported)
            }
        }
    }

    /**
     * Starts, on the local player, what the player activity was launched with: the playback data,
     * a VOD title of a location, or a location of the feed item (the extras the three entry points
     * above put in the intent). The metadata is loaded first and shown through the view model.
     */
    suspend fun startPlayback(
        extras: Bundle,
        activity: FragmentActivity,
        session: PlayerSession,
        feedItem: FeedItem?,
        seriesId: String?
    ) {
        val playerViewModel = DiamondApplication.instanceHolder.getInstance().playerViewModel
        // The target is recomputed from the current connection type rather than taken from the
        // extras.
        val target = toPlayerType(CastManager.helper.getConnectionType(activity))
        val scope = activity.lifecycleScope
        playerViewModel.getMetadata(scope, seriesId, feedItem, target) { metadata ->
            when {
                // Branch order matters: an intent from playLocation has "vti_id" and "location"
                // but no "playback_data", so it reaches the second branch; one from playFeedItem
                // has neither key and reaches the last.
                extras.containsKey("playback_data") -> playerViewModel.startPlaybackFromResponse(
                    session,
                    extras.getParcelableCompat("playback_data", PlaybackData::class.java),
                    feedItem,
                    metadata
                )
                extras.containsKey("vti_id") -> playerViewModel.startPlaybackForVtiId(
                    session, seriesId, feedItem?.id,
                    extras.getParcelableCompat("location", Location::class.java),
                    extras.getString("vti_id"), extras.getBoolean("silent_payment"), target, metadata
                )
                else -> scope.launch {
                    playerViewModel.startPlayback(
                        session, seriesId, feedItem?.id,
                        extras.getParcelableCompat("feed_item_location", FeedItemLocationAll::class.java),
                        extras.getBoolean("from_beginning"), metadata, target
                    )
                }
            }
        }
    }

    /**
     * Plays the start-over location of the programme from its beginning, with the metadata already
     * loaded for it.
     */
    suspend fun playStartOver(
        activity: Activity,
        session: PlayerSession,
        seriesId: String?,
        feedItem: FeedItem,
        startOverLocation: FeedItemLocationAll,
        metadata: PlayerControl.MediaItem.Metadata?
    ) {
        // fromBeginning is passed as true, so the start-over location plays from its start.
        val playerViewModel = DiamondApplication.instanceHolder.getInstance().playerViewModel
        playerViewModel.startPlayback(
            session, seriesId, feedItem.id, startOverLocation, true, metadata,
            toPlayerType(CastManager.helper.getConnectionType(activity))
        )
    }

    /**
     * Shows a modal loading dialog around block, then optionally finishes the activity; block runs
     * on the given scope, so cancelling the scope stops it too.
     */
    fun launchWithDialog(
        scope: CoroutineScope,
        activity: FragmentActivity,
        finish: Boolean,
        block: suspend () -> Unit
    ) {
        // Dialog creation, block, the minimum-delay wait, dismissal and the finish step all run in
        // order within this one coroutine.
        scope.launch {
            // show loading dialog
            val builder = AppDialogBuilder(activity)
            builder.setTitleRes(StringResources.s_chromecast_loading_message)
            val progress = ProgressBar(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val padding = resources.getDimensionPixelSize(DimenRes.dialog_content_padding)
                setPadding(padding, padding, padding, padding)
            }
            builder.setCustomView(progress)
            val dialog = builder.create()
            dialog.show()

            // The finally dismisses the dialog even when block throws or the coroutine is
            // cancelled during block or the wait; an exception still propagates and skips the
            // finish step below.
            try {
                val requestTime = System.currentTimeMillis()
                block()
                // Example: a block taking 300 ms gives a 700 ms delay; one taking 1500 ms gives
                // none.
                val responseTime = System.currentTimeMillis() - requestTime
                // keep the dialog visible for at least one second
                if (responseTime < 1000) {
                    delay(1000 - responseTime)
                }
            } finally {
                // dismiss loading dialog
                dialog.dismiss()
            }

            // finish the activity if requested
            if (finish && !activity.isDestroyed && !activity.isFinishing) {
                // The isDestroyed and isFinishing checks skip finishing an activity that is
                // already closing; supportFinishAfterTransition plays any exit transition before
                // finishing.
                activity.supportFinishAfterTransition()
            }
        }
    }

    /**
     * Plays a location on the cast device, through the VOD title id when one is given.
     */
    private fun startCastLocationPlayback(
        playerViewModel: PlayerViewModel,
        session: PlayerSession,
        seriesId: String?,
        feedItem: FeedItem?,
        location: Location?,
        vtiId: String?,
        silentPayment: Boolean,
        castSupported: ConnectionType,
        metadata: PlayerControl.MediaItem.Metadata?
    ) {
        // Passes the connection type converted to the view model's player type, the same
        // conversion used for the metadata request.
        playerViewModel.startPlaybackForVtiId(
            session, seriesId, feedItem?.id, location, vtiId, silentPayment,
            toPlayerType(castSupported), metadata
        )
    }

    /**
     * Only onEvent does any work; the other callbacks are left empty.
     */
    private class CastSessionListener : PlayerControl.PlayerListener {
        override fun onPlayerChanged(player: PlayerControl) {}
        override fun onVideoSizeChanged(width: Int, height: Int) {}
        override fun onLoadingChanged(loading: Int) {}

        override fun onEvent(what: Int, extra: Int, data: Any?) {
            // Only events whose extra equals 9 and that carry data are reported; data is then cast
            // to PlayerError, which throws ClassCastException for any other type.
            if (extra == 9 && data != null) {
                val error = data as PlayerControl.PlayerError
                // Posts a CAST_ERROR whose message joins the error's what and extra with a colon;
                // for example, what 3 and extra 7 give "3:7".
                DiamondApplication.instanceHolder.getInstance().playerViewModel.postError(
                    PlayerErrorData.ErrorCode.CAST_ERROR, "${error.what}:${error.extra}",
                    false
                )
            }
        }

        override fun onPlayWhenReadyChanged(ready: Int) {
        }
    }
}
