/*
 * Matches scheduled events that are in progress now and that started at most marginMillis ago,
 * using the start date and the parsed endpoint duration.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

public final class RunningEventFilter extends FeedFilters.FilterNode {
    public final Double marginMillis;

    public RunningEventFilter(final Double marginMillis) {
        this.marginMillis = marginMillis;
    }

    @Override
    public boolean matches(FeedItemLocationAll element) {
        double margin = marginMillis;
        boolean result = false;
        if (null != element && "scheduledevent".equals(element.getKind())) {
            Date startDate = element.getStartDate();
            long timeStart = (startDate == null) ?  0 : startDate.getTime();
            long durationMillis = FeedItemFormatter.parseDurationMillis(element.getEndpointDuration());
            long timeNow = System.currentTimeMillis();
            // For example, with a margin of 600000 ms an hour-long event that began five minutes
            // ago matches. One that began fifteen minutes ago does not, even though it is still
            // running.
            result = (timeNow - margin <= timeStart) && (timeStart <= timeNow) && (timeNow < timeStart + durationMillis);
        }
        return result;
    }
}
