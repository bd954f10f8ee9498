/*
 * Orders two feed items by the start date of their first location; an item with no location or no
 * start date counts as time 0, so it sorts before any dated item.
 */
package app.epg2;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class BroadcastTimeComparator extends Lambda implements Function2 {
    public static final BroadcastTimeComparator instance = new BroadcastTimeComparator();

    public BroadcastTimeComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedItem item1 = (FeedItem) obj;
        FeedItem item2 = (FeedItem) obj2;
        FeedItemLocationAll location1 = item1.firstLocation();
        // The result orders earliest first.
        long secondStart = 0;
        Date startDate = location1 != null ? location1.getStartDate() : null;
        long firstStart = startDate != null ? startDate.getTime() : 0L;
        FeedItemLocationAll location2 = item2.firstLocation();
        if (location2 != null) {
            Date startDate2 = location2.getStartDate();
            if (startDate2 != null) {
                secondStart = startDate2.getTime();
            }
        }
        // Example: starts 5000 and 3000 give Long.compare = 1, so the first item sorts after the
        // second; the int is boxed because Function2 returns Object.
        return Integer.valueOf(Long.compare(firstStart, secondStart));
    }
}
