/*
 * Fills a tile's TileData from its feed location and keeps the tile's progress hint current.
 * attach cancels any running load and stores the tile and its location. Unless the tile is already
 * built, it then launches a coroutine in the given scope that flags loading, runs the metadata,
 * recording, title, subtitle, thumbnail and button build on Dispatchers.IO, calls the observeState
 * callback with true and marks the tile built. tileState, currentLocation and currentFeedItem are
 * shared by that coroutine and by start, which recomputes progress and notifies the tile's
 * callback registry. observeState must be called before the IO step runs if its callback is to be
 * invoked.
 */
package tile

import android.content.Context
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationBadges
import app.metadata.MetadataInteractor
import app.resources4.StringResources
import app.ui2.FeedItemStateUpdater
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import data.image.ImageUrlProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardTileDataPresenterDefault(
    protected val context: Context?,
    private val coroutineScope: CoroutineScope,
    protected val cardWidth: Int,
    protected val cardHeight: Int,
    protected val cardType: Int
) : TileJob {
    // Data

    protected var tileState: TileData? = null
        private set
    private var currentLocation: FeedItemLocationAll? = null
    private var currentFeedItem: FeedItem? = null
    /**
     * Set through observeState and invoked once per build, on the IO dispatcher, after
     * buildDataForProgram returns.
     */
    private var metadataCallback: (suspend (Boolean) -> Unit)? = null
    // Job

    private var loadJob: Job? = null

    /**
     * One tracker is reused across tiles, and updateProgress refreshes it from currentLocation
     * before reading it.
     */
    private val progressTracker = LocationBadges.AvailabilityWindow()
    /**
     * Read once at construction and reused for every subtitle join.
     */
    private val joinSeparator: String = context!!.getString(StringResources.join_separator)
    private val unknownProgramme: String = context!!.getString(StringResources.s_common_unknown_programme)
    private val metadataUpdater: FeedItemStateUpdater = FeedItemStateUpdater()

    override fun attach(tileData: TileData?, tag: String?) {
        val location = tileData?.originalLocationRef
        // This runs before tileState is replaced, so it clears isLoading on the old tile.
        cancel()
        this.tileState = tileData
        this.currentLocation = location
        // A null tileState also fails this test, so a load is launched even without a tile, and
        // every write in it then does nothing.
        if (tileState?.metadataBuilt != true) {
            loadJob = coroutineScope.launch {
                tileState?.isLoading = true
                tileState?.refresh()
                // If the job is cancelled while this block runs, withContext throws on return, so
                // metadataBuilt stays false and the next attach rebuilds the tile.
                withContext(Dispatchers.IO) {
                    tileState?.epgLocationRef = currentLocation
                    currentFeedItem = currentLocation?.parentFeedItem
                    buildDataForProgram()
                    metadataCallback?.invoke(true)
                }
                tileState?.metadataBuilt = true
                tileState?.isLoading = false
                tileState?.refresh()
            }
        } else {
            // A tile that was built before keeps the location it was built from in epgLocationRef,
            // and that location is used here in place of originalLocationRef.
            currentLocation = tileState?.epgLocationRef
            currentFeedItem = currentLocation?.parentFeedItem
        }
    }

    /**
     * Leaves metadataBuilt as it is, so a tile whose load completed is not rebuilt on its next
     * attach.
     */
    override fun cancel() {
        tileState?.isLoading = false
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
    }

    /**
     * Updates the tile state from the current location.
     */
    private suspend fun buildDataForProgram() {
        // Read once so that the whole build works on one tile and one location.
        val tileState = this.tileState
        val currentLocation = this.currentLocation
        val currentFeedItem = this.currentFeedItem
        val itemId = currentFeedItem?.id
        // The series lookup uses the root of the location's feed item. The item id and the
        // thumbnail come from the location's own feed item.
        val seriesId = currentLocation?.parentFeedItem?.id

        // Runs first because the subtitle below reads seriesTitle, programTitle and programInfo,
        // which this call sets.
        fetchMetadataForProgram(currentLocation?.getResolvedParentFeedItem(), itemId)

        // Maps the outcome text to a numeric code, so "OutOfQuota" gives 5, and a null or unlisted
        // outcome gives 0.
        tileState?.mainLocationRecOutcome =
            when (currentLocation?.recordingOutcome) {
                "Recorded" -> 2
                "WillBeRecorded" -> 3
                "ExceededConcurrency" -> 4
                "OutOfQuota" -> 5
                "ServerError" -> 6
                "Unknown" -> 1
                else -> 0
            }

        // Cleared on each build so that values from a tile's previous location don't remain.
        tileState?.hasRecording = false
        tileState?.matchingRecLocationRef = null
        tileState?.matchingRecLocationRecOutcome = 0

        tileState?.eventAvailabilityDate = currentLocation?.startDate
        tileState?.eventExpirationDate = currentLocation?.availabilityEndDate

        val dateFormat: Int = StringResources.day_format
        val dateTimeFormat: Int = StringResources.s_day_time_format

        val kind = currentLocation?.getKind()
        
        val kindsWithGroup = setOf(
            "app",
            "est",
            "svod",
            "tvod",
            "scheduledevent"
        )
        
        // For the listed kinds the date comes from availabilityStartDate, so "svod" uses it while
        // "catchup" falls back to _scheduledEventStartDate.
        val eventDate = if (currentLocation != null && kind != null && kind in kindsWithGroup) {
            val startDate = currentLocation?.availabilityStartDate
            currentLocation?.matchingScheduledRecordings?.getOrNull(0)
            startDate
        } else {
            currentLocation?._scheduledEventStartDate
        }

        // Fills the day-and-time format with the formatted day label and the short locale time,
        // and falls back to an empty title when there is no context or date.
        tileState?.title = if (context != null && eventDate != null) {
            context.getString(
                dateTimeFormat,
                FeedItemFormatter.formatDateLabel(context, eventDate, dateFormat),
                (DateFormat.getTimeInstance(DateFormat.SHORT) as SimpleDateFormat).format(eventDate)
            )
        } else {
            ""
        }

        // The program title is added only when it differs from the series title, so if both are
        // null or equal only programInfo is passed.
        val eventTitle =
            if (tileState?.seriesTitle != tileState?.programTitle) tileState?.programTitle else null
        tileState?.subtitle = FeedItemFormatter.joinNonEmpty(joinSeparator, tileState?.programInfo, eventTitle)

        // No events are sent here, because attach calls refresh on the tile once the build ends.
        updateProgress(notify = false)

        // Thumbnail
        tileState?.imageUrl = ImageUrlProvider.getInstance().getImageUrl(
            seriesId,
            cardWidth,
            cardHeight,
            false
        )

        // Derives the tile's button state from the card type, the item id and the location with
        // its parent feed item.
        FeedItemStateUpdater.updateFeedItemState(
            metadataUpdater,
            cardType,
            tileState?.buttonsData,
            currentFeedItem?.id,
            currentLocation?.parentFeedItem,
            currentLocation
        )
    }
    
    private suspend fun fetchMetadataForProgram(
            seriesId: FeedItem?,
            itemId: String?
    ) {
        val tileState = this.tileState
        val (series, program) = MetadataInteractor.getMetadata(seriesId?.id, itemId)
        tileState?.seriesTitle = series?.title
        tileState?.seriesImages = series?.images
        tileState?.programTitle = program?.title
        tileState?.programImages = program?.images
        tileState?.programGenre = program?.getFirstGenre()
        tileState?.programInfo = program?.getEpisodeLabel()
        tileState?.programCastDirectors = program?.getCreditNames("Director", 2)
        tileState?.programCastActors = program?.getCreditNames("Actor", 5)
        tileState?.programSynopsis =
            program?.let { MetadataProgram.findTranslation(it.synopses, arrayOf("Full", "Medium"), true) }
        tileState?.programReleaseDate = program?.releaseDate
        // Without program metadata the guidance level is 0.
        tileState?.programParentalGuidance = program?.getParentalGuidanceLevel() ?: 0
        tileState?.programProductionCountry = program?.country
    }

    private fun dispatchEvent(callbackId: Int) {
        tileState?.getCallbackRegistry()?.notifyCallbacks(tileState!!, callbackId, null)
    }

    /**
     * Computes duration and elapsed time from the tracker and the wall clock, then maps the
     * location kind and the tracker state to a hint code, and sends events only when notify is
     * true.
     */
    private fun updateProgress(notify: Boolean) {
        progressTracker.refresh(currentLocation)
        tileState?.eventDurationMs = progressTracker.durationMillis
        tileState?.eventProgressMs =
            System.currentTimeMillis() - progressTracker.startMillis

        // Hint derived from the location kind and its availability state
        val newHint = when (currentLocation?.getKind()) {
            "recording" -> 3
            "catchup" -> {
                // Catch-up gives 6 only when the tracker state is 1 and the location is playable
                // now, otherwise 2.
                if (progressTracker.state == 1 && LocationBadges.isPlayableNow(currentLocation))
                    6
                else
                    2
            }
            "scheduledevent" -> {
                // For a scheduled event, state -1 gives 1, 0 gives 4, 1 gives 5, and any other
                // state gives 0.
                when (progressTracker.state) {
                    -1 -> 1
                    0 -> 4
                    1 -> 5
                    else -> 0
                }
            }
            "svod" -> 7
            "tvod" -> 8
            "est" -> 9
            else -> 0
        }

        // A null hint counts as 0, so event 17 is sent only on a real change of hint, while events
        // 10 and 11 are sent on every notifying call.
        if (tileState?.hint ?: 0 != newHint) {
            tileState?.hint = newHint

            if (notify) {
                dispatchEvent(17)
            }
        }
        if (notify) {
            dispatchEvent(10)
            dispatchEvent(11)
        }
    }


    /**
     * Unlike the build path, this call notifies the registered callbacks.
     */
    override fun start() {
        updateProgress(notify = true)
    }

    /**
     * Replaces any earlier callback, and passing null stops the post-build invocation.
     */
    override fun observeState(callback: (suspend (Boolean) -> Unit)?) {
        this.metadataCallback = callback
    }

}
