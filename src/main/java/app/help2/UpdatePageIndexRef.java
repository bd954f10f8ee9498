/*
 * One-argument Kotlin function reference bound to a PagerFragment; invoking it moves the
 * fragment's pager to the given position.
 */
package app.help2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdatePageIndexRef extends FunctionReferenceImpl implements Function1 {
    public UpdatePageIndexRef(Object obj) {
        super(1, obj, PagerFragment.class, "updatePageIndex", "updatePageIndex(I)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException here.
        int intValue = ((Number) obj).intValue();
        ((PagerFragment) this.receiver).setPagerPosition(intValue);
        return Unit.INSTANCE;
    }
}
