/*
 * Matches scheduled events that are running now and that started no longer ago than the given
 * fraction of their own duration. Null elements never match, and neither does any other kind.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

/**
 * matches against an annotated fractional duration
 * does NOT match elements for which current time is beyond stopDate
 */
public final class FractionRunningFilter extends FeedFilters.FilterNode {
    public final Double fraction;

    public FractionRunningFilter(final Double fraction) {
        this.fraction = fraction;
    }

    @Override
    public boolean matches(FeedItemLocationAll element) {
        double fractionValue = fraction;
        boolean result = false;
        if (null != element && "scheduledevent".equals(element.getKind())) {
            Date startDate = element.getStartDate();
            long timeStart = (startDate == null) ?  0 : startDate.getTime();
            long durationMillis = FeedItemFormatter.parseDurationMillis(element.getEndpointDuration());
            long timeNow = System.currentTimeMillis();
            // For example, with fraction 0.25 and a 60 minute duration the margin is 15 minutes.
            // An event that started 10 minutes ago matches, and one that started 20 minutes ago
            // does not.
            long marginMillis = (long) (durationMillis * fractionValue);
            result = (timeNow - marginMillis <= timeStart) && (timeStart <= timeNow) && (timeNow < timeStart + durationMillis);
        }
        return result;
    }
}
