/*
 * A coroutine body launched by RefreshTimerTask that performs one refresh of the adapter's
 * sections. Each start goes through create, which binds a fresh instance to the same adapter.
 * invoke creates that instance and runs its body straight away.
 */
package app.sections;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(
        c = "com.alrelio.diamondcore.ui.home.tv.custom.SectionArrayObjectAdapter$startRefreshTimer$1$1",
        f = "SectionArrayObjectAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshTimerOuterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SectionArrayObjectAdapter adapter;

    @Override
    public final Object invokeSuspend(Object data) {
        // A failed result passed in is rethrown here, so the refresh never runs after a failure.
        ResultKt.throwOnFailure(data);
        SectionArrayObjectAdapter.refreshSections(this.adapter);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Nothing in the body suspends, so the refresh completes inside this call and Unit is
        // returned.
        RefreshTimerOuterCoroutine coroutine = (RefreshTimerOuterCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public RefreshTimerOuterCoroutine(final SectionArrayObjectAdapter adapter, Continuation<? super RefreshTimerOuterCoroutine> completion) {
        // Arity 2 stands for the scope and the continuation passed to invoke.
        super(2, (Continuation) completion);
        this.adapter = adapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefreshTimerOuterCoroutine(this.adapter, (Continuation) completion);
    }
}
