package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.feed.ui.FeedItemFormatter;
import app.feed2.ContentSource;

public final class RecentItemFilter extends Lambda implements Function1 {
    public final long minTimestamp;

    public RecentItemFilter(long minTimestamp) {
        super(1);
        this.minTimestamp = minTimestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(FeedItemFormatter.parseIsoDateMillis(((ContentSource) obj).date) >= this.minTimestamp);
    }
}
