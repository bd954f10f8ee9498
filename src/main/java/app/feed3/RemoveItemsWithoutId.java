/*
 * Removes, in place, every item whose id is null and returns the same list; it asserts it runs on
 * the computation thread.
 */
package app.feed3;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RemoveItemsWithoutId extends Lambda implements Function1 {
    public RemoveItemsWithoutId() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        AbstractInteractor.assertThreadComputation();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((FeedItem) iterator.next()).getId() == null) {
                // Removal goes through the iterator, so the list must be mutable; the list from
                // RxJava's toList in FeedRanker is an ArrayList.
                iterator.remove();
            }
        }
        return list;
    }
}
