/*
 * Orders recorded locations by start date, with a missing date sorting first.
 */
package app.lorrelio

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

class StartTimeComparator : Comparator<FeedItemLocationAll> {
    override fun compare(o1: FeedItemLocationAll, o2: FeedItemLocationAll): Int {
        // The millisecond times are compared, so earlier starts come first.
        return (o1.startDate?.time ?: 0L).compareTo(o2.startDate?.time ?: 0L)
    }

}
