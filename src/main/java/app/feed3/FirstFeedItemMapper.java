/*
 * Reduces a Retrofit feed response to a single FeedItem, the first of its parent-linked items. It
 * falls back to a new empty FeedItem when the call failed, the body is null, or the list is null
 * or empty. It must run on the computation thread.
 */
package app.feed3;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import java.util.List;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FirstFeedItemMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Response it = (Response) obj;
        // Throws if called off the computation thread; FeedRanker switches there before this map.
        AbstractInteractor.assertThreadComputation();
        FeedItem feedItem;
        if (it.isSuccessful()) {
            FeedServiceResponse feedServiceResponse = (FeedServiceResponse) it.body();
            if (feedServiceResponse == null) {
                feedItem = new FeedItem();
            } else {
                List<FeedItem> feedItems = feedServiceResponse.getFeedItems();
                FeedItem.Companion.linkParents(feedItems);
                feedItem = feedItems != null && !feedItems.isEmpty() ? feedItems.get(0) : new FeedItem();
            }
        } else {
            feedItem = new FeedItem();
        }
        return feedItem;
    }

    public FirstFeedItemMapper() {
        super(1);
    }
}
