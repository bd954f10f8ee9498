/*
 * Runs a Kotlin function for its side effect and discards what it returns; FeedRanker uses variant
 * 0 with NonMainThreadCheck inside doOnNext.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts one Function1 to Rx's Consumer; onDataChanged hands a value to it the same way.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Both branches of accept invoke the action in the same way, so the variant does not change
     * behaviour.
     */
    public final int variant;
    public final Function1 action;

    public ActionConsumer(Function1 function1, int i) {
        this.variant = i;
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    Function1 action = this.action;
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke(obj);
                    return;
                }
            default:
                {
                    Function1 action = this.action;
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke(obj);
                    return;
                }
        }
    }

    public final void onDataChanged(Object obj) {
        Function1 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        // Unlike accept, this path does not read the variant at all.
        action.invoke(obj);
    }
}
