/*
 * No-argument Kotlin function object that builds a new MyListsFragment on every invoke, with no
 * stored state.
 */
package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MyListsFragmentFactory extends Lambda implements Function0 {
    public static final MyListsFragmentFactory INSTANCE = new MyListsFragmentFactory();

    public MyListsFragmentFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MyListsFragment();
    }
}
