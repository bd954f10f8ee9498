/*
 * Coroutine body that EpgRetrievalListener.onError launches on the caller's scope. It reports a
 * failed schedule load by calling the stored callback with null, so the callback sees an error as
 * a missing list; ProgramMatcher counts that null as empty and yields a null programme. create
 * builds a fresh instance bound to the given continuation, and invoke runs create and then
 * invokeSuspend directly.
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

@DebugMetadata(c = "com.alrelio.diamondcore.base.data.utils.SharedEpg$getEpg$listener$1$onEpgError$1", f = "SharedEpg.kt", l = {}, m = "invokeSuspend")
public final class EpgErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Function1<List<FeedItem>, Unit> callback;

    public EpgErrorCoroutine(
            Function1<? super List<FeedItem>, Unit> callback,
            Continuation<? super EpgErrorCoroutine> continuation
    ) {
        super(2, (Continuation) continuation);
        this.callback = (Function1<List<FeedItem>, Unit>) (Function1) callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the callback is touched.
        ResultKt.throwOnFailure(result);

        Function1<List<FeedItem>, Unit> callback = this.callback;
        callback.invoke(null);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Function1<List<FeedItem>, Unit> callback = this.callback;
        Continuation<Unit> cont = (Continuation<Unit>) (Continuation) new EpgErrorCoroutine(callback, (Continuation) continuation);

        return cont;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit result = (Unit) ((EpgErrorCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
        return result;
    }
}
