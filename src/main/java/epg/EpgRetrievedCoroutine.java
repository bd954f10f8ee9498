/*
 * Coroutine body that EpgRetrievalListener.onEpgRetrieved launches on the caller's scope to hand
 * over a loaded schedule: it calls the stored callback with the items it was built with. Delivery
 * on the caller's scope keeps the callback in that scope's context rather than on the shared scope
 * of SharedEpg. create copies the callback and items into a fresh instance for the given
 * continuation, and invoke runs create and then invokeSuspend directly.
 */
package epg;

import kotlin.ResultKt;
import kotlin.Unit;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

@DebugMetadata(c = "com.alrelio.diamondcore.base.data.utils.SharedEpg$getEpg$listener$1$onEpgRetrieved$1", f = "SharedEpg.kt", l = {}, m = "invokeSuspend")
public final class EpgRetrievedCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    // The same list that SharedEpg caches and gives to other listeners; it is passed on as is.
    public final Function1<List<FeedItem>, Unit> callback; public final List<FeedItem> items;

    public EpgRetrievedCoroutine(
            Function1<? super List<FeedItem>, Unit> callback,
            List<FeedItem> items,
            Continuation<? super EpgRetrievedCoroutine> continuation
    ) {
        super(2, (Continuation) continuation);
        this.callback = (Function1<List<FeedItem>, Unit>) (Function1) callback;
        this.items = items;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, so the callback does not run in that
        // case.
        ResultKt.throwOnFailure(result);

        Function1<List<FeedItem>, Unit> callback = this.callback;
        callback.invoke(this.items);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Function1<List<FeedItem>, Unit> callback = this.callback;
        List<FeedItem> items = this.items;

        Continuation<Unit> cont = (Continuation<Unit>) (Continuation) new EpgRetrievedCoroutine(callback, items, (Continuation) continuation);

        return cont;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit result = (Unit) ((EpgRetrievedCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
        return result;
    }
}
