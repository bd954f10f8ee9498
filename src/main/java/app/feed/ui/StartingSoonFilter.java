/*
 * Matches scheduled events whose start lies after now and no more than windowMillis ahead.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

public final class StartingSoonFilter extends FeedFilters.FilterNode {
    public final Double windowMillis;

    public StartingSoonFilter(final Double windowMillis) {
        this.windowMillis = windowMillis;
    }

    @Override
    public boolean matches(FeedItemLocationAll element) {
        double window = windowMillis;
        boolean result = false;
        if (null != element && "scheduledevent".equals(element.getKind())) {
            Date startDate = element.getStartDate();
            long timeStart = (startDate == null) ?  0 : startDate.getTime();
            long timeNow = System.currentTimeMillis();
            // For example, with a window of 1800000 ms an event 20 minutes away matches, but one
            // 40 minutes away or already started does not. A missing start date becomes 0, which
            // is always in the past.
            result = (timeNow < timeStart) && (timeStart <= (timeNow + window));
        }
        return result;
    }
}
