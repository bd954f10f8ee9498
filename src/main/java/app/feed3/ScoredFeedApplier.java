/*
 * Applies the captured LocalFeed's scoring to a list of items via FeedRanker.scoreItems and
 * returns that same list, scored and, for an ArrayList, sorted in place.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.LocalFeed;

import java.util.List;

import com.alrelio.diamondcore.base.data.model.FeedItem;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScoredFeedApplier extends Lambda<List<FeedItem>> implements Function1<List<FeedItem>, List<FeedItem>> {
    public final FeedRanker sorter;
    public final LocalFeed feed;

    public ScoredFeedApplier(FeedRanker feedRanker, LocalFeed localFeed) {
        super(1);
        this.sorter = feedRanker;
        this.feed = localFeed;
    }

    @Override
    public final List<FeedItem> invoke(List<FeedItem> list) {
        FeedRanker feedRanker = this.sorter;
        LocalFeed localFeed = this.feed;
        Intrinsics.checkNotNullExpressionValue(list, "feedItems");
        // No lookup map is passed, so lastPlayedTime scores 0 for every location.
        FeedRanker.scoreItems(feedRanker, localFeed, list, null);
        return list;
    }
}
