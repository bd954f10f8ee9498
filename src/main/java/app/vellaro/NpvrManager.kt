/*
 * Keeps in-memory copies of the recorded list, the future list with its quota figures and the
 * scheduled recordings. It refreshes them from DefaultNpvrService.instance and creates, stops and
 * deletes recordings through the same service. Refreshes pick their lists with bit flags, run in
 * parallel on Dispatchers.IO, and post a change notification on the main dispatcher when any list
 * changed or failed to load. Create calls first send the request, then poll the service every 500
 * ms, for up to 30 seconds, until the recording outcome is known, and map that outcome to a
 * success or an NPVR error code. Lookups such as findScheduledRecordingByDescription and
 * hasActiveScheduledRecording read only the cached lists, so their answers are only as current as
 * the last refresh.
 */
package app.vellaro

import androidx.core.os.bundleOf
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.model.QuotaData
import com.alrelio.diamondcore.npvr.network.DefaultNpvrService
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo
import dms.DmsSettingsManager
import app.settings4.hasActiveScheduled
import app.feed.ui.FeedItemFormatter
import util.FocusUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import app.result2.toResource
import app.result2.HttpError
import app.result2.Resource
import app.result2.Result
import java.util.Date

/**
 * Caches the recorded and future recording lists, a per-program index of their locations by start
 * date, the future quota figures and the scheduled recordings, all refreshed from
 * DefaultNpvrService.instance.
 */
open class NpvrManager {
    /**
     * The three flags are distinct bits, so callers combine them with or and refreshByTypes tests
     * each one with and; for example LIST_FLAG or FOR_FUTURE_SCHEDULED is 0x05.
     */
    companion object {
        /** The shared manager ([DefaultNpvrManager]) that screens and presenters use. */
        @JvmStatic
        val instance: NpvrManager
            get() = DefaultNpvrManager.INSTANCE

        /** Future recordings, refreshed with the action "future". */
        private const val FOR_FUTURE_FLAG = 0x02

        /** Recording list, refreshed with the action "list". */
        private const val LIST_FLAG = 0x04

        /** Scheduled recordings. */
        private const val FOR_FUTURE_SCHEDULED = 0x01

        /**
         * create uses this map to turn the kind of a created recording into its action name; a
         * kind that is not among these keys yields null.
         */
        private val kindLabels = mapOf(
            "Single" to "Single",
            "Series" to "Series",
            "KeepFromReplay" to "KeepFromReplay"
        )
    }

    /**
     * Wraps an NPVR code such as NPVR003, NPVR004 or NPVR005. The outcome pollers pass it as the
     * extra of an error so callers can tell an outcome issue from a plain failure.
     */
    data class NpvrOutcomeIssue(val issue: String)

    /**
     * Result of a recording action; action holds a name such as "StopSeries", "DeleteSingle" or
     * "StopSingle", or the mapped kind from create.
     */
    open class ActionResult(val action: String?)
    /**
     * Adds the outcome issues that createSeries collected instead of failing; it is empty for
     * single and keep-from-replay creations.
     */
    class CreateResult(action: String?, val outcomeIssues: List<NpvrOutcomeIssue>) : ActionResult(action)

    /**
     * The four quota durations, in milliseconds, are written only by a successful "future"
     * refresh, so a failed refresh keeps the previous figures.
     */
    var currentQuotaDurationMs: Long = 0
    var expectedSuccessQuotaDurationMs: Long = 0
    var expectedErrorQuotaDurationMs: Long = 0
    /**
     * When the response has no max quota duration, this holds QuotaData.QUOTA_UNLIMITED instead of
     * a parsed value.
     */
    var totalQuotaDurationMs: Long = 0
    /**
     * Replaced in place by refreshScheduledRecordings; every find and has method below searches
     * this list.
     */
    val scheduledRecordings = ArrayList<ScheduledRecordingInfo>()
    val futureItems = ArrayList<FeedItem>()
    val listItems = ArrayList<FeedItem>()
    /**
     * Maps a program item id to that program's locations keyed by start date. The "list" refresh
     * rebuilds it, and findListLocation and deleteRecordingByItem read it; futureLocations has the
     * same shape for the "future" refresh.
     */
    val listLocations = mutableMapOf<String, Map<Date, FeedItemLocationAll>>()
    val futureLocations = mutableMapOf<String, Map<Date, FeedItemLocationAll>>()

    /**
     * The margins and the enabled flag are read from the settings on each access, so a settings
     * change applies to the next call; the defaults are 0 and false.
     */
    val startMargin: Long get() = DmsSettingsManager.provider.instance.getLong("npvr.margin", "start", 0L)
    val endMargin: Long get() = DmsSettingsManager.provider.instance.getLong("npvr.margin", "end", 0L)
    val isNpvrEnabled: Boolean get() = DmsSettingsManager.provider.instance.getBoolean("npvr", "enabled", false)

    /**
     * Runs the action on the main dispatcher and logs any exception instead of throwing it, so a
     * failed notification does not fail the refresh that posted it.
     */
    suspend fun notifyRecordingsChanged() {
        try {
            withContext(Dispatchers.Main) {
                NotifyRecordingsChangedAction(null).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    /**
     * Returns true when the cached list was replaced or the request failed. Returns false when
     * NPVR is disabled, the action is unknown or the new feed equals the cached one;
     * refreshByTypes uses this value to decide whether to notify.
     */
    suspend fun refreshRecordings(action: String): Boolean {
        if (!isNpvrEnabled) { return false }
        val items = when (action) {
            "future" -> futureItems
            "list" -> listItems
            else -> return false
        }
        val recordingsResult = DefaultNpvrService.instance.getRecordingListAsync(action)

        // On failure the list and its location index are emptied and true is returned, so screens
        // are told to redraw with nothing rather than keep stale recordings.
        if (recordingsResult is Result.Failure) {
            val ex = recordingsResult.exception
            Logger2.instance.logError(ex, "refreshAllRecordings: error retrieving with action = [$action]")
            items.clear()
            if (action == "list") {
                listLocations.clear()
            }
            if (action == "future") {
                futureLocations.clear()
            }
            return true
        }

        val recordings = recordingsResult.data

        // Only the "future" action updates the quota figures; current, expected success and
        // expected error are parsed whatever their values.
        if (action == "future") {
            currentQuotaDurationMs = FeedItemFormatter.parseDurationMillis(recordings?.current?.duration)
            expectedSuccessQuotaDurationMs = FeedItemFormatter.parseDurationMillis(recordings?.expectedSuccess?.duration)
            expectedErrorQuotaDurationMs = FeedItemFormatter.parseDurationMillis(recordings?.expectedError?.duration)
            totalQuotaDurationMs = recordings?.maxQuota?.duration?.let { FeedItemFormatter.parseDurationMillis(it) } ?: QuotaData.QUOTA_UNLIMITED
        }

        val newItems = recordings?.feed
        var changed = false

        // List equality compares elements, so an unchanged feed keeps the cache and returns false;
        // a null feed always differs from the cached list, which is then emptied.
        if (items != newItems) {
            items.clear()
            if (newItems != null) {
                items.addAll(newItems)
                // Keys a program's locations by start date. When two locations share a date the
                // later one wins, and a location without a start date is keyed by the current
                // time.
                fun locationsByDate(
                    item: FeedItem
                ): Map<Date, FeedItemLocationAll> {
                    val locations = item.locations ?: return emptyMap()
                    return locations.associateByTo(linkedMapOf()) { it.startDate ?: Date() }
                }
                // Only items of kind "program" are indexed; items without an id share the key "",
                // and the last one indexed replaces the earlier ones.
                if (action == "list") {
                    listLocations.clear()
                    FocusUtils.filterByKind(newItems, "program").associateTo(listLocations) { item ->
                        (item.id ?: "") to locationsByDate(item)
                    }
                }
                if (action == "future") {
                    futureLocations.clear()
                    FocusUtils.filterByKind(newItems, "program").associateTo(futureLocations) { item ->
                        (item.id ?: "") to locationsByDate(item)
                    }
                }
            }
            changed = true
        }

        return changed
    }

    /**
     * Follows the same contract as refreshRecordings: true on failure or on a changed list, false
     * when disabled or unchanged.
     */
    suspend fun refreshScheduledRecordings(): Boolean {
        if (!isNpvrEnabled) { return false }
        val recordingsResult = DefaultNpvrService.instance.getScheduledRecordings()

        if (recordingsResult is Result.Failure) {
            val ex = recordingsResult.exception
            Logger2.instance.logError(ex, "refreshScheduledRecordings: error retrieving scheduled recordings")
            scheduledRecordings.clear()
            return true
        }

        val recordings = recordingsResult.data
        // A missing response or a missing list becomes an empty list, which is then passed to
        // loadScheduledRecordings.
        val recordingsList = recordings?.scheduledRecordings?.toList() ?: emptyList()

        val localRecordings = DefaultNpvrService.instance.loadScheduledRecordings(recordingsList)

        var changed = false

        // Comparing with the loaded list keeps the cache, and avoids a notification, when nothing
        // changed.
        if (scheduledRecordings != localRecordings) {
            scheduledRecordings.clear()
            scheduledRecordings.addAll(localRecordings)
            changed = true
        }

        return changed
    }

    /**
     * Ends a running series by setting its end to the current time. A null seriesId or a series
     * not in the cache returns an error without any service call; a series without an active
     * schedule returns success without one.
     */
    suspend fun stopSeriesScheduledEvent(seriesId: String?, refreshAfter: Boolean? = true): Resource<ActionResult> {
        if (seriesId == null) { return Resource.Error(Exception("seriesId is null")) }
        DiamondApplication.instance.firebaseAnalytics.logEvent("user_action", bundleOf("type" to "stop series recording"))

        val scheduledRecording = findScheduledRecordingByDescription(seriesId) ?: return Resource.Error(Exception("scheduled recording not found for the given item"))

        if (!scheduledRecording.hasActiveScheduled()) {
            return Resource.Success(ActionResult("StopSeries"))
        }

        // The current time is passed as the series end, so the series stops scheduling from now.
        val toUtc = FeedItemFormatter.formatTimestampAt(System.currentTimeMillis(), 0)
        val updateResult = DefaultNpvrService.instance.updateSeries(id = scheduledRecording.id, duration = null, toUtc = toUtc)
        if (updateResult is Result.Success) {
            // also remove the listed recording of this series
            listItems.find { it.id == seriesId }?.let { deleteLiveRecording(it) }
            // refreshAfter is nullable; null behaves like false and skips the refresh.
            if (refreshAfter == true) {
                refreshAll()
            }
        } else {
            // An update failure is reported with code NPVR010, and nothing is refreshed.
            return Resource.Error(updateResult.exception, "NPVR010")
        }

        return Resource.Success(ActionResult("StopSeries"))
    }

    /**
     * Picks the kind of creation. A given scheduledEventId always makes a series; otherwise a
     * series item makes a series, a program with a scheduled event location makes a single
     * recording, and a program with only a catch-up location makes a keep-from-replay. Any other
     * case fails with NPVR001.
     */
    suspend fun create(scheduledEventId: String?, item: FeedItem?, backlogStartUtc: String? = null, backlogEndUtc: String? = null): Resource<CreateResult> {
        if (scheduledEventId == null && item == null) { return Resource.Error(Exception("item is null"), "NPVR001") }
        // The "rec_from_beginning" setting is passed as hasPadding to the series and single
        // creations, but not to keep-from-replay.
        val hasPadding = DmsSettingsManager.provider.instance.getBoolean("npvr", "rec_from_beginning", false)

        val createResource = if (scheduledEventId == null) {
            when (item?.kind) {
                "series" -> createSeries(item.id, item.firstLocation()?.channelEpgId, hasPadding, backlogStartUtc, backlogEndUtc)
                "program" -> {
                    val programLocation = item.locations?.firstOrNull { it.getKind() == "scheduledevent" }
                    if (programLocation != null) {
                        createSingle(programLocation.id, hasPadding, startMargin, endMargin)
                    } else {
                        val catchupLocation = item.locations?.firstOrNull { it.getKind() == "catchup" } ?: return Resource.Error(Exception("Unknown location"), "NPVR001")
                        keepFromReplay(catchupLocation.id, startMargin, endMargin)
                    }
                }
                else -> return Resource.Error(Exception("Unsupported item kind"), "NPVR001")
            }
        } else {
            createSeries(scheduledEventId, item?.firstLocation()?.channelEpgId, hasPadding, backlogStartUtc, backlogEndUtc)
        }

        // Everything is refreshed only on success. The label then comes from the created
        // description's kind, defaulting to "Single" when the kind is missing, and the collected
        // issues are passed on.
        val created = (createResource as? Resource.Success)?.data
        if (created != null) {
            refreshAll()
            val type = kindLabels[created.first?.description?.kind ?: "Single"]
            return Resource.Success(CreateResult(type, created.second))
        }

        // A failed creation passes the exception and extra through, so the caller may receive an
        // NpvrOutcomeIssue from resolveSingle or an NPVR code string.
        return Resource.Error((createResource as? Resource.Error)?.exception, (createResource as? Resource.Error)?.extra)
    }

    /**
     * Creates a series, or reopens an existing one, then waits for the outcomes. NpvrOutcomeIssue
     * errors are collected and returned with the success, while any other error, such as a timeout
     * with NPVR999, ends the call with that error.
     */
    suspend fun createSeries(seriesLocationId: String?, tvGuideId: String?, hasPadding: Boolean, backlogStartUtc: String?, backlogEndUtc: String?): Resource<Pair<ScheduledRecordingInfo?, List<NpvrOutcomeIssue>>>{
        DiamondApplication.instance.firebaseAnalytics.logEvent("user_action", bundleOf("type" to "start series recording"))

        val createResource: Resource<ScheduledRecordingInfo?>
        // validateToUTC is false, so any cached scheduled recording for this id counts as active
        // even if its end time has passed. Such a series is reopened by clearing its end instead
        // of being created again.
        if (!hasActiveScheduledRecording(seriesLocationId, false)) {
            createResource = DefaultNpvrService.instance.createSeries(seriesLocationId, tvGuideId, hasPadding, startMargin, endMargin, backlogStartUtc, backlogEndUtc).toResource()
        } else {
            val scheduledRecording = findScheduledRecordingByDescription(seriesLocationId)
            val updateResult = DefaultNpvrService.instance.updateSeries(id = scheduledRecording?.id, duration = null, toUtc = null)
            // On success the cached description's end is cleared too, so
            // hasActiveScheduledRecording sees the series as open before the next refresh.
            when (updateResult) {
                is Result.Success -> createResource = Resource.Success(scheduledRecording)
                    .apply { scheduledRecording?.description?.toUtc = null }
                else -> createResource = Resource.Error(updateResult.exception)
            }
        }

        // Any failure from either branch is reported as NPVR001.
        if (createResource !is Resource.Success) {
            return Resource.Error((createResource as? Resource.Error)?.exception, "NPVR001")
        }

        val scheduledRecordingInfo = createResource.data ?: return Resource.Error(Exception("create series response body is null"), "NPVR001")
        val issues = mutableListOf<NpvrOutcomeIssue>()

        // The live outcome of the series' first recording is checked on its own before the future
        // list is polled for the series id.
        scheduledRecordingInfo.recordings?.getOrNull(0)?.id?.let { recordingId ->
            val outcomeResource = retrieveLiveRecordingOutcome(recordingId)
            if (outcomeResource is Resource.Error) {
                val extra = outcomeResource.extra as? NpvrOutcomeIssue ?: return Resource.Error(outcomeResource.exception, outcomeResource.extra)
                issues.add(extra)
            }
        }

        // Polls the future list for recordings that match the scheduled recording id.
        val outcomeResource = retrieveRecordingOutcomes(scheduledRecordingInfo.id, "future")
        if (outcomeResource is Resource.Error) {
            val extra = outcomeResource.extra as? NpvrOutcomeIssue ?: return Resource.Error(outcomeResource.exception, outcomeResource.extra)
            issues.add(extra)
        }

        return Resource.Success(Pair(scheduledRecordingInfo, issues))
    }

    /**
     * startOffset and endOffset are sent as given; create passes the configured margins.
     */
    suspend fun createSingle(serviceSlot: String?, hasPadding: Boolean, startOffset: Long, endOffset: Long): Resource<Pair<ScheduledRecordingInfo?, List<NpvrOutcomeIssue>>> {
        DiamondApplication.instance.firebaseAnalytics.logEvent("user_action", bundleOf("type" to "start single recording"))
        return DefaultNpvrService.instance.createSingle(serviceSlot, hasPadding, startOffset, endOffset).resolveSingle(serviceSlot)
    }

    /**
     * Sends the catch-up location id and, unlike createSingle, no padding flag.
     */
    suspend fun keepFromReplay(serviceSlot: String?, startOffset: Long, endOffset: Long): Resource<Pair<ScheduledRecordingInfo?, List<NpvrOutcomeIssue>>> {
        DiamondApplication.instance.firebaseAnalytics.logEvent("user_action", bundleOf("type" to "keep from replay"))
        return DefaultNpvrService.instance.keepFromReplay(serviceSlot, startOffset, endOffset).resolveSingle(serviceSlot)
    }

    // on HTTP 409, retries the first recording of the matching scheduled recording
    private suspend fun Result<ScheduledRecordingInfo?>.resolveSingle(serviceSlot: String?): Resource<Pair<ScheduledRecordingInfo?, List<NpvrOutcomeIssue>>> {
        // A 409 is handled only when the cache holds a scheduled recording for the slot with at
        // least one recording; every other failure becomes NPVR001.
        if (this is Result.Failure) {
            val ex = this.exception
            if (ex is HttpError && ex.statusCode == 409) {
                val scheduledRecording = findScheduledRecordingByDescription(serviceSlot)
                val recordingId = scheduledRecording?.recordings?.getOrNull(0)?.id
                if (recordingId != null) {
                    // Retrying that recording and then polling its outcome lets a create that
                    // conflicts with an existing schedule end as a success with an empty issue
                    // list.
                    val retry = DefaultNpvrService.instance.retryRecordingAsync(recordingId)
                    if (retry is Result.Failure) { return Resource.Error(retry.exception, "NPVR001") }
                    val outcomeResource = retrieveLiveRecordingOutcome(recordingId)
                    if (outcomeResource is Resource.Error) { return Resource.Error(outcomeResource.exception, outcomeResource.extra) }
                    return Resource.Success(Pair(scheduledRecording, emptyList()))
                }
            }
            return Resource.Error(this.exception, "NPVR001")
        }

        val scheduledRecordingInfo = (this as Result.Success).data
            ?: return Resource.Error(Exception("create response body is null"), "NPVR001")

        // Polls the live outcome of the first recording or, when the response lists no recording,
        // the future list for this scheduled recording id.
        val outcomeResource = scheduledRecordingInfo.recordings?.getOrNull(0)?.id
            ?.let {
                this@NpvrManager.retrieveLiveRecordingOutcome(it)
            } ?:
            this@NpvrManager.retrieveRecordingOutcomes(scheduledRecordingInfo.id, "future")

        // An outcome error refreshes all lists before returning, and the error keeps its extra, so
        // an NpvrOutcomeIssue reaches the caller of create as a failure.
        if (outcomeResource is Resource.Error) {
            this@NpvrManager.refreshAll()
            return Resource.Error(outcomeResource.exception, outcomeResource.extra)
        }

        return Resource.Success(Pair(scheduledRecordingInfo, emptyList()))
    }

    /**
     * Deletes the children first, recursively, then the first location that is available now. The
     * results are not checked, and no refresh is requested because hasSync is false.
     */
    suspend fun deleteLiveRecording(item: FeedItem) {
        item.elements?.forEach { deleteLiveRecording(it) }
        val deleteLocation = item.locations?.firstOrNull { location -> FeedItemFormatter.isAvailableNow(location) } ?: return
        deleteRecording(deleteLocation, false)
    }

    /**
     * Only a program item with a "recording" location in listLocations can be deleted this way;
     * anything else fails with NPVR101 before any service call.
     */
    suspend fun deleteRecordingByItem(item: FeedItem?): Resource<ActionResult> {
        if (item == null) { return Resource.Error(Exception("item is null"), "NPVR101") }
        val location = (if (item.kind == "program") item.id?.let { listLocations[it] }?.values?.firstOrNull { it.getKind() == "recording" } else null) ?:
        return Resource.Error(Exception("recording not found for the given item"), "NPVR101")
        return deleteRecording(location, true)
    }

    /**
     * The analytics event is logged before the request. With hasSync true, a success refreshes the
     * recorded and scheduled lists (0x04 or 0x01 = 0x05); a failure is NPVR101.
     */
    suspend fun deleteRecording(deleteLocation: FeedItemLocationAll?, hasSync: Boolean?): Resource<ActionResult> {
        DiamondApplication.instance.firebaseAnalytics.logEvent("user_action", bundleOf("type" to "delete recording"))
        val deleteResult = DefaultNpvrService.instance.deleteRecordingAsync(deleteLocation?.id)

        if (deleteResult is Result.Success && hasSync == true) {
            refreshListByTypes(LIST_FLAG or FOR_FUTURE_SCHEDULED)
        }

        return if (deleteResult is Result.Success) {
            Resource.Success(ActionResult("DeleteSingle"))
        } else {
            Resource.Error(deleteResult.exception, "NPVR101")
        }
    }

    /**
     * Finds the scheduled recording in the cache: a series by its own id, a program by the id of
     * its first scheduled event location. A miss returns an error without calling the service.
     */
    suspend fun deleteScheduledEvent(item: FeedItem?, overrideConflict: Boolean, hasSync: Boolean?): Resource<ActionResult> {
        if (item == null) { return Resource.Error(Exception("item is null")) }
        val scheduledRecording = when (item.kind) {
            "series" -> findScheduledRecordingByDescription(item.id)
            "program" -> findScheduledRecordingByDescription(item.locations?.firstOrNull { it.getKind() == "scheduledevent" }?.id)
            else -> null
        }?: return Resource.Error(Exception("scheduled recording not found for the given item"))

        val deleteResult = DefaultNpvrService.instance.deleteScheduledRecording(scheduledRecording.id, overrideConflict)

        // A success with hasSync true refreshes the future and scheduled lists (0x02 or 0x01 =
        // 0x03); a failure is NPVR020.
        if (deleteResult is Result.Success && hasSync == true) {
            refreshListByTypes(FOR_FUTURE_FLAG or FOR_FUTURE_SCHEDULED)
        }

        return if (deleteResult is Result.Success) {
            Resource.Success(ActionResult("StopSingle"))
        } else {
            Resource.Error(deleteResult.exception, "NPVR020")
        }
    }

    /**
     * Uses the first scheduled recording that matches the location and does not consult the cache;
     * a null location, or one without matches, sends a null id to the service.
     */
    suspend fun deleteScheduledEvent(deleteLocation: FeedItemLocationAll?, overrideConflict: Boolean, hasSync: Boolean?): Resource<ActionResult> {
        val scheduledRecordingId = deleteLocation?.matchingScheduledRecordings?.firstOrNull()?.id
        val deleteResult = DefaultNpvrService.instance.deleteScheduledRecording(scheduledRecordingId, overrideConflict)

        if (deleteResult is Result.Success && hasSync == true) {
            refreshListByTypes(FOR_FUTURE_FLAG or FOR_FUTURE_SCHEDULED)
        }

        return if (deleteResult is Result.Success) {
            Resource.Success(ActionResult("StopSingle"))
        } else {
            Resource.Error(deleteResult.exception, "NPVR020")
        }
    }

    /**
     * The lookup needs the exact start date that refreshRecordings used as the key; a location
     * whose date differs by even a millisecond is not found.
     */
    fun findListLocation(programId: String?, itemLocation: FeedItemLocationAll?): FeedItemLocationAll? {
        if (programId == null || itemLocation == null) { return null }
        return listLocations[programId]?.get(itemLocation.startDate)
    }

    /**
     * Works like findListLocation but searches the future index.
     */
    fun findFutureLocation(programId: String?, itemLocation: FeedItemLocationAll?): FeedItemLocationAll? {
        if (programId == null || itemLocation == null) { return null }
        return futureLocations[programId]?.get(itemLocation.startDate)
    }

    // gathers the matching scheduled recordings of all non-recording locations,
    // descending into the children when the item has no locations
    fun collectMatchingRecordings(
        all: MutableList<FeedItemLocationAll.MatchingScheduledRecording>,
        item: FeedItem
    ) {
        // Recursion into elements happens only when locations is null; an empty locations list
        // adds nothing and stops there.
        val locations = item.locations
        if (locations != null) {
            for (location in locations) {
                if (location.getKind() != "recording") {
                    val recordings = location.matchingScheduledRecordings
                    if (recordings != null) {
                        all.addAll(recordings)
                    }
                }
            }
        } else {
            item.elements?.forEach { collectMatchingRecordings(all, it) }
        }
    }

    /**
     * Returns the first cached scheduled recording whose description names the id as its requested
     * scheduled event or as its series, so single and series ids share one lookup.
     */
    fun findScheduledRecordingByDescription(id: String?): ScheduledRecordingInfo? {
        if (id == null) { return null }
        return scheduledRecordings.find { recording ->
            recording.description?.requestedScheduledEventId == id ||
            recording.description?.seriesId == id
        }
    }

    /**
     * Matches the scheduled recording's own id rather than its description.
     */
    fun findScheduledRecordingById(id: String?): ScheduledRecordingInfo? {
        if (id == null) { return null }
        return scheduledRecordings.find { recording ->
            recording.id == id
        }
    }

    /**
     * Example: a found recording whose toUtc is in the past is active when validateToUTC is false
     * and inactive when it is true; a found recording with no toUtc is active either way; an id
     * with no recording is inactive.
     */
    fun hasActiveScheduledRecording(id: String?, validateToUTC: Boolean): Boolean {
        val recording = findScheduledRecordingByDescription(id)
        val toUtc = recording?.description?.toUtc
        return recording != null && (toUtc == null || !validateToUTC || FeedItemFormatter.parseIsoDateMillis(toUtc) > System.currentTimeMillis())
    }

    /**
     * Exceptions from any refresh are logged and not thrown, so callers such as create carry on
     * after a failed refresh.
     */
    suspend fun refreshAll() {
        try {
            withContext(Dispatchers.IO) {
                listOf<Job>(
                    launch {
                        // 0x02 or 0x04 or 0x01 = 0x07, so all three lists are refreshed.
                        refreshByTypes(FOR_FUTURE_FLAG or LIST_FLAG or FOR_FUTURE_SCHEDULED)
                    }
                ).joinAll()
            }
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
    }

    /**
     * Runs on Dispatchers.IO like refreshAll and logs exceptions the same way.
     */
    suspend fun refreshListByTypes(types: Int) {
        try {
            withContext(Dispatchers.IO) {
                refreshByTypes(types)
            }
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
    }

    /**
     * Refreshes the recording lists selected by the [types] flags in parallel and posts
     * [NotifyRecordingsChangedEvent] when any of the refreshes returns true.
     */
    private suspend fun refreshByTypes(types: Int) {
        // The scope waits for every started refresh. If no known bit is set in types, the list is
        // empty, awaitAll returns nothing and nothing is posted.
        coroutineScope {
            // The refreshes run concurrently, and each writes only its own list, its index and,
            // for "future", the quota fields, so no two write the same field.
            val asyncTypes = buildList {
                if (types and FOR_FUTURE_FLAG == FOR_FUTURE_FLAG) {
                    add(async { refreshRecordings("future") })
                }
                if (types and LIST_FLAG == LIST_FLAG) {
                    add(async { refreshRecordings("list") })
                }
                if (types and FOR_FUTURE_SCHEDULED == FOR_FUTURE_SCHEDULED) {
                    add(async { refreshScheduledRecordings() })
                }
            }
            // The event is posted once, however many refreshes returned true.
            if (asyncTypes.awaitAll().any { syncStatus -> syncStatus }) {
                notifyRecordingsChanged()
            }
        }
    }

    /**
     * A 30 s timeout with 500 ms pauses allows roughly 60 polls. A timeout gives NPVR999 as a
     * plain string extra, which createSeries does not collect as an issue.
     */
    private suspend fun retrieveLiveRecordingOutcome(recordingId: String): Resource<Void> =
        withTimeoutOrNull(30000L) { pollLiveRecordingOutcome(recordingId) } ?:
            Resource.Error(Exception("Timeout while retrieving live recording outcome"), "NPVR999")

    /**
     * Uses the same timeout as the live poll; action selects the polled list, and every call here
     * passes "future".
     */
    suspend fun retrieveRecordingOutcomes(scheduledRecordingId: String?, action: String): Resource<Void> =
        withTimeoutOrNull(30000L) { pollRecordingOutcomes(action, scheduledRecordingId) } ?:
            Resource.Error(Exception("Timeout while retrieving recording outcomes for action [$action]"), "NPVR999")

    /**
     * Polls the location of the recording until its outcome is no longer "Unknown" and maps that
     * outcome: recorded or to be recorded is a success, a known issue an error whose extra is the
     * [NpvrOutcomeIssue] with its code.
     */
    private suspend fun pollLiveRecordingOutcome(recordingId: String): Resource<Void> {
        // Each pass checks the last response first, so a failed fetch, whether the first or a
        // later one, ends the poll with NPVR999.
        var locationAll = DefaultNpvrService.instance.getRecordingLocationAsync(recordingId)
        var recordingOutcome: String?
        while (true) {
            if (locationAll !is Result.Success) {
                return Resource.Error(locationAll.exception, "NPVR999")
            }
            recordingOutcome = locationAll.data?.recordingOutcome
            when (recordingOutcome) {
                "Unknown" -> {
                    // Waits before fetching again, so the service is asked at most about twice a
                    // second.
                    delay(500)
                    locationAll = DefaultNpvrService.instance.getRecordingLocationAsync(recordingId)
                }
                "Recorded", "WillBeRecorded" -> return Resource.Success()
                "ServerError" -> return Resource.Error(null, NpvrOutcomeIssue("NPVR005"))
                "OutOfQuota" -> return Resource.Error(null, NpvrOutcomeIssue("NPVR004"))
                "ExceededConcurrency" -> return Resource.Error(null, NpvrOutcomeIssue("NPVR003"))
                // Any other outcome, including a null one, which appears as "null" in the message.
                else -> return Resource.Error(Exception("Unhandled recording outcome $recordingOutcome"), "NPVR999")
            }
        }
    }

    /**
     * Polls the recording list of [action] until no outcome of the recordings matching
     * [recordingId] is "Unknown", then checks the outcomes in this order:
     * 1. If any is "ExceededConcurrency", an error with NPVR003
     * 2. If any is "OutOfQuota", an error with NPVR004
     * 3. If all are "Recorded" or "WillBeRecorded" (or there are none), a success
     * 4. If any is "ServerError", an error with NPVR005
     * Otherwise an error with NPVR999.
     */
    private suspend fun pollRecordingOutcomes(action: String, recordingId: String?): Resource<Void> {
        // The whole list for the action is fetched on every pass, not just the matching
        // recordings.
        var serviceResponse = DefaultNpvrService.instance.getRecordingListAsync(action)
        var outcomes: List<String>
        while (true) {
            if (serviceResponse !is Result.Success) {
                return Resource.Error(serviceResponse.exception, "NPVR999")
            }
            val recordingList = serviceResponse.data
            // With a null recordingId or a missing feed there are no outcomes, so the loop ends at
            // once and the result is a success.
            outcomes = if (recordingId != null && recordingList?.feed != null) {
                val matchingRecordings = mutableListOf<FeedItemLocationAll.MatchingScheduledRecording>()
                recordingList.feed?.forEach { feedItem -> collectMatchingRecordings(matchingRecordings, feedItem) }
                matchingRecordings
                    // Keep only the recordings matching recordingId
                    .filter { it.id == recordingId }
                    .mapNotNull { it.recordingOutcome }
            } else {
                emptyList()
            }

            // A single pending outcome among the matches is enough to fetch again after 500 ms.
            if (outcomes.any { it == "Unknown" }) {
                delay(500)
                serviceResponse = DefaultNpvrService.instance.getRecordingListAsync(action)
            } else {
                break
            }
        }

        // Example: outcomes ["OutOfQuota", "ServerError"] give NPVR004, because quota is checked
        // first; ["Recorded", "ServerError"] fail the all-recorded step and give NPVR005.
        return when {
            outcomes.any { it == "ExceededConcurrency" } -> Resource.Error(null, NpvrOutcomeIssue("NPVR003"))
            outcomes.any { it == "OutOfQuota" } -> Resource.Error(null, NpvrOutcomeIssue("NPVR004"))
            outcomes.all { it == "Recorded" || it == "WillBeRecorded" } -> Resource.Success()
            outcomes.any { it == "ServerError" } -> Resource.Error(null, NpvrOutcomeIssue("NPVR005"))
            else -> Resource.Error(Exception("Unhandled recording outcome for action [$action] in $outcomes"), "NPVR999")
        }
    }
}
