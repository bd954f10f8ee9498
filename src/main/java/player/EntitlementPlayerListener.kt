/*
 * Reacts to player events by ending or checking playback rights for one session. The factory
 * builds a listener from the session, callback, scope, playback state and parameters, and from
 * whether the target is Chromecast. onEvent then maps event codes to actions, and the fixed
 * playbackState chooses between releasing an entitlement and starting or stopping an authority VOD
 * session. Work runs in coroutines on a scope built from the caller's context, and stop-type
 * events hand the session back through the callback.
 */
package player

import android.content.Context
import app.authority.AuthoritiesManager
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.Metric
import com.alrelio.diamondcore.entitlement.network.EntitlementServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.audio2.PlayerControl
import app.audio2.PlayerSession
import kotlin.coroutines.CoroutineContext

class EntitlementPlayerListener(
    val session: PlayerSession,
    private val callback: (PlayerSession, PlayerControl.ItemListener) -> Unit,
    coroutineScope: CoroutineScope,
    private val playbackState: Int,
    // true when the stream plays on Chromecast
    private val resumeOnPlay: Boolean,
    private val playbackParams: Map<String, Any>,
) : PlayerControl.ItemListener, CoroutineScope {

    /**
     * Built from the supplied scope's context, so it shares that context's Job when there is one,
     * and cancelling the caller's scope also cancels the work launched here.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Chooses by the playbackState given at construction, not by the event's state; any value
     * other than 1, 2 or 3 does nothing, and the launched work is not awaited.
     */
    private fun reportStop() {
        when (playbackState) {
            // states 1 and 2 release the entitlement, state 3 stops the authority session
            1, 2 -> launch(Dispatchers.IO) {
                // The provider that fetched the entitlement holds it.
                EntitlementServiceProvider.instance.releaseEntitlement()
            }
            // Without a dispatcher argument this runs on whatever dispatcher the inherited context
            // carries.
            3 -> launch {
                AuthoritiesManager.stopVodPlayback(playbackParams)
            }
        }
    }

    /**
     * Passes the session together with this listener, so the receiver can tell which listener
     * ended.
     */
    private fun notifyListener() {
        callback(session, this)
    }

    /**
     * Events 1, 7, 8 and 9 lead to a stop and a callback, events 5 and 6 act only when
     * playbackState is 3, and all other events are ignored.
     */
    override fun onEvent(state: Int, event: Int, data: Any?) {
        when {
            // Event 1 reports a stop only when isResumable accepts this state; otherwise it
            // is ignored.
            event == 1 -> if (PlayerControl.states.isResumable(
                    state,
                    event
                )
            ) {
                reportStop()
                notifyListener()
            }
            // Asks the authority to start VOD playback; a null response counts as not entitled.
            event == 5 -> {
                if (playbackState == 3) {
                    launch {
                        val responseObject = AuthoritiesManager.startVodPlayback(playbackParams)
                        val response = responseObject?.entitled ?: false

                        // The non-null assertion below holds because entitled can only be true
                        // when responseObject is non-null; exceptions from the Main-thread block
                        // are logged and not rethrown.
                        if (response) {
                            try {
                                withContext(Dispatchers.Main) {
                                    session.player?.get()?.pause()
                                    DiamondApplication.instance.playerViewModel.handlePlaybackResponse(responseObject!!,false)
                                }
                            } catch (e: Exception) {
                                Logger2.instance.log(e = e)
                            }
                        } else {
                            // When not entitled, the authority session is stopped only for a
                            // Chromecast target.
                            if (resumeOnPlay) {
                                AuthoritiesManager.stopVodPlayback(playbackParams)
                            }
                        }
                    }
                }
            }
            // Stops the authority session without notifying the callback.
            event == 6 -> {
                if (playbackState == 3) {
                    launch {
                        AuthoritiesManager.stopVodPlayback(playbackParams)
                    }
                }
            }
            // Events 7 and 8 stop and notify whatever the state is.
            event == 7 || event == 8 -> {
                reportStop()
                notifyListener()
            }
            // The stop depends on the event's state, but the callback always runs; for example,
            // event 9 in state 2 only notifies.
            event == 9 -> {
                if (state == 3 || state == 4 || state == 5 || state == 6) {
                    reportStop()
                }

                notifyListener()
            }
        }
    }

    /**
     * This listener ignores size, player, item, play-when-ready and loading changes; only onEvent
     * drives it.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    override fun onPlayerChanged(player: PlayerControl?) {
    }

    override fun onItemChanged(
        uri: String?,
        title: String?,
        description: String?,
        subtitle: String?,
        duration: Long,
    ) {
    }

    override fun onPlayWhenReadyChanged(ready: Int) {
    }

    override fun onLoadingChanged(loading: Int) {
    }

    class Factory : PlaybackSessionFactory {
        /**
         * Of these parameters only the session, callback, scope, playbackState and playbackParams
         * are used, along with whether targetPlayer is Chromecast.
         */
        override fun createListener(
            session: PlayerSession,
            callback: (PlayerSession, PlayerControl.ItemListener) -> Unit,
            context: Context,
            coroutineScope: CoroutineScope,
            playbackState: Int,
            streamId: String,
            playbackUrl: String,
            targetPlayer: PlayerViewModel.PlaybackTarget,
            playbackParams: Map<String, Any>,
            playerDRM: String,
            playerLaUrl: String,
            playbackTicket: String,
            playbackHeartBeatUrl: String,
            position: Long,
            resumeOnPlay: Boolean,
            duration: Long,
            chapterDuration: Long,
            authority: Metric.Property,
        ): PlayerControl.ItemListener = EntitlementPlayerListener(
            session,
            callback,
            coroutineScope,
            playbackState,
            (targetPlayer == PlayerViewModel.PlaybackTarget.Chromecast),
            playbackParams
        )
    }
}
