/*
 * Orders scheduled locations by start date, with a missing date treated as 0.
 */
package app.lorrelio

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

class ScheduledStartTimeComparator : Comparator<FeedItemLocationAll> {
    override fun compare(o1: FeedItemLocationAll, o2: FeedItemLocationAll): Int {
        // A null date maps to 0L, so it sorts before any later time.
        return (o1.startDate?.time ?: 0L).compareTo(o2.startDate?.time ?: 0L)
    }
}
