package app.help2;

import kotlin.Unit;

import functions.OneArgFunction;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Records the current pager position on the bound PagerFragment.
 */
public final class UpdatePageIndexRef extends FunctionReferenceImpl implements OneArgFunction {
    public UpdatePageIndexRef(Object obj) {
        super(1, obj, PagerFragment.class, "updatePageIndex", "updatePageIndex(I)V", 0);
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Any Number is accepted; intValue() truncates a non-integer value. A null argument
        // throws.
        int intValue = ((Number) obj).intValue();
        ((PagerFragment) this.receiver).pagerPosition = intValue;
        return Unit.INSTANCE;
    }
}
