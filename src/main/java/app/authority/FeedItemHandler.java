/*
 * Defines what a feed item handler must do beyond refreshing and titling. It decides whether it
 * supports an item, reads and toggles a favourite mark keyed by hash, item and title, opens items
 * or their locations, and loads item details.
 */
package app.authority;

import android.content.Context;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedItemHandler extends BaseItemHandler {

    void reset();

    void release();

    boolean isItemSupported(FeedItem item);

    boolean isFavourite(String hash,
                                   FeedItem item,
                                   String title);

    void toggleFavourite(
            String hash,
            FeedItem item,
            String title);

    void openFeedItem(
            Context context,
            String hash,
            FeedItem item,
            boolean isPlayback);


    void openLocationItem(
            Context context,
            String hash,
            FeedItemLocationAll locationEntity,
            boolean isPlayback);


    /**
     * This uses the Kotlin suspend calling shape: the continuation receives the outcome, and the
     * returned Object is either the result or the coroutine-suspended marker.
     */
    Object fetchItemDetails(FeedItem item,
                     Location location,
                     Continuation<? super Unit> continuation);
}
