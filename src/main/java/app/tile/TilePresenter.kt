/*
 * Presents the details of one tile: it holds the current content id, feed item, location and
 * channel, and works out from them whether the item can be played and how far it has been watched.
 * attach creates a main-thread coroutine scope, registers on the EventBus and refreshes; detach
 * cancels the scope, drops the view and unregisters, so work launched on the scope stops with the
 * view. setInfo stores new data, loads the item's locations in a coroutine and refreshes.
 * updateState combines the stored location with the cached watch status and pushes a play flag and
 * a clamped percentage to the view, and a change in VOD purchases reruns it.
 */
package app.tile

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.presenter.PresenterBase
import app.buttonsbar.LocationsInteractor2
import app.event.VodPurchaseListChangedEvent
import app.feed.ui.LocationUtils
import app.feed.ui.FeedItemFormatter.isAvailableNow
import app.feed.ui.FeedItemFormatter.isExpired
import app.feed.ui.FeedItemFormatter.isNotYetAvailable
import app.feed.ui.FeedItemFormatter.parseDurationMillis
import app.feed.ui.LocationBadges.isPlayableNow
import app.presenter.Refreshable
import app.settings4.isRecordingFailed
import app.sylenix.SyleNixManager
import app.feed2.Channel
import util.FocusUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.MetadataProgram

import java.util.ArrayList

import kotlin.math.max

class TilePresenter : PresenterBase<TileDetailsView>(), Refreshable {

    /**
     * When non-empty, contentId takes precedence over feedItem.id as the id for metadata and
     * status lookups.
     */
    private var contentId: String? = null
    private var feedItem: FeedItem? = null
    private var location: FeedItemLocationAll? = null
    private var channel: Channel? = null

    /**
     * Null until attach, so any launch made earlier is skipped through the safe call.
     */
    private var scope: CoroutineScope? = null

    private val restricted = false
    private var available = true

    /**
     * Filled asynchronously by setInfo and read by updateState; every access synchronizes on the
     * list itself.
     */
    private val locations = ArrayList<Location>()

    fun attach(view: TileDetailsView) {
        // SupervisorJob keeps one failed launch from cancelling the others; a new scope is made on
        // each attach because detach cancels the old one.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.view = view
        with(EventBus.getDefault()) {
            // EventBus rejects registering the same subscriber twice, so the check makes repeated
            // attach calls harmless.
            if (!isRegistered(this@TilePresenter)) {
                register(this@TilePresenter)
            }
        }
        // Runs after both the scope and the view are set, since refresh needs both.
        refresh()
    }

    fun detach() {
        scope?.cancel()
        view = null
        with(EventBus.getDefault()) {
            if (isRegistered(this@TilePresenter)) {
                unregister(this@TilePresenter)
            }
        }
    }

    /**
     * Does nothing without a view. Otherwise it looks up the cached program to see whether a
     * trailer playback URL can be built, which decides focus, and shows progress only for a
     * location that is neither expired nor not yet available and whose channel has start-over.
     */
    override fun refresh() {
        view?.let {
            val hasContentId = !contentId.isNullOrEmpty()
            scope?.launch {
                val trailerId = if (hasContentId) {
                    contentId
                } else {
                    feedItem?.id
                }
                val program = MetadataProgram.getCached(trailerId)
                val trailerData = LocationUtils.buildPlaybackData(program?.trailerUrl, null)
                val trailerSourceId = trailerData?.url
                val canPlay = trailerSourceId != null
                val hasStartOver = channel?.hasStartOver == true
                val currentLocation = location
                val canShowProgress = currentLocation != null && !isExpired(currentLocation) &&
                        !isNotYetAvailable(
                    currentLocation
                ) && hasStartOver
                it.showProgress2(canShowProgress)
                updateState()
                it.setFocused2(canPlay)
            }
        }
    }

    fun setInfo(restricted: Boolean, available: Boolean, contentId: String?, feedItem: FeedItem?, location: FeedItemLocationAll?) {
        this.available = true
        this.contentId = contentId
        this.feedItem = feedItem
        this.location = location
        scope?.launch {
            val list = LocationsInteractor2.getLocations(feedItem?.locations)
            synchronized(locations) {
                locations.clear()
                locations.addAll(list)
            }
            updateState()
        }
        // The channel is looked up synchronously from the location's EPG id before refresh, so
        // hasStartOver matches the new location; the locations load may finish after that refresh,
        // and its own updateState call then brings the state up to date.
        channel = ChannelsManager.findChannelByKey(location?.channelEpgId)
        refresh()
    }

    /**
     * Shows the details together with trailer data built from the cached program's trailer URL,
     * looked up by the same id rule as refresh.
     */
    fun updateView() {
        view?.let {
            val trailerId = if (!contentId.isNullOrEmpty()) {
                contentId
            } else {
                feedItem?.id
            }
            val program = MetadataProgram.getCached(trailerId)
            val trailerData = LocationUtils.buildPlaybackData(program?.trailerUrl, null)
            it.showDetails(contentId, feedItem, trailerData)
        }
    }

    private fun updateState() {
        // -1 stands for no known progress; the clamp before the view turns it into 0.
        var percent = -1
        val item = feedItem
        if (item != null) {
            val id = if (contentId.isNullOrEmpty()) {
                item.id
            } else {
                contentId
            }
            val status = SyleNixManager.getInstance().findStatus(id)
            if (status != null) {
                val locationOne = synchronized(locations) {locations.firstOrNull()}
                if (isPlayableNow(location)) {
                    // Only a status percent from 0 to 99 is recomputed with the first location's
                    // margins.
                    percent = status.getPercent(feedItem?.id, location?.id)
                    if (percent >= 0 && percent != 100) {
                        if (locationOne?.hasMargins() == true) {
                            val duration = parseDurationMillis(locationOne.duration)
                            if (duration != 0L) {
                                val position = status.getElapsedMillis(feedItem?.id, location?.id)
                                val startMargin = parseDurationMillis(locationOne.startMargin)
                                val userStartMargin = parseDurationMillis(locationOne.userStartMarginOffset)
                                val userEndMargin = parseDurationMillis(locationOne.endMargin)
                                val endMargin = parseDurationMillis(locationOne.userEndMarginOffset)
                                // Both margins take the larger of the two offsets; e.g. a 3600000
                                // ms duration with margins of 300000 and 600000 leaves 2700000 ms.
                                val durationWithoutMargins = duration - max(startMargin, userStartMargin) - max(userEndMargin, endMargin)
                                if (durationWithoutMargins != 0L) {
                                    // Continuing the example, a position of 1350000 ms gives 50; a
                                    // position past the net duration gives more than 100 until the
                                    // clamp.
                                    percent = (position * 100f / durationWithoutMargins).toInt()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no feed item the progress is 0 rather than -1.
            percent = 0
        }
        var canShowProgress = isPlayableNow(location)
        var canPlay = available
        var isAvailableNow = isAvailableNow(location)
        if (restricted && percent < 0) {
            canShowProgress = false
            canPlay = false
            isAvailableNow = false
        }
        val type = location?.getKind()
        // Each location kind decides playability differently: app and channel always play, est and
        // tvod also need a preferred location among the loaded locations, catchup follows
        // canShowProgress, scheduledevent follows current availability, a recording also needs to
        // not have failed, and unknown kinds cannot play.
        canPlay = when (type) {
            "app", "channel" -> true
            "est", "tvod" ->
                canPlay && synchronized(locations) {AuthoritiesManager.getPreferredLocation(locations) != null}
            "svod" -> canPlay
            "catchup" -> canShowProgress
            "scheduledevent" -> isAvailableNow
            "recording" -> {
                val recordingLocation = location
                canShowProgress && recordingLocation != null && !isRecordingFailed(recordingLocation)
            }
            else -> false
        }
        scope?.launch {
            // Posted on the main-dispatcher scope, so nothing is posted after detach cancels it.
            // The percent reaches the view clamped to 0..100.
            view?.setLiveState(canPlay, FocusUtils.clamp(percent, 0, 100))
        }
    }

    fun openPlayer(context: Context, playFromStart: Boolean) {
        AuthoritiesManager.startPlayback(context, contentId, feedItem, playFromStart)
    }

    /**
     * Reruns updateState so the play flag reflects the changed purchase list.
     */
    @Subscribe
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        updateState()
    }
}
