package player

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio2.PlayerControl
import app.audio2.PlayerSession
import app.cast.CastManager
import app.cast.SessionSourceListener
import app.buttonsbar.LocationsInteractor2
import app.authority.ChannelsManager
import app.feed.ui.LocationUtils
import app.feed.ui.retrievePlaybackData
import app.feed.ui.PlaybackData
import app.metadata.MetadataInteractor
import app.subscription2.AppUtils
import app.ui2.Event
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import com.alrelio.diamondcore.base.data.model.Metric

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

    /**
     * What the controls show of the current playback: titles, channel, and which buttons apply.
     */
    @JvmField
    val playerData = PlayerData()

    private var castManager: CastManager? = null

    /** The process's scope for the work of the session listeners (an entitlement's release). */
    private val sessionScope = MainScope()

    /**
     * The session of the playback that was started last; its listeners hear of each programme
     * change of a live stream through storeSessionInfo.
     */
    var playerState: PlayerSession? = null

    /**
     * The cast manager of the process, built on first use around the local player, so the remote
     * session that is current then is picked up too.
     */
    @Synchronized
    fun castManager(): CastManager =
        castManager ?: CastManager(application, PlayerManager.getPlayer()).also { castManager = it }

    /**
     * Lets the listener follow remote sessions; a listener that is already registered is not
     * added twice.
     */
    fun addRemoteSessionListener(listener: SessionSourceListener) {
        castManager().listeners.addIfAbsent(listener)
    }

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

    /**
     * Loads the metadata of the item to play in the scope, shows it in playerData and hands it to
     * the callback, then tells the screen through onPlaybackReady. With backToLive, the controls
     * offer going back to the live stream, and the end of the playback returns there.
     */
    fun getMetadata(
        scope: CoroutineScope,
        seriesId: String?,
        feedItem: FeedItem?,
        target: PlaybackTarget,
        backToLive: Boolean = false,
        callback: (PlayerControl.MediaItem.Metadata?) -> Unit,
    ): Job = scope.launch {
        val metadata = buildMetadata(seriesId, feedItem)
        playerData.apply {
            seriesId?.let { this.seriesId = it }
            programFeedItem = feedItem
            title = metadata?.title
            subtitle = metadata?.subtitle
            synopsis = metadata?.synopsis
            artUris = metadata?.artUris
            // The channel a zap set before the load stays when the metadata is of its stream.
            channel = metadata?.channel?.let { c -> channel?.takeIf { it.epgId == c.epgId } ?: ChannelsManager.findChannelByKey(c.epgId) }
            showBackToLiveButton = backToLive
            backToLiveOnComplete = backToLive
            // The cast targets play on the remote device, which has no channel list of its own.
            canZap = target == PlaybackTarget.LocalPlayer && playerData.channel != null
            notifyChange()
        }
        callback(metadata)
        onPlaybackReady?.invoke()
    }

    /**
     * Builds the player metadata of a feed item from its program and series metadata; null when
     * there is no item.
     */
    suspend fun buildMetadata(seriesId: String?, feedItem: FeedItem?): PlayerControl.MediaItem.Metadata? {
        if (feedItem == null) {
            return null
        }
        val itemSeriesId = seriesId ?: feedItem.seriesId
        val (program, series) = MetadataInteractor.getMetadata(feedItem.id, itemSeriesId)
        val location = feedItem.firstLocation()
        val title = program?.title ?: series?.title
        // An episode shows the series title above the episode label.
        val subtitle = if (series != null && program?.title != series.title) {
            listOfNotNull(series.title, program?.getEpisodeLabel()).joinToString(" - ").ifEmpty { null }
        } else {
            program?.getEpisodeLabel()
        }
        val artUris = (program?.images ?: series?.images).orEmpty().mapNotNull { it?.id }
        // The channel the box zaps to (PlayerEvvera) and whose start over the TV controls offer.
        val channel = ChannelsManager.findChannelByKey(location?.channelEpgId)
        return PlayerControl.MediaItem.Metadata(
            itemSeriesId,
            feedItem.id,
            location?.id,
            title,
            subtitle,
            program?.getShortSynopsis() ?: series?.getShortSynopsis(),
            artUris,
            location?.getEffectiveStartDate()?.time,
            null,
            channel?.let { PlayerControl.MediaItem.Metadata.Channel(it.id, it.epgId, null, it.name, it.lcn, it.hasStartOver) },
            feedItem,
            0L,
            0L,
            0L,
            0L,
        )
    }

    /**
     * Plays a location of a feed item on the player of the current session kind: the location is
     * loaded, its playback URL for the target resolved, and the stream started from there.
     */
    suspend fun startPlayback(
        session: PlayerSession,
        seriesId: String?,
        feedItemId: String?,
        location: FeedItemLocationAll?,
        fromBeginning: Boolean,
        metadata: PlayerControl.MediaItem.Metadata?,
        target: PlaybackTarget,
    ) {
        val resolved = LocationsInteractor2.getLocations(listOfNotNull(location)).firstOrNull()
        // A location the locations endpoint does not serve (a channel's own item, a broadcast on
        // air) plays its channel's live stream, through the channel's entitlement when it has one.
        // A recording the npvr service no longer holds has nothing to play.
        val live = resolved == null && location?.getKind() != "recording"
        val channel = if (live) location?.channelEpgId?.let { ChannelsManager.findChannelByKey(it) } else null
        val playbackData = channel?.retrievePlaybackData(target) ?: LocationUtils.buildPlaybackData(
            LocationUtils.selectPlaybackUrl(resolved, target), null, target
        )
        if (playbackData == null) {
            postError(PlayerErrorData.ErrorCode.LOCATION_METADATA, feedItemId ?: seriesId, true)
            return
        }
        playbackData.live = !fromBeginning && channel != null
        startPlaybackFromResponse(session, playbackData, metadata?.originalFeedItem as FeedItem?, metadata)
    }

    /**
     * Plays a VOD title of a provider location: its URL for the target is resolved with the
     * distributor of the location, the title id and the payment mode as context, as the VOD
     * endpoints expect them.
     */
    fun startPlaybackForVtiId(
        session: PlayerSession,
        seriesId: String?,
        feedItemId: String?,
        location: Location?,
        vtiId: String?,
        silentPayment: Boolean,
        target: PlaybackTarget = PlaybackTarget.LocalPlayer,
        metadata: PlayerControl.MediaItem.Metadata? = null,
    ) {
        val extras = mutableMapOf<String, Any?>(
            "distributor" to AppUtils.getLocationLastSegment(location),
            "vtiId" to vtiId,
            "silentPayment" to silentPayment,
        )
        val playbackData = LocationUtils.buildPlaybackData(
            LocationUtils.selectPlaybackUrl(location, target), null, target, extras
        )
        if (playbackData == null) {
            postError(PlayerErrorData.ErrorCode.LOCATION_METADATA, feedItemId ?: seriesId, true)
            return
        }
        startPlaybackFromResponse(session, playbackData, metadata?.originalFeedItem as FeedItem?, metadata)
    }

    /**
     * Starts the stream of the playback data on the current player (the remote one while a cast
     * session is connected) and ties the session to that player. Missing data is reported as an
     * error.
     */
    fun startPlaybackFromResponse(
        session: PlayerSession,
        playbackData: PlaybackData?,
        feedItem: FeedItem?,
        metadata: PlayerControl.MediaItem.Metadata?,
    ) {
        val url = playbackData?.url
        if (url.isNullOrEmpty()) {
            postError(PlayerErrorData.ErrorCode.STREAM_NOT_FOUND, feedItem?.id, true)
            return
        }
        val subtitles = playbackData.externalSubs?.map {
            PlayerControl.MediaItem.ExternalSubtitlesFile(
                it.url,
                it.language,
                // The format is a name (TTML, WebVTT) or a MIME type.
                PlayerControl.PlayerState.subtitleFormatNames.entries.firstOrNull { e -> e.value == it.format }?.key
                    ?: PlayerControl.states.getStreamTypeFromMime(it.format),
                it.captions,
            )
        }
        val item = PlayerControl.MediaItem(
            url,
            playbackData.streamFormat,
            if (playbackData.live) "live" else "vod",
            metadata?.startTimeAbsoluteTimeMs ?: 0L,
            0L,
            PlayerControl.states.getDefaultAudioLanguage(application),
            PlayerControl.states.getDefaultSubtitlesLanguage(application),
            audioLanguage,
            subtitleLanguage,
            subtitleSubtype,
            subtitles,
            playbackData.drmType,
            playbackData.laUrl,
            playbackData.customData,
            null,
            false,
            playbackData.trackingUrl,
            false,
            null,
            listOfNotNull(metadata),
        )
        val player = castManager().currentSource ?: return
        session.player = WeakReference(player)
        sessionListeners.getOrPut(session) { CopyOnWriteArrayList() }
        playerState = session
        player.stop()
        if (player.canPlayItem(item)) {
            // The session's listeners join once the player has told its listeners of the stop
            // above, so they hear of this stream only.
            Handler(Looper.getMainLooper()).post { addSessionListeners(session, player, playbackData, feedItem, metadata) }
            // The player prepares the stream (skipToNext) and plays it once prepared (state 4).
            player.skipToNext()
        } else {
            sessionListeners.remove(session)
            postError(PlayerErrorData.ErrorCode.STREAM_NOT_SUPPORTED, feedItem?.id, true)
        }
    }

    /**
     * Creates the listeners of PlayerManager's factories for the session and lets them follow its
     * player. The item type tells them what plays: 1 a platform stream on demand, 2 a live one, 3 a
     * VOD store title.
     */
    private fun addSessionListeners(
        session: PlayerSession,
        player: PlayerControl,
        playbackData: PlaybackData,
        feedItem: FeedItem?,
        metadata: PlayerControl.MediaItem.Metadata?,
    ) {
        val listeners = sessionListeners[session] ?: return
        val itemType = when {
            playbackData.extras?.containsKey("vtiId") == true -> 3
            playbackData.live -> 2
            else -> 1
        }
        val target = PlayerTypeMapper.toPlayerType(CastManager.helper.getConnectionType(application))
        val location = feedItem?.firstLocation()
        val extras = playbackData.extras.orEmpty().filterValues { it != null }.mapValues { it.value!! }
        for (factory in PlayerManager.listeners) {
            val listener = factory.createListener(
                session, ::onListenerRemoved, application, sessionScope, itemType,
                player.javaClass.name, playbackData.url.orEmpty(), target, extras,
                location?.channelEpgId.orEmpty(), metadata?.seriesId.orEmpty(), feedItem?.id.orEmpty(),
                // No trailer plays through here (the data collection's tracker reads this flag as one).
                location?.id.orEmpty(), metadata?.durationMs ?: 0L, false, 0L, 0L,
                // The app keeps no audience-measurement property of a playback: an empty one.
                Metric.Property(null, null, null, null),
            ) ?: continue
            listeners.add(listener)
            player.addListener(listener)
        }
        if (listeners.isEmpty()) {
            sessionListeners.remove(session)
        }
    }

    /**
     * Plays what the VOD store's authority answered when the playback started (its entitled
     * stream) in the current session; live marks it a live stream.
     */
    fun handlePlaybackResponse(response: PlaybackData, live: Boolean) {
        val session = playerState ?: return
        response.live = live
        startPlaybackFromResponse(session, response, playerData.programFeedItem, null)
    }

    /**
     * Tells the listeners of the session that the item played changed (a new programme of a live
     * stream), with its ids and duration.
     */
    fun storeSessionInfo(
        session: PlayerSession,
        programId: String?,
        locationId: String?,
        channelId: String?,
        channelEpgId: String?,
        durationMs: Long,
    ) {
        sessionListeners[session]?.forEach {
            it.onItemChanged(programId, locationId, channelId, channelEpgId, durationMs)
        }
    }

    /**
     * A session listener leaves: it is detached from the session's player, and a session with no
     * listener left is dropped.
     */
    fun onListenerRemoved(session: PlayerSession, listener: PlayerControl.ItemListener) {
        session.player?.get()?.removeListener(listener)
        val listeners = sessionListeners[session] ?: return
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sessionListeners.remove(session)
        }
    }
}
