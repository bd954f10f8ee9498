/*
 * A coroutine body that runs one section refresh on its adapter. create makes a new instance bound
 * to the same adapter for each start. invoke builds such an instance and runs its body at once,
 * returning Unit.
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
        c = "com.alrelio.diamondcore.ui.home.tv.custom.SectionArrayObjectAdapter$startRefreshTimer$2",
        f = "SectionArrayObjectAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshTimerInnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SectionArrayObjectAdapter adapter;

    @Override
    public final Object invokeSuspend(Object data) {
        // Rethrows if a failed result is passed in, so the refresh only runs on a normal resume.
        ResultKt.throwOnFailure(data);
        SectionArrayObjectAdapter.refreshSections(this.adapter);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so calling it directly finishes the refresh before invoke
        // returns.
        RefreshTimerInnerCoroutine coroutine = (RefreshTimerInnerCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public RefreshTimerInnerCoroutine(final SectionArrayObjectAdapter adapter, Continuation<? super RefreshTimerInnerCoroutine> completion) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, (Continuation) completion);
        this.adapter = adapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefreshTimerInnerCoroutine(this.adapter, (Continuation) completion);
    }
}
