package reactive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import com.alrelio.diamondcore.base.data.model.ConstantFeed;
import com.alrelio.diamondcore.base.data.model.FeedItem;

/**
 * Base of the section item sources. A constant feed carries its items in the feed itself, so any
 * source hands them on as they stand.
 */
public class BaseSource {

    /**
     * Emits a copy of the feed's items, or an empty list when it has none.
     */
    public Observable<List<FeedItem>> fetchContent(ConstantFeed feed) {
        List<FeedItem> items = feed.getItems();
        List<FeedItem> result = items != null ? new ArrayList<>(items) : Collections.<FeedItem>emptyList();
        return Observable.just(result);
    }
}
