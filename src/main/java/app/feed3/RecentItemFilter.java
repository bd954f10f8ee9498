/*
 * Predicate that keeps a content source when its ISO date, parsed to milliseconds, is at or after
 * minTimestamp. A date exactly equal to minTimestamp passes.
 */
package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.feed.ui.FeedItemFormatter;
import app.feed2.ContentSource;

public final class RecentItemFilter extends Lambda<Boolean> implements Function1<ContentSource, Boolean> {
    public final long minTimestamp;

    public RecentItemFilter(long minTimestamp) {
        super(1);
        this.minTimestamp = minTimestamp;
    }

    @Override
    public final Boolean invoke(ContentSource source) {
        return Boolean.valueOf(FeedItemFormatter.parseIsoDateMillis(source.date) >= this.minTimestamp);
    }
}
