/*
 * One-shot bridge between SharedEpg and a single fetchEpg caller. Whichever of onEpgRetrieved or
 * onError comes first removes this listener from SharedEpg. It then launches a coroutine on the
 * caller's scope that calls the callback with the items or with null. SharedEpg tells listeners
 * through a copied list, so removing itself during the callback is allowed.
 */
package epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class EpgRetrievalListener implements SharedEpg.EpgListener

{
    public final Function1<List<FeedItem>, Unit> callback;

    public final String epgId;

    public final CoroutineScope scope;

    public EpgRetrievalListener(
            CoroutineScope scope,
            Function1 callback,
            String epgId
    ) {
        this.scope = scope;
        this.callback = callback;
        this.epgId = epgId;
    }

    @Override
    public final void onError(String epgId, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");

        SharedEpg.INSTANCE.removeListener(this);

        BuildersKt.launch(
                scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new EpgErrorCoroutine(callback, null)
        );
    }

    @Override
    public void onEpgRetrieved(String epgId, List<FeedItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");

        SharedEpg.INSTANCE.removeListener(this);

        BuildersKt.launch(
                scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new EpgRetrievedCoroutine(callback, items, null)
        );
    }

    /**
     * SharedEpg matches this id, or ALL_CHANNELS, to decide which listeners hear a load.
     */
    @Override
    public String getEpgId() {
        return epgId;
    }
}
