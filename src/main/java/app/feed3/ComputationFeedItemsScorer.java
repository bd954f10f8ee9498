/*
 * A one-argument function that runs on the computation thread. It passes a feed item list, with
 * the held LocalFeed, to FeedRanker.scoreItems and returns that same list rather than a copy.
 */
package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import com.alrelio.diamondcore.base.data.model.LocalFeed;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.List;

import com.alrelio.diamondcore.base.data.model.FeedItem;

public final class ComputationFeedItemsScorer extends Lambda<List<FeedItem>> implements Function1<List<FeedItem>, List<FeedItem>> {
    public final FeedRanker ranker;
    public final LocalFeed localFeed;

    public ComputationFeedItemsScorer(FeedRanker ranker, LocalFeed localFeed) {
        super(1);
        this.ranker = ranker;
        this.localFeed = localFeed;
    }

    @Override
    public final List<FeedItem> invoke(List<FeedItem> list) {
        // This check comes first, so a call from another thread fails before any item is scored.
        AbstractInteractor.assertThreadComputation();
        FeedRanker ranker = this.ranker;
        LocalFeed localFeed = this.localFeed;
        // A null list throws here, naming feedItems.
        Intrinsics.checkNotNullExpressionValue(list, "feedItems");
        FeedRanker.scoreItems(ranker, localFeed, list, null);
        return list;
    }
}
