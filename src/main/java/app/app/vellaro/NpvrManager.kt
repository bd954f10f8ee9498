package app.vellaro

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.network.NpvrServiceProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.Outcome
import result.Outcome.Failure
import app.result2.Resource

public class NpvrManager {

    /**
     * Supported types of recording list.
     */
    private companion object {

        /**
         * Future recordings, refreshed with the action "future".
         */
        private const val FOR_FUTURE_FLAG = 0x02

        /**
         * Recording list, refreshed with the action "list".
         */
        private const val LIST_FLAG = 0x04

        /**
         * Scheduled recordings.
         */
        private const val FOR_FUTURE_SCHEDULED = 0x01
    }

    public suspend fun refreshAll() {
        coroutineScope {
            launch {
                // 0x02 or 0x04 or 0x01 = 0x07, so all three lists are refreshed. The surrounding
                // coroutineScope still makes refreshAll wait until this launch completes.
                refreshListByTypes(FOR_FUTURE_FLAG or LIST_FLAG or FOR_FUTURE_SCHEDULED)
            }
        }
    }

    /**
     * Refreshes the recording lists selected by the [types] flags in parallel and syncs in background
     * when any of the refreshes returns true.
     */
    internal suspend fun refreshListByTypes(types: Int) {
        // The scope waits for every started refresh. If no known bit is set in types, the list is
        // empty, awaitAll returns nothing and no sync happens.
        coroutineScope {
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
            // A single background sync runs however many refreshes returned true.
            if (asyncTypes.awaitAll().any { syncStatus -> syncStatus }) {
                syncInBackground()
            }
        }
    }

    /**
     * Polls the location of the recording until its outcome is no longer "Unknown" and maps that outcome to an [Outcome].
     */
    internal suspend fun retrieveLiveRecordingOutcome(recordingId: String): Outcome = coroutineScope {
        // Polls every 500 ms for as long as the outcome stays "Unknown". A failed fetch ends the
        // loop with NPVR999.
        var locationAll = NpvrServiceProvider.instance.getRecordingLocationAsync(recordingId)
        var recordingOutcome: String? = null
        while (true) {
            if (locationAll !is Resource.Success) {
                return@coroutineScope Failure(locationAll.error, "NPVR999")
            }
            recordingOutcome = locationAll.data?.recordingOutcome
            when (recordingOutcome) {
                "Unknown" -> {/* Retrieve the location again after a while. */
                    delay(500)
                    locationAll = NpvrServiceProvider.instance.getRecordingLocationAsync(recordingId)
                    continue
                }
                "Recorded", "WillBeRecorded" -> {
                    return@coroutineScope Outcome.Success<Unit>()
                }
                "ServerError" -> return@coroutineScope Failure(null, NpvrError("NPVR005"))
                "OutOfQuota" -> return@coroutineScope Failure(null, NpvrError("NPVR004"))
                "ExceededConcurrency" -> return@coroutineScope Failure(null, NpvrError("NPVR003"))
                else -> break
            }
        }
        // Reached only from the else branch, including a null outcome, which appears as "null" in
        // the message.
        Failure(error = Exception("Unhandled recording outcome $recordingOutcome"), code = "NPVR999")
    }

    /**
     * Polls the recording list of [action] until no outcome of the recordings matching [recordingId] is "Unknown",
     * then checks the outcomes in this order:
     * 1. If any is "ExceededConcurrency" return a [Failure] with NPVR003
     * 2. If any is "OutOfQuota" return a [Failure] with NPVR004
     * 3. If all are "Recorded" or "WillBeRecorded" (or there are none) return a success
     * 4. If any is "ServerError" return a [Failure] with NPVR005
     * Otherwise return a [Failure] with NPVR999.
     */
    private suspend fun retrieveRecordingOutcomes(action: String, recordingId: String? = null): Outcome = coroutineScope {
        var serviceResponse = NpvrServiceProvider.instance.getRecordingListAsync(action)
        var outcomes: List<String>
        while (true) {
            if (serviceResponse !is Resource.Success) {
                return@coroutineScope Failure(serviceResponse.error, "NPVR999")
            }
            val recordingList = serviceResponse.data
            // Without a recordingId or a feed, outcomes is empty. The all() check below then
            // holds, so the result is a success.
            outcomes = if (recordingId != null && recordingList != null && recordingList.feed != null) {
                val matchingRecordings = mutableListOf<FeedItemLocationAll.MatchingScheduledRecording>()
                recordingList.feed?.let { feed ->
                    for (feedItem in feed) {
                        collectMatchingRecordings(matchingRecordings, feedItem)
                    }
                }
                matchingRecordings
                        // Keep only the recordings matching recordingId
                        .filter { it.matchingId == recordingId }
                        // Get recording outcome
                        .mapNotNull { it.recordingOutcome }
            } else {
                emptyList()
            }

            // One "Unknown" among the matches re-fetches the whole list.
            if (outcomes.any { it == "Unknown" }) {
                /* Retrieve the recording list again after a while. */
                delay(500)
                serviceResponse = NpvrServiceProvider.instance.getRecordingListAsync(action)
            } else {
                break
            }
        }

        when {
            // Order matters: ExceededConcurrency wins over OutOfQuota. ServerError is reported
            // only when not every outcome is recorded. For example, ["Recorded", "ServerError"]
            // gives NPVR005, while ["Recorded", "Other"] gives NPVR999.
            outcomes.any { it == "ExceededConcurrency" } -> {
                Failure(null, NpvrError("NPVR003"))
            }
            outcomes.any { it == "OutOfQuota" } -> {
                Failure(null, NpvrError("NPVR004"))
            }
            outcomes.all { it == "Recorded" || it == "WillBeRecorded" } -> {
                Outcome.Success<Unit>()
            }
            outcomes.any { it == "ServerError" } -> {
                Failure(null, NpvrError("NPVR005"))
            }
            else -> {
                Failure(
                        error = Exception("Unhandled recording outcome for action [$action] in $outcomes"), code = "NPVR999"
                )
            }
        }
    }
}
