/*
 * Loads and formats the display data for one tile by writing titles, subtitles, images, channel,
 * timing and hint values into a shared TileData object. attach hands off to getMetadata, which
 * cancels the running job and stores the tile, type and fallback location. If the tile's metadata
 * is already built, it reuses that data; otherwise it launches a coroutine that, for kind-4 tiles
 * with an EPG id and type, first requests the current EPG entry and then applies its location.
 * applyLocation branches on the parent feed item's kind, notifies the observeState listener and
 * marks the metadata built. start later either reloads an expired kind-4 tile or only recomputes
 * timing.
 */
package tile

import android.content.Context
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationBadges
import app.feed.ui.ProgramTiming
import app.feed3.FeedRanker
import app.metadata.MetadataInteractor
import app.resources4.StringResources
import app.ui2.FeedItemStateUpdater
import app.util.contentKind
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import data.image.ImageUrlProvider
import epg.SharedEpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TileDataPresenter(
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val tileWidth: Int,
    private val tileHeight: Int,
    private val updateType: Int
) : TileJob {
    /**
     * Refreshed from a location both in the EPG callback and in applyTiming, so its times always
     * reflect the last location passed to it.
     */
    private val timeInfo = LocationBadges.AvailabilityWindow()
    private val joinSeparator = ctx.getString(StringResources.join_separator)
    private val unknownProgramme = ctx.getString(StringResources.s_common_unknown_programme)
    private val updater = FeedItemStateUpdater()
    /**
     * Holds only the most recently launched coroutine; the EPG callback overwrites it with a
     * second launch, so cancel() stops whichever job was started last.
     */
    private var job: Job? = null
    private var tileData: TileData? = null
    private var contentType: String? = null
    private var location: FeedItemLocationAll? = null
    private var fallbackLocation: FeedItemLocationAll? = null
    private var feedItem: FeedItem? = null
    private var onDataReady: (suspend (Boolean) -> Unit)? = null

    override fun start() {
        // Long.MAX_VALUE stands for no known expiry; with a null expiry, the check below fails and
        // only the timing is recomputed.
        val expiresAt = tileData?.timeToUpdateProgramForChannelMs ?: Long.MAX_VALUE
        if (tileData?.kind == 4 && expiresAt != Long.MAX_VALUE && System.currentTimeMillis() >= expiresAt) {
            // Clearing the fields and resetting metadataBuilt makes getMetadata take the loading
            // branch instead of reusing the stale EPG location.
            tileData?.apply {
                title = null
                subtitle = null
                eventDurationMs = null
                eventProgressMs = null
                imageUrl = null
                channel = null
                metadataBuilt = false
            }
            // Passes the original location rather than the EPG one, so the channel's current
            // programme is requested again.
            getMetadata(tileData, tileData?.originalLocationRef, contentType)
        } else {
            applyTiming(true)
        }
    }

    override fun attach(tile: TileData?, type: String?) = getMetadata(tile, tile?.originalLocationRef, type)

    override fun cancel() {
        // The loading flag is cleared even when the job has already finished or was never started.
        tileData?.isLoading = false
        job?.takeIf { it.isActive }?.cancel()
    }

    override fun observeState(listener: (suspend (Boolean) -> Unit)?) {
        onDataReady = listener
    }

    /**
     * Treats the location's parent item id as the season id and the resolved parent as the root
     * item. For example, with type "series" and season "s1", the image is for "s1"; with any other
     * type, it uses the root item's id.
     */
    private suspend fun buildDataForProgram() {
        val seasonId = feedItem?.id
        val rootFeedItem = location?.getResolvedParentFeedItem()
        fetchMetadataForProgram(rootFeedItem, seasonId)
        tileData?.contentKind = feedItem?.contentKind() ?: 0
        // Falls back from series title to programme title, and then to the localized
        // unknown-programme text.
        tileData?.title = tileData?.seriesTitle ?: tileData?.programTitle ?: unknownProgramme
        // Passes false because applyLocation refreshes the whole tile after this returns, so
        // per-field notifications are not needed.
        applyTiming(false)
        // The channel is overwritten only when a playable asset is found; the fallback location is
        // used when no current location is set.
        FeedItemFormatter.getPlayableAsset(location ?: fallbackLocation)?.let { tileData?.channel = it }
        tileData?.imageUrl = ImageUrlProvider.getInstance().getImageUrl(
            if (seasonId != null && contentType == "series") seasonId else rootFeedItem?.id,
            tileWidth,
            tileHeight,
            false
        )
        FeedItemStateUpdater.updateFeedItemState(updater, updateType, tileData?.buttonsData, feedItem?.id, location?.getResolvedParentFeedItem(), location)
    }

    /**
     * Series fields come from the season result and programme fields from the programme result; a
     * null result leaves the matching fields null.
     */
    private suspend fun fetchMetadataForProgram(feedItem: FeedItem?, seasonId: String?) {
        val (program, season) = MetadataInteractor.getMetadata(feedItem?.id, seasonId)
        tileData?.apply {
            seriesTitle = season?.title
            seriesImages = season?.images
            programTitle = program?.title
            programImages = program?.images
            programInfo = program?.getEpisodeLabel()
            programGenre = program?.getFirstGenre()
        }
    }

    private fun getMetadata(tile: TileData?, providedLocation: FeedItemLocationAll?, type: String?) {
        // Cancelling before reassigning tileData stops the previous tile's job from writing into
        // the new tile.
        cancel()
        tileData = tile
        contentType = type
        fallbackLocation = providedLocation
        if (tileData?.metadataBuilt != true) {
            job = scope.launch {
                tileData?.isLoading = true
                tileData?.refresh()
                val serviceId = providedLocation?.channelEpgId
                val serviceType = providedLocation?.channelType
                if (tileData?.kind == 4 && serviceId != null && serviceType != null) {
                    // A service type of "live" maps to 1, and any other non-null type maps to 2.
                    SharedEpg.requestEpg(scope, serviceId, if (serviceType == "live") 1 else 2, feedItem) { response: FeedItem? ->
                        if (tileData !== tile) return@requestEpg
                        // This is reached only while the presenter still holds the same tile. The
                        // response's first location becomes current, and its end time becomes the
                        // expiry that start() checks.
                        val currentLocation = response?.firstLocation()
                        timeInfo.refresh(currentLocation)
                        tileData?.timeToUpdateProgramForChannelMs = timeInfo.endMillis
                        // applyLocation is a suspend function, so it runs in a new job stored in
                        // job, which keeps it cancellable through cancel().
                        job = scope.launch { applyLocation(currentLocation) }
                    }
                } else {
                    applyLocation(providedLocation)
                }
            }
        } else {
            // Reuses the location saved by an earlier applyLocation instead of fetching anything.
            location = tileData?.epgLocationRef
            feedItem = location?.parentFeedItem
            tileData?.refresh()
        }
    }

    private suspend fun applyLocation(currentLocation: FeedItemLocationAll?) {
        location = currentLocation
        tileData?.epgLocationRef = currentLocation
        feedItem = currentLocation?.parentFeedItem
        // A null kind and any unlisted kind both build programme data.
        when (feedItem?.kind) {
            null -> buildDataForProgram()

            "channel" -> {
                val currentFeedItem = feedItem
                tileData?.contentKind = currentFeedItem?.contentKind() ?: 0
                tileData?.channel = FeedItemFormatter.toPlayableAsset(currentFeedItem?.id)
                tileData?.imageUrl = ImageUrlProvider.getInstance().let { provider ->
                    provider.getProgramImageUrl(currentFeedItem?.id, tileWidth, tileHeight, true)
                }
            }

            "internalapp" -> {
                // Looks the item up by id in FeedRanker.scoreCache; a missing entry leaves the
                // title and image null.
                val item = feedItem?.id?.let { FeedRanker.scoreCache[it] }
                tileData?.title = item?.name?.toString()
                tileData?.imageUrl = item?.defaultIcon ?: item?.icon
            }

            "univers", "channelgr" ->
                tileData?.imageUrl = Companion.loadBitmap(feedItem?.id, tileWidth, tileHeight)

            else -> buildDataForProgram()
        }
        // The listener runs before metadataBuilt and isLoading are updated.
        onDataReady?.invoke(true)
        tileData?.metadataBuilt = true
        tileData?.isLoading = false
        tileData?.refresh()
    }

    /**
     * Notifies observers of the tile's callback registry that one field id changed.
     */
    private fun notifyUpdate(field: Int) {
        tileData?.let { it.callbackRegistry.notifyChange(it, field) }
    }

    private fun applyTiming(updateState: Boolean) {
        val currentLocation = location
        val timeFormatter = ProgramTiming(
            ctx,
            currentLocation,
            StringResources.day_format,
            StringResources.s_day_time_format,
            StringResources.s_starttime_duration_format
        )
        timeInfo.refresh(currentLocation)
        // Only timing state 1 counts as live; it selects the subtitle layout and the hint.
        val isLive = timeInfo.state == 1
        tileData?.subtitle =
            if (feedItem?.kind == "program") {
                // Purchasable locations and locations of kind "app" get an empty subtitle.
                if (currentLocation?.isPurchasable() == true || currentLocation?.getKind() == "app") {
                    ""
                } else {
                    val dateInfo = if (isLive) {
                        FeedItemFormatter.joinNonEmpty(
                            joinSeparator,
                            tileData?.programInfo,
                            timeFormatter.formattedDayTime,
                            tileData?.programTitle
                        )
                    } else {
                        FeedItemFormatter.joinNonEmpty(
                            joinSeparator,
                            tileData?.programInfo,
                            tileData?.programTitle
                        )
                    }
                    val durationInfo = timeFormatter.formatDuration(0, true)
                    // With date text "X" and duration "Y", the result is "X (Y)"; with empty date
                    // text, it is just "Y"; with no duration, it is just "X".
                    when {
                        durationInfo == null -> dateInfo
                        dateInfo.isEmpty() -> durationInfo
                        else -> "$dateInfo ($durationInfo)"
                    }
                }
            } else {
                if (isLive) {
                    FeedItemFormatter.joinNonEmpty(
                        joinSeparator,
                        timeFormatter.description,
                        tileData?.programGenre
                    )
                } else {
                    timeFormatter.formatDuration(0, true)
                }
            }
        tileData?.eventDurationMs = timeInfo.durationMillis
        // Progress is the current time minus the start time, so it is negative before the event
        // starts.
        tileData?.eventProgressMs = System.currentTimeMillis() - timeInfo.startMillis
        // Hint code: 6 when the live location is playable now, 5 when it is not, 0 otherwise
        tileData?.hint =
            if (isLive) {
                if (LocationBadges.isPlayableNow(currentLocation)) 6 else 5
            } else {
                0
            }
        // Only start() passes true; field ids 10, 11 and 17 are notified individually instead of
        // refreshing the whole tile.
        if (updateState) {
            notifyUpdate(10)
            notifyUpdate(11)
            notifyUpdate(17)
        }
    }

    companion object {
        /**
         * Passes true as the last image flag, while the programme image path in
         * buildDataForProgram passes false.
         */
        fun loadBitmap(id: String?, width: Int, height: Int): String? = ImageUrlProvider.getInstance().getImageUrl(id, width, height, true)
    }
}
