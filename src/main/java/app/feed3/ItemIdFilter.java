/*
 * Keeps the feed items whose id equals the itemId of any entry in the captured list, in their
 * original order; the entries' values play no part.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemIdFilter extends Lambda<List<FeedItem>> implements Function1<List<FeedItem>, List<FeedItem>> {
    public final List<FeedRanker.IdForValues> ids;

    public ItemIdFilter(List<FeedRanker.IdForValues> list) {
        super(1);
        this.ids = list;
    }

    @Override
    public final List<FeedItem> invoke(List<FeedItem> list) {
        // A null input list throws here.
        Intrinsics.checkNotNullExpressionValue(list, "items");
        List<FeedRanker.IdForValues> ids = this.ids;
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            FeedItem feedItem = (FeedItem) next;
            boolean matches = false;
            // An empty id list matches nothing, so the result is empty.
            if (!(ids instanceof Collection) || !ids.isEmpty()) {
                for (FeedRanker.IdForValues idForValues : ids) {
                    // areEqual is null-safe, and itemId is never null, so an item with a null id
                    // is always dropped.
                    if (Intrinsics.areEqual(feedItem.getId(), idForValues.itemId)) {
                        matches = true;
                        break;
                    }
                }
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
