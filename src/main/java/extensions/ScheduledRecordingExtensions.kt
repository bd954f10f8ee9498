package extensions

import app.feed.ui.FeedItemFormatter
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo

/**
 * True when the scheduled recording has an end (toUtc) that is already past, as a stopped series
 * has; an open-ended one is not stopped.
 */
fun ScheduledRecordingInfo.isAlreadyStopped(): Boolean {
    val toUtc = description?.toUtc ?: return false
    return FeedItemFormatter.parseIsoDateMillis(toUtc) <= System.currentTimeMillis()
}
