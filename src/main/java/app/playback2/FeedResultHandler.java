/*
 * Unwraps a feed service response into its list of feed items. Parent links are set on the items
 * before the list is returned. A missing body, null list or empty list yields a failure result
 * instead, so callers must check which type came back.
 */
package app.playback2;

import app.network.ApiResponse;
import app.result.ApiResult;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedResultHandler extends Lambda implements Function1 {
    public static final FeedResultHandler INSTANCE = new FeedResultHandler();

    public FeedResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FeedServiceResponse body = (FeedServiceResponse) ((ApiResponse) obj).body;
        List<FeedItem> feedItems = body != null ? body.getFeedItems() : null;
        boolean z = true;
        if (feedItems != null && (!feedItems.isEmpty())) {
            z = false;
        }
        if (z) {
            return ApiResult.failure(new Exception("Locations feed is null or empty"));
        }
        // Links the items in place, so the returned list is the same one taken from the response
        // body.
        FeedItem.Companion.linkParents(feedItems);
        return feedItems;
    }
}
