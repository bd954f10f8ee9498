/*
 * Coroutine body that attach launches when the manager's setup has already finished, so that a
 * newly registered client receives the stored setup result through dispatchSetupResult. It keeps
 * the manager and the client and has no suspension points: invoke builds a fresh instance for the
 * completion and runs invokeSuspend at once.
 */
package app.resources;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrelio.purchase.BillingManager$register$1", f = "BillingManager.kt", l = {}, m = "invokeSuspend")
public final class BillingRegisterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PurchaseClient listener;
    public final BillingManager manager;

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);

        manager.dispatchSetupResult(manager, listener);

        return Unit.INSTANCE;
    }

    public BillingRegisterCoroutine(BillingManager manager, PurchaseClient purchaseClient, Continuation<? super BillingRegisterCoroutine> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
        this.listener = purchaseClient;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Object) new BillingRegisterCoroutine(this.manager, this.listener, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance is created for each invocation so that the manager and client captured at
        // construction travel with the completion.
        Object bm = this.create(value, (Continuation<?>) completion);

        Unit result = Unit.INSTANCE;

        ((BillingRegisterCoroutine) bm).invokeSuspend(result);

        return result;
    }
}
