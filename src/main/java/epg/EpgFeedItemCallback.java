/*
 * Adapts a typed FeedItem callback to a raw one-argument Function1: invoke casts its argument to
 * FeedItem, null included, and forwards it, so getFeedItem can hand the caller's callback to
 * requestEpg.
 */
package epg;

import kotlin.Unit;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgFeedItemCallback extends Lambda implements Function1

{
    public final Function1<? super FeedItem, Unit> callback;

    public EpgFeedItemCallback(Function1<? super FeedItem, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object items) {
        FeedItem result = (FeedItem) items;

        callback.invoke(result);

        return Unit.INSTANCE;
    }
}
