package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class TargetIdFilter extends FeedFilters.FilterNode {
    public final long targetId;

    public TargetIdFilter(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        // targetId is passed to isExpiredAt as the time argument. The filter matches when that
        // call reports expired.
        return FeedItemFormatter.isExpiredAt(item, targetId);
    }
}
