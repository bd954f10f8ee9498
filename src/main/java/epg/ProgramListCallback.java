/*
 * Applies a loaded schedule to its ProgramSelector and then reports success. invoke calls
 * updateFromSchedule with the stored channel epg id and the list, then always calls the callback
 * with true. This holds even for a null list, where updateFromSchedule returns without changing
 * anything.
 */
package epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import com.alrelio.diamondcore.base.data.model.FeedItem;

public final class ProgramListCallback extends Lambda<Unit> implements Function1<List<FeedItem>, Unit>

{
    public final Function1<Boolean, Unit> callback;

    public final String channelEpgId;

    public final ProgramSelector owner;

    public ProgramListCallback(
            ProgramSelector owner,
            String channelEpgId,
            Function1<? super Boolean, Unit> callback
    ) {
        super(1);
        this.owner = owner;
        this.channelEpgId = channelEpgId;
        // The cast drops the wildcard bound; the same function is stored.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Unit invoke(List<FeedItem> list) {

        ProgramSelector selector = this.owner;
        String epgId = this.channelEpgId;
        selector.updateFromSchedule(epgId, list);

        Function1<Boolean, Unit> callback = this.callback;
        callback.invoke(Boolean.TRUE);

        return Unit.INSTANCE;
    }
}
