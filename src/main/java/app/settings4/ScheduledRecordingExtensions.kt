package app.settings4

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo
import org.threeten.bp.ZonedDateTime

/**
 * Whether this scheduled recording is still active: open-ended (no end date) or ending in the
 * future. An end date that does not parse counts as past, like NpvrManager.hasActiveScheduledRecording.
 */
fun ScheduledRecordingInfo.hasActiveScheduled(): Boolean {
    val toUtc = description?.toUtc ?: return true
    val endMillis = try {
        ZonedDateTime.parse(toUtc).toInstant().toEpochMilli()
    } catch (e: Exception) {
        0L
    }
    return endMillis > System.currentTimeMillis()
}

/**
 * Whether the recording at [location] failed: it has an outcome other than "Recorded", the same
 * rule by which LocationBadges.isPlayableAt blocks its playback. No location or no outcome is not
 * a failure.
 */
fun isRecordingFailed(location: FeedItemLocationAll?): Boolean {
    val outcome = location?.recordingOutcome
    return outcome != null && outcome != "Recorded"
}
